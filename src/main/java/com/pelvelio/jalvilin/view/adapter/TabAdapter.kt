/*
 * Lets the user reorder a list of tab names by dragging. Each row shows the name and a drag handle
 * icon. Dragging starts only from that handle, and swiping is turned off for every row.
 */
package com.pelvelio.jalvilin.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.pelvelio.jalvilin.R

class TabAdapter(dataSet: List<String> = listOf()) : DragDropSwipeAdapter<String, TabAdapter.ViewHolder>(dataSet) {

    override fun getViewHolder(itemLayout: View) = ViewHolder(itemLayout)

    override fun onBindViewHolder(item: String, viewHolder: ViewHolder, position: Int) {
        // A new icon drawable is built on each bind from the row's context, tinted with darkGray.
        viewHolder.itemText.text = item
        viewHolder.dragIcon.setImageDrawable(
            IconicsDrawable(viewHolder.itemView.context).icon(CommunityMaterial.Icon.cmd_drag).colorRes(R.color.darkGray)
        )
    }

    /**
     * Returning the handle means a touch elsewhere on the row does not start a drag.
     */
    override fun getViewToTouchToStartDraggingItem(item: String, viewHolder: ViewHolder, position: Int): View? {
        return viewHolder.dragIcon
    }

    override fun canBeSwiped(item: String, viewHolder: ViewHolder, position: Int): Boolean {
        // return true to allow swiping this item; false otherwise
        return false
    }

    class ViewHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
        /**
         * Views are looked up once, when the holder is created, and reused on each bind.
         */
        val itemText: TextView = itemView.findViewById(R.id.tabNameTextView)
        val dragIcon: ImageView = itemView.findViewById(R.id.dragIcon)
    }
}
