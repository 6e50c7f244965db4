/*
 * Handles a tap on a drawer entry by publishing the entry's menu item and the position fixed when
 * the listener was built.
 */
package com.pelvelio.jalvilin.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.pelvelio.jalvilin.model.MenuItem
import com.pelvelio.jalvilin.viewmodel.MainViewModel

internal class DrawerItemClickListener(private val menuItem: MenuItem, private val position : Int) : Drawer.OnDrawerItemClickListener {
    override fun onItemClick(view: View, position: Int, drawerItem: IDrawerItem<out Any, RecyclerView.ViewHolder>): Boolean {
        // The constructor position is used, not the adapter position passed to this method.
        MainViewModel.currentItemLiveData.value = Pair(menuItem, this.position)
        // Returning false marks the click as not consumed, so the drawer's own handling still
        // runs.
        return false
    }
}
