/*
 * Renders a ViewType9000 as a nested RecyclerView. One ViewTypeAdapter is created on the first
 * bind and kept. Each bind submits a list made of the item's entries with viewTypeId 8000,
 * followed by its contentItems.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType9000
import com.pelvelio.jalvilin.view.adapter.ViewTypeAdapter

class ViewHolder9000(itemView: View) : ViewTypeViewHolder(itemView) {

    var adapter: ViewTypeAdapter? = null

    override fun prepareForReuse() {
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        (item as? ViewType9000)?.let { viewType9000 ->
            if (adapter == null) {
                adapter = ViewTypeAdapter(listener)
                itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            }

            // The list is built fresh on each bind. For example, items with ids 8000, 3 and 8000
            // plus two contentItems give four entries, with the two 8000 items first.
            val contentItems = arrayListOf<ViewType>()

            viewType9000.items?.let { viewtypeItems ->
                contentItems.addAll(viewtypeItems.filter { it.viewTypeId == 8000 })
            }

            contentItems.addAll(viewType9000.contentItems)

            adapter?.submitList(contentItems)
        }
    }
}
