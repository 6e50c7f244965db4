/*
 * Handles the selection of a tab index. It pairs the index with the current menu item and then,
 * off the main thread, finds the drawer entries whose tag matches that child's identifier. For
 * each match it tracks the tab view and selects the entry on the UI thread.
 */
package com.pelvelio.jalvilin.view.fragment

import com.pelvelio.jalvilin.model.MenuItem
import com.pelvelio.jalvilin.utils.hideKeyboard
import com.pelvelio.jalvilin.viewmodel.FavoritesViewModel
import com.pelvelio.jalvilin.viewmodel.MainViewModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

internal class ItemSelectedHandler(private val fragment: HomeFragment) : (Int) -> Unit {

    override fun invoke(index: Int) {
        (MainViewModel.currentItemLiveData.value as Pair<MenuItem, Int>?)?.first?.let { menuItem ->
            MainViewModel.currentItem = Pair(menuItem, index)
            // The drawer is scanned on a background thread so that the waits below do not block
            // the UI.
            fragment.doAsync {
                fragment.drawer?.itemAdapter?.itemList?.items?.forEach { item ->
                    if (item.tag != null && item.tag == menuItem.menuItems?.get(index)?.identifier) {
                        // Each matching entry waits half a second before it is tracked and
                        // selected.
                        Thread.sleep(500L)
                        uiThread {
                            MainViewModel.currentItem?.let { fragment.trackTabViewed(it) } ?: throw NullPointerException()
                            fragment.selectWithScrollDrawerItem(item, false)
                        }
                    }
                }
            }
        }
        // These run even when no current menu item is published.
        FavoritesViewModel.closeSearchBar()
        fragment.hideKeyboard()
    }
}
