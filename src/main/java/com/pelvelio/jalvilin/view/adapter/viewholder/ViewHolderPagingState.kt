/*
 * Drives the footer row of a paged list. It shows a spinner while loading, a reload button with an
 * optional backend message on error, and nothing once loading is done. Each PagingState branch
 * sets all three views, so the row holds no stale visibility after reuse. The reload click sends
 * the whole item to the listener.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypePagingState
import com.pelvelio.jalvilin.view.adapter.datasource.PagingState

class ViewHolderPagingState(itemView: View) : ViewTypeViewHolder(itemView) {

    /**
     * Empty because each PagingState branch of bind sets all three views itself.
     */
    override fun prepareForReuse() {

    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        (item as? ViewTypePagingState)?.pagingState?.let {pagingState ->
            when (pagingState) {
                PagingState.LOADING -> {
                    itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    itemView.findViewById<Button>(R.id.reloadButton).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.textView).visibility = View.GONE
                }
                PagingState.ERROR -> {
                    itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    itemView.findViewById<Button>(R.id.reloadButton).visibility = View.VISIBLE
                    // The backend message appears only in builds where showBackendErrors is true.
                    if (BuildConfig.showBackendErrors) {
                        itemView.findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
                        // A null error or message leaves the text view visible but empty.
                        itemView.findViewById<TextView>(R.id.textView).text = (item as? ViewTypePagingState)?.error?.message
                    } else {
                        itemView.findViewById<TextView>(R.id.textView).visibility = View.GONE
                    }
                }
                PagingState.DONE -> {
                    itemView.findViewById<TextView>(R.id.textView).visibility = View.GONE
                    itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    itemView.findViewById<Button>(R.id.reloadButton).visibility = View.GONE
                }
            }
        }
        // Set outside the let, so the button still reaches the listener when the cast fails or
        // pagingState is null.
        itemView.findViewById<Button>(R.id.reloadButton).setOnClickListener {
            listener(item)
        }
    }
}
