/*
 * Shows stored news items in a RecyclerView with an empty-state placeholder, and leaves the data
 * source, list conversion, texts, icon and a flag to subclasses. onViewCreated builds the adapter
 * once and shows the spinner. onResume attaches observers, and each liveData emission stops the
 * spinner, asks getList for the converted list, submits it and toggles the placeholder. Tapping a
 * row hands the item and the last delivered list to NewsDetailsViewModel, then opens the detail
 * screen.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.utils.NpaLayoutManager
import com.pelvelio.jalvilin.utils.betterSmoothScrollToPosition
import com.pelvelio.jalvilin.utils.navigateToNewsDetail
import com.pelvelio.jalvilin.view.adapter.ViewTypeAdapter
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Each lookup searches the current view on every access and yields null once the fragment has no
 * view, so callers use safe calls.
 */
private val Fragment.recyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerView)
private val Fragment.swipe get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipe)
private val Fragment.emptyListPlaceholder get() = view?.findViewById<View>(R.id.emptyListPlaceholder)
private val Fragment.emptyTitleTextView get() = view?.findViewById<TextView>(R.id.emptyTitleTextView)
private val Fragment.emptyMessageTextView get() = view?.findViewById<TextView>(R.id.emptyMessageTextView)
private val Fragment.emptyIconView get() = view?.findViewById<ImageView>(R.id.emptyIconImageView)
// The icon view's id collides with the icon resource property below

abstract class ReadItemsFragment : Fragment(), ScrollableFragment {

    // Last list delivered by getList, kept so a tapped row opens a pager over the same items; null
    // until the first delivery.
    private var list: List<ViewType>? = null
    private var adapter: ViewTypeAdapter? = null

    abstract fun getList(callback: (List<ViewType>?) -> Unit)
    abstract val liveData: LiveData<List<NewsStoreItem>>
    abstract val emptyListTitle: String
    abstract val emptyListMessage: String
    // Drawable resource id for the empty-state icon; -1 hides the icon instead.
    abstract val emptyIconImageView: Int
    abstract val isMaMEnabled: Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns the view the fragment already holds, so the layout is not inflated a second
        // time.
        val rootView = view
        rootView?.let {
            return rootView
        }
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (adapter == null) {
            adapter = ViewTypeAdapter {
                showDetails(it)
            }
            adapter?.mamEnabled = isMaMEnabled
        }

        recyclerView?.layoutManager = activity?.let { NpaLayoutManager(it) }
        recyclerView?.adapter = adapter

        swipe?.setColorSchemeResources(R.color.black, R.color.accent)
        // Pull-to-refresh is disabled; the spinner only signals loading and stays on until the
        // first liveData emission.
        swipe?.isEnabled = false

        swipe?.isRefreshing = true

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; observe clears earlier observers first so they do not pile up.
        observe()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Jumps to the top without animation whenever the page becomes visible.
        if (isVisibleToUser) recyclerView?.scrollToPosition(0)
    }

    private fun observe() {
        liveData.removeObservers(viewLifecycleOwner)
        NewsStoreViewModel.readLaterItems.removeObservers(viewLifecycleOwner)
        liveData.observe(viewLifecycleOwner, Observer {
            swipe?.isRefreshing = false
            getList { list ->
                this.list = list

                if (list != null && list.isNotEmpty()) {
                    // Computed before submitting: true when the adapter held no rows, e.g. 0 rows
                    // then 5 arrive, so the first filled list starts at the top.
                    val restock = adapter != null && adapter?.itemCount == 0

                    adapter?.submitList(list)

                    if (restock) recyclerView?.scrollToPosition(0)
                    emptyListPlaceholder?.visibility = View.GONE
                } else {
                    showEmptyListView()
                    // Null or empty results are still submitted so old rows are cleared beneath
                    // the placeholder.
                    adapter?.submitList(list)
                }
            }
        })

        NewsStoreViewModel.readLaterItems.observe(viewLifecycleOwner, Observer {
            // Read-later state comes from a separate source, so all rows are rebound to reflect
            // it.
            adapter?.notifyDataSetChanged()
        })
    }

    fun showEmptyListView() {
        emptyTitleTextView?.text = emptyListTitle
        emptyMessageTextView?.text = emptyListMessage

        val iconResource = emptyIconImageView
        if (iconResource == -1) {
            emptyIconView?.visibility = View.GONE
        } else {
            emptyIconView?.visibility = View.VISIBLE
            emptyIconView?.setImageResource(iconResource)
        }

        emptyListPlaceholder?.visibility = View.VISIBLE
    }

    private fun showDetails(viewType: ViewType) {
        NewsDetailsViewModel.isDetailPaged = false
        NewsDetailsViewModel.setSelected(viewType)
        // The pager gets the list from the last getList delivery, which is null if none has
        // arrived yet.
        NewsDetailsViewModel.newsPagerList.value = list

        NewsDetailsViewModel.isDetailPaged = false
        view?.navigateToNewsDetail()
    }

    override fun scrollToTop() {
        recyclerView?.betterSmoothScrollToPosition(0)
    }

}
