/*
 * Pages ViewType items into a RecyclerView and can append one extra trailing row that shows the
 * current paging state. The row exists only while the list is non-empty and the state is a
 * PagingState other than LOADED. getItemCount, getItemViewType and onBindViewHolder all rely on
 * hasExtraRow to agree on that row. setNetworkState is how the state changes: it compares the row
 * before and after and sends the matching insert, remove or change notification. Partial binds
 * with a Bundle payload refresh only the mam part of a ViewType012 item.
 */
package com.pelvelio.jalvilin.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter

import com.kroegerama.kaiteki.retrofit.listing.NetworkState
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypePagingState
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.view.adapter.datasource.PagingState
import com.pelvelio.jalvilin.view.adapter.diff.ViewTypeDiff
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderPagingState
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewTypeViewHolder

class PagedViewTypeAdapter(val listener: (ViewType) -> Unit) :
    PagedListAdapter<ViewType, ViewTypeViewHolder>(ViewTypeDiff()) {

    companion object {
        val TAG = "PagedViewTypeAdapter"
    }

    var state: ViewTypePagingState? = null

    /**
     * With 10 items plus the extra row, itemCount is 11, so position 10 reports -20. A placeholder
     * item that is not loaded yet (null) reports -1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            -20
        } else {
            getItem(position)?.viewTypeId ?: -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewTypeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewTypeHolderUtil.getViewHolder(layoutInflater, parent, viewType)
    }

    override fun onBindViewHolder(
        holder: ViewTypeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read as a
        // Bundle, and any key other than "payload_mam" is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (payloads[0] as Bundle).keySet()?.forEach { key ->
                when (key) {
                    "payload_mam" -> {
                        (currentList?.getOrNull(position) as? ViewType012)?.run {
                            this.mam?.let { holder.bindMam(it) }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewTypeViewHolder, position: Int) {
        // The extra row binds the adapter state instead of an item, and nothing is bound while the
        // state is null.
        if (holder is ViewHolderPagingState) {
            this.state?.let {
                holder.bind(it, listener)
            }
        } else getItem(position)?.let { holder.bind(it, listener) }
    }

    override fun getItemCount(): Int {
        // An empty list never shows the extra row, even while loading.
        if (super.getItemCount() == 0) return 0
        val extraRow = if (hasExtraRow()) 1 else 0
        return super.getItemCount() + extraRow
    }

    /**
     * A null state or a null pagingState counts as no extra row.
     */
    private fun hasExtraRow(): Boolean = state?.pagingState?.let {
        it is PagingState && !it.equals(NetworkState.LOADED)
    } ?: false

    fun setNetworkState(newPagingState: ViewTypePagingState) {
        // The old state and row flag must be captured before the assignment so the two can be
        // compared.
        val previousState = this.state
        val previousRow = hasExtraRow()
        this.state = newPagingState
        val newRow = hasExtraRow()

        if (previousRow != newRow) {
            if (previousRow) {
                // itemCount now excludes the row. For example, with 10 items the old last index 10
                // is removed.
                if (super.getItemCount() > 0) notifyItemRemoved(itemCount)
            } else {
                // With 10 items, itemCount is now 11, so the row is inserted at index 10.
                if (super.getItemCount() > 0) notifyItemInserted(itemCount - 1)
            }
        } else if (newRow && previousState != newPagingState && super.getItemCount() > 0) {
            // The row stays but its state differs, so only the last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }
}
