/*
 * Holds front-page UI flags as LiveData for observers: app bar and bottom nav transparency, bar
 * and content scrolling, the last user status and the selected tab. Each setter writes through
 * value, so calls must run on the main thread.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FrontPageFragmentVM: ViewModel() {
    var isAppBarTransparencyEnabled = MutableLiveData(false)
    var isBottomNavTransparencyEnabled = MutableLiveData(false)

    var areBarsScrollable = MutableLiveData(true)
    var isContentScrollable = MutableLiveData(true)

    /**
     * Starts with no value, so its observers get nothing until setLastKnownUserStatus is first
     * called; activeTabId likewise stays empty until setActiveTabId runs.
     */
    var lastKnownUserStatus = MutableLiveData<String>()

    var activeTabId = MutableLiveData<Int>()

    fun setAppBarTransparency(isTransparencyEnabled: Boolean) {
        isAppBarTransparencyEnabled.value = isTransparencyEnabled
    }

    fun setBottomNavTransparency(isTransparencyEnabled: Boolean) {
        isBottomNavTransparencyEnabled.value = isTransparencyEnabled
    }

    fun setBarsScroll(isScrollEnabled: Boolean) {
        areBarsScrollable.value = isScrollEnabled
    }

    fun setContentScroll(isScrollEnabled: Boolean) {
        isContentScrollable.value = isScrollEnabled
    }

    fun setLastKnownUserStatus(userStatus: String) {
        lastKnownUserStatus.value = userStatus
    }

    fun setActiveTabId(activeTabId: Int) {
        this.activeTabId.value = activeTabId
    }

    // Returns -1 when no tab has been selected yet
    fun getActiveTabId(): Int {
        return activeTabId.value ?: -1
    }
}
