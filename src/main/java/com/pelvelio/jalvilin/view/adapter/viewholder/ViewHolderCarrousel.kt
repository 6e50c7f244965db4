/*
 * Shows a horizontal, page-snapping carrousel of content items as one row of a larger list,
 * switching between the item list, a progress bar and an error text with reload button according
 * to the carrousel's paging state. bind builds an inner ViewTypeAdapter and restores the item's
 * saved scroll position. When items are missing it starts a reload, which fetches through
 * ContainerRequest on a background thread and then applies the outcome through reloadState on the
 * UI thread. prepareForReuse resets every state view and drops the adapter, so the next bind
 * creates a fresh one.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.network.ContainerRequest
import com.pelvelio.jalvilin.utils.navigateToNewsDetail
import com.pelvelio.jalvilin.view.adapter.ViewTypeAdapter
import com.pelvelio.jalvilin.view.adapter.datasource.PagingState
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ViewHolderCarrousel(itemView: View) : ViewTypeViewHolder(itemView) {
    var adapter: ViewTypeAdapter? = null

    /**
     * Read only when bind has to create an adapter, so a change takes effect after prepareForReuse
     * has cleared the current one.
     */
    var isPagedList: Boolean = true

    /**
     * Compared by identity when a reload finishes, so a result that arrives after the holder was
     * rebound to another item leaves the new item's views alone.
     */
    private var boundItem: ViewType? = null

    override fun prepareForReuse() {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        itemView.findViewById<Button>(R.id.reloadButton).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.textView).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.viewTypeIdTextView).text = null
        val snapHelper = PagerSnapHelper()
        // A new PagerSnapHelper cannot attach while the RecyclerView still holds an
        // onFlingListener, so the previous helper's listener is cleared first.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).onFlingListener = null
        snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.recyclerView))
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.scrollToPosition(0)
        adapter = null
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        boundItem = item
        itemView.findViewById<TextView>(R.id.viewTypeIdTextView).text = item.viewTypeId.toString()
        // Items that are not carrousels stop here, after only the id text is set, and keep the
        // views as prepareForReuse left them.
        val container = item as? ViewTypeCarrousel ?: return

        if (adapter == null) {
            if (isPagedList) {
                adapter = ViewTypeAdapter(listener)
            } else {
                // Non-paged carrousels open the news detail with the carrousel's own items
                adapter = ViewTypeAdapter {
                    // Matching uses areNewsTheSame rather than equality. If the tapped item
                    // matches the third entry, index is 2, that entry becomes the selection and
                    // the whole contentItems list becomes the unpaged detail list. If nothing
                    // matches, index is -1 and the tap does nothing.
                    val index = (container.contentItems.indexOfFirst { contentItem -> contentItem.areNewsTheSame(it) })
                    if (index != -1) {
                        container.contentItems.getOrNull(index)?.let { selected -> NewsDetailsViewModel.setSelected(selected) }
                        NewsDetailsViewModel.isDetailPaged = false
                        NewsDetailsViewModel.newsPagerList.value = container.contentItems
                        itemView.navigateToNewsDetail()
                    }
                }
            }

            adapter?.smallViewedItem = true
        }

        itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The holder is shared between items, so each carrousel keeps its own position in
        // currentItemPosition.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.scrollToPosition(container.currentItemPosition)
        val title = container.titleForCarrousel
        itemView.findViewById<TextView>(R.id.textTextView).text = title
        reloadState(container)
        itemView.findViewById<Button>(R.id.reloadButton).setOnClickListener {
            reloadItems(container)
        }

        // Removing the shared listener before adding it keeps repeated binds from registering it
        // twice.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).removeOnItemTouchListener(ViewTypeViewHolder.ON_ITEM_TOUCH_LISTENER)
        itemView.findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(ViewTypeViewHolder.ON_ITEM_TOUCH_LISTENER)


        // An empty list in state DONE is taken as a finished, empty result and is not fetched
        // again. Any other state with no items fetches automatically.
        if (container.contentItems.isEmpty() && container.state != PagingState.DONE) {
            reloadItems(container)
        }
    }

    fun reloadItems(itemCarrousel: ViewTypeCarrousel) {
        showProgress()
        val requestedFor = boundItem
        doAsync {
            ContainerRequest.reloadContainerItems(itemCarrousel)
            uiThread {
                if (boundItem === requestedFor) {
                    reloadState(itemCarrousel)
                }
            }
        }
    }

    private fun showProgress() {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.reloadButton).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.textView).visibility = View.GONE
    }

    /**
     * A null state falls through to the empty branch and leaves the views as they are.
     */
    fun reloadState(container: ViewTypeCarrousel) {
        when (container.state) {
            PagingState.LOADING -> showProgress()
            PagingState.ERROR -> {
                itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                itemView.findViewById<Button>(R.id.reloadButton).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
            }
            PagingState.DONE -> {
                itemView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                itemView.findViewById<Button>(R.id.reloadButton).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.textView).visibility = View.GONE
                // The lineCount change alters the shared item objects before they are submitted.
                // Id 1014 also turns checkSeen off, while every other id turns it on.
                if (container.viewTypeId == 1012 || container.viewTypeId == 1014) {
                    for (item in container.contentItems) item.lineCount = 4
                }
                adapter?.checkSeen = container.viewTypeId != 1014
                // The same list goes into both itemList and submitList, so the two stay in step.
                adapter?.itemList = container.contentItems
                adapter?.submitList(container.contentItems)
            }
            null -> {}
        }
    }
}
