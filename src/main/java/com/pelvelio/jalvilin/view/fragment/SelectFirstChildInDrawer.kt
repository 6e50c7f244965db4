/*
 * A background task that waits one second and then selects a group's first child in the drawer on
 * the UI thread.
 */
package com.pelvelio.jalvilin.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class SelectFirstChildInDrawer(private val firstChild: IDrawerItem<*, *>,
                                        private val drawerItem: IDrawerItem<*, *>,
                                        private val fragment: HomeFragment,
                                        private val identifier: String) : (AnkoAsyncContext<HomeFragment>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<HomeFragment>) {
        // The wait runs on the Anko background thread, so the UI stays responsive.
        Thread.sleep(1000L)
        context.uiThread { fragment.selectWithScrollDrawerItem(firstChild as IDrawerItem<Any, RecyclerView.ViewHolder>, false) }
    }
}
