/*
 * Runs on an Anko background thread. It expands a drawer group on the UI thread if that group is
 * collapsed, waits, and then selects one of the group's children.
 */
package com.pelvelio.jalvilin.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

internal class ExpandAndSelectChildInDrawer(private val child: IDrawerItem<*, *>,
                                            private val drawerItem: IDrawerItem<*, *>,
                                            private val fragment: HomeFragment,
                                            private val identifier: String) : (AnkoAsyncContext<HomeFragment>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<HomeFragment>) {
        // If the fragment has no drawer, nothing is expanded or selected.
        fragment.drawer?.getPosition(drawerItem)?.let {
            if (!drawerItem.isExpanded) context.uiThread { fragment.drawer?.expandableExtension?.expand(it) }
            // The half-second pause gives the expansion time to add the child rows before the
            // child is selected.
            Thread.sleep(500L)
            context.uiThread { fragment.selectWithScrollDrawerItem(child as IDrawerItem<Any, RecyclerView.ViewHolder>, false) }
        }
    }
}
