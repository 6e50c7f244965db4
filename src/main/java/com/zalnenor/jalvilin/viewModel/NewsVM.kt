/*
 * Keeps news page state for observers: the current URL, whether it is bookmarked, the app bar
 * title and whether the save and share buttons show. Each setter writes one LiveData through
 * value, so calls belong on the main thread.
 */
package com.zalnenor.jalvilin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NewsVM : ViewModel() {

    /**
     * All five start with no value, so an observer receives nothing until the matching setter
     * runs.
     */
    var currentUrl = MutableLiveData<String>()
    var isCurrentUrlBookmarked = MutableLiveData<Boolean>()
    var appBarTitle = MutableLiveData<String>()
    var shouldShowSaveButton = MutableLiveData<Boolean>()
    var shouldShowShareButton = MutableLiveData<Boolean>()

    fun setCurrentUrl(currentUrl: String) {
        this.currentUrl.value = currentUrl
    }

    fun setCurrentUrlBookmarked(isBookmarked: Boolean) {
        isCurrentUrlBookmarked.value = isBookmarked
    }

    fun setAppBarTitle(appBarTitle: String) {
        this.appBarTitle.value = appBarTitle
    }

    fun setShowSaveButton(shouldShow: Boolean) {
        shouldShowSaveButton.value = shouldShow
    }

    fun setShowShareButton(shouldShow: Boolean) {
        shouldShowShareButton.value = shouldShow
    }
}
