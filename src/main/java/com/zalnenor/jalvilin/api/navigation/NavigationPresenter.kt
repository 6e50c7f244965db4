/*
 * Callbacks for a navigation item fetch: the item list on success, or one of two error paths.
 */
package com.zalnenor.jalvilin.api.navigation

import com.zalnenor.jalvilin.model.NavigationItem

interface NavigationPresenter {

    fun onSuccessGetNavigationItems(navigationItems: List<NavigationItem>)
    fun onErrorApi(tag: String, error: Throwable)
    fun onErrorGetNavigationItems(error: Throwable)
}
