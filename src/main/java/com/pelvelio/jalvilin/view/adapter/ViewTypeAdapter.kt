/*
 * Feeds a RecyclerView from a diffed list of ViewType items, where each item's viewTypeId doubles
 * as the RecyclerView view type so that ViewTypeHolderUtil can choose layout and holder. Before
 * each full bind, the adapter copies its shared itemList, checkSeen and mamEnabled onto the
 * holder, so changing those fields affects only holders bound afterwards. Payload binds skip this
 * and refresh just the mam part of the row.
 */
package com.pelvelio.jalvilin.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.view.adapter.diff.ViewTypeDiff
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewTypeViewHolder

class ViewTypeAdapter(
    val listener: (ViewType) -> Unit
) : ListAdapter<ViewType, ViewTypeViewHolder>(ViewTypeDiff()) {

    var itemList : ArrayList<ViewType>? = null
    var checkSeen : Boolean = false
    var mamEnabled : Boolean = true
    // Viewed items are inflated with the small layout when set
    var smallViewedItem : Boolean = false

    companion object {
        val TAG = "PagedViewTypeAdapter"
    }

    override fun getItemViewType(position: Int): Int {
        // Holders are recycled per view type, so items with the same viewTypeId can reuse each
        // other's holders.
        return getItem(position).viewTypeId
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewTypeViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        return  ViewTypeHolderUtil.getViewHolder(layoutInflater, parent, viewType, smallViewedItem)
    }

    override fun onBindViewHolder(
        holder: ViewTypeViewHolder,
        position: Int
    ) {
        val movie = getItem(position)
        movie?.let {
            holder.itemList = itemList
            holder.checkSeen = checkSeen
            holder.mamEnabled = mamEnabled
            holder.bind(it, listener)
        }
    }

    override fun onBindViewHolder(
        holder: ViewTypeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, so the call is routed to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read and is assumed to be a Bundle. Keys other than
            // "payload_mam" are ignored and trigger no rebind. For "payload_mam", bindMam runs
            // only when the item is a ViewType012 with a non-null mam.
            val bundle = payloads[0] as Bundle
            bundle.keySet()?.forEach { key ->
                when (key) {
                    "payload_mam" -> {
                        val vt = getItem(position)
                        if(vt is ViewType012) {
                            vt.mam?.let {
                                holder.bindMam(it)
                            }
                         }
                    }
                }
            }
        }
    }
}
