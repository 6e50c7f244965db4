/*
 * Shares window-level display flags with observers: the top edge protection layout, the status bar
 * icon shade, the floating radio player position, navigation bar contrast and a theme-change
 * signal. Setters write through value on the main thread.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainVM : ViewModel() {
    val shouldShowTopEdgeProtectionLayout = MutableLiveData(true)
    /**
     * darkStatusBarIcons and didThemeChange begin unset, so observers stay silent until their
     * setters run; the other three flags start with the defaults given here.
     */
    val darkStatusBarIcons = MutableLiveData<Boolean>()
    val shouldMoveFloatingRadioPlayerToBottom = MutableLiveData(false)
    val isNavigationBarContrastEnforced = MutableLiveData(true)
    val didThemeChange = MutableLiveData<Boolean>()

    fun setShowTopEdgeProtectionLayout(shouldShow: Boolean) {
        shouldShowTopEdgeProtectionLayout.value = shouldShow
    }

    fun setDarkStatusBarIcons(darkStatusBarIcons: Boolean) {
        this.darkStatusBarIcons.value = darkStatusBarIcons
    }

    fun setMoveFloatingRadioPlayerToBottom(shouldMove: Boolean) {
        shouldMoveFloatingRadioPlayerToBottom.value = shouldMove
    }

    fun setNavigationBarContrastEnforced(shouldEnforce: Boolean) {
        isNavigationBarContrastEnforced.value = shouldEnforce
    }

    fun setThemeChange(didChange: Boolean) {
        didThemeChange.value = didChange
    }
}
