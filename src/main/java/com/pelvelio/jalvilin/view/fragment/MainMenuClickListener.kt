/*
 * A click handler that returns navigation to the main menu.
 */
package com.pelvelio.jalvilin.view.fragment

import android.view.View
import com.pelvelio.jalvilin.model.MenuItem
import com.pelvelio.jalvilin.viewmodel.MainViewModel

internal object MainMenuClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // If no main menu item is set, the click does nothing.
        MainViewModel.mainMenuItem?.let { menuItem ->
            MainViewModel.currentItemLiveData.value = Pair(menuItem, 0)
            MainViewModel.currentItem = MainViewModel.currentItemLiveData.value as Pair<MenuItem, Int>?
        }
    }
}
