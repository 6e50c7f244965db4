/*
 * Shows the main menu's tab names in a vertically draggable list so the user can reorder them,
 * with a button to restore the order. The list is built from the names of
 * MainViewModel.mainMenuItem's menu items and handed to a TabAdapter. When a drag finishes, the
 * adapter's current order goes back to MainViewModel.updateTabOrder together with the menu items,
 * and the restore button is enabled. Restoring calls MainViewModel.restoreTabOrder, rebuilds the
 * list from the view model and disables the button. The adapter is created in onViewCreated, so
 * before then the drag listener and restore handler find it null and skip it.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.view.adapter.TabAdapter
import com.pelvelio.jalvilin.viewmodel.MainViewModel

class TabOrderFragment : Fragment() {

    /**
     * Null until initTabList runs, so every use goes through a safe call.
     */
    var adapter: TabAdapter? = null

    private val onItemDragListener = object : OnItemDragListener<String> {
        // Positions during the drag are ignored, so the order is only handed on once the item is
        // dropped.
        override fun onItemDragged(previousPosition: Int, newPosition: Int, item: String) {

        }

        override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: String) {
            // Passes a new ArrayList copied from the adapter's data set rather than the live list.
            // Nothing is sent if the adapter, the main menu item or its menu items are null.
            adapter?.dataSet?.let { dataSet ->
                MainViewModel.mainMenuItem?.menuItems?.let { menuItems ->
                    MainViewModel.updateTabOrder(ArrayList(dataSet), menuItems)
                }
            }
            // Any drop enables restore, even one that lands on the item's starting position.
            requireView().findViewById<Button>(R.id.restoreTabOrderButton).isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.backButton)?.let { initBackButton(it) }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.titleTextView).setText(R.string.tab_order_title)

        initTabList()

        requireView().findViewById<Button>(R.id.restoreTabOrderButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                MainViewModel.restoreTabOrder()
                // The list is read again after restoreTabOrder so it reflects the order the view
                // model now holds, and notifyDataSetChanged redraws every row.
                adapter?.dataSet = getList()
                adapter?.notifyDataSetChanged()
                requireView().findViewById<Button>(R.id.restoreTabOrderButton).isEnabled = false
            }

        })

        // On first display, restore is offered only when PreferencesHelper.tabOrder is non-null.
        requireView().findViewById<Button>(R.id.restoreTabOrderButton).isEnabled = PreferencesHelper.tabOrder != null
    }

    private fun getList() : MutableList<String>
    {
        // Returns an empty list when the main menu item or its menu items are null.
        val list = mutableListOf<String>()
        MainViewModel.mainMenuItem?.menuItems?.forEach {
            // Items with a null name are skipped, so the list can be shorter than menuItems.
            it.name?.let { it1 -> list.add(it1) }
        }
        return list
    }

    private fun initTabList() {
        val menuItems = getList()

        adapter = TabAdapter(menuItems)

        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.tabList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.tabList).adapter = adapter

        // Dragging is limited to the vertical axis, matching the list layout.
        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.tabList).orientation =
            DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING

        requireView().findViewById<DragDropSwipeRecyclerView>(R.id.tabList).dragListener = onItemDragListener
    }
}
