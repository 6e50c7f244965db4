/*
 * Shows the favorites list in a recycler view, above a tag search bar whose suggestions come from
 * `FavoritesViewModel`. Typed text goes to `FavoritesViewModel.searchTags`, and the observed
 * `tagSimpleList` fills `TagResultsAdapter`. `tagListLiveData` feeds the main `ViewTypeAdapter`
 * and the empty placeholder. Tapping an item first closes an open search, then marks loaded news
 * items as scrolled on a background thread, then navigates to a tag detail or the news detail
 * pager. `observe` runs from `onActivityCreated`, after `onViewCreated` has built both adapters,
 * and the search closes on scroll, overlay taps, pause and the view model's close event.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.mancj.materialsearchbar.MaterialSearchBar
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.TagSimple
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType8000
import com.pelvelio.jalvilin.network.response.TagsResponse
import com.pelvelio.jalvilin.utils.betterSmoothScrollToPosition
import com.pelvelio.jalvilin.utils.hideKeyboard
import com.pelvelio.jalvilin.utils.navigateToNewsDetail
import com.pelvelio.jalvilin.utils.navigateToTagDetailFragment
import com.pelvelio.jalvilin.utils.registerListener
import com.pelvelio.jalvilin.view.adapter.TagResultsAdapter
import com.pelvelio.jalvilin.view.adapter.ViewTypeAdapter
import com.pelvelio.jalvilin.view.custom.FixedRecyclerView
import com.pelvelio.jalvilin.viewmodel.FavoritesViewModel
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class FavoritesFragment : Fragment(), ScrollableFragment {

    /**
     * Set in `onViewCreated` and null before it, so every use goes through a safe call.
     */
    var favoritesAdapter: ViewTypeAdapter? = null
    var tagResultsAdapter: TagResultsAdapter? = null
    private var detachListener: View.OnAttachStateChangeListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSearch()

        // If the search bar is open, the tap closes it and stops there, except when
        // `tagResultsAdapter` exists and holds zero suggestions; then the tap goes on to
        // navigation.
        favoritesAdapter = ViewTypeAdapter {
            if (requireView().findViewById<MaterialSearchBar>(R.id.searchBar).isSearchEnabled) {

                requireView().findViewById<MaterialSearchBar>(R.id.searchBar).disableSearch()
                if (tagResultsAdapter == null || tagResultsAdapter?.itemCount != 0) {
                    return@ViewTypeAdapter
                }
            }
            markAllAsScrolled()

            // `ViewType8000` items open a tag detail; any other type goes to `showDetails`, which
            // acts only on `TagsResponse`.
            if (it is ViewType8000) {
                showTagsDetail(it)
            } else {
                showDetails(it)
            }
        }

        tagResultsAdapter = TagResultsAdapter(layoutInflater)
        // The cast only turns the nullable property into a non-null argument.
        requireView().findViewById<MaterialSearchBar>(R.id.searchBar)
            .setCustomSuggestionAdapter(tagResultsAdapter as TagResultsAdapter)
        requireView().findViewById<FixedRecyclerView>(R.id.favoritesRecyclerView).adapter =
            favoritesAdapter

        // Any scroll state change, including the start of a drag, closes an open search.
        requireView().findViewById<FixedRecyclerView>(R.id.favoritesRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                disableSearchBar()
            }
        })

        markAllAsScrolled()

        requireView().findViewById<View>(R.id.favoritesOverlay).setOnClickListener {
            disableSearchBar()
        }
    }

    /**
     * Returns a one-element list whose single `TagSimple` has type `NO_RESULTS`, so the suggestion
     * list can show a "no results" row.
     */
    private fun getNoResultsList(): List<TagSimple> {
        val result = arrayListOf<TagSimple>()
        val noResult = TagSimple()
        noResult.type = TagSimple.NO_RESULTS
        result.add(noResult)
        return result
    }

    private fun observe() {
        // Observers are tied to `viewLifecycleOwner`, so they stop with the view. A new favorites
        // list also refreshes the suggestion rows and the empty-placeholder state.
        FavoritesViewModel.tagListLiveData.observe(
            viewLifecycleOwner,
            Observer<List<ViewType>> {
                favoritesAdapter?.submitList(it)
                tagResultsAdapter?.notifyDataSetChanged()

                setEmptyListViewStatus()
            }
        )
        FavoritesViewModel.tagSimpleList.observe(viewLifecycleOwner, Observer {
            // There are three cases. Non-empty results are shown as suggestions. Empty results
            // with typed text show the single no-results row. Empty results with an empty field
            // hide and clear the list.
            if (it.isNullOrEmpty().not()) {
                tagResultsAdapter?.setSuggestions(it!!)
                requireView().findViewById<MaterialSearchBar>(R.id.searchBar).showSuggestionsList()
            } else {
                if (getSearchEditText()?.text?.isNotEmpty() == true) {
                    tagResultsAdapter?.setSuggestions(getNoResultsList())
                    requireView().findViewById<MaterialSearchBar>(R.id.searchBar).showSuggestionsList()
                } else {
                    requireView().findViewById<MaterialSearchBar>(R.id.searchBar)
                        .hideSuggestionsList()
                    tagResultsAdapter?.clearSuggestions()
                }
            }
        })

        FavoritesViewModel.closeSearchBarEvent.observe(viewLifecycleOwner, Observer {
            disableSearchBar()
        })

        // A change in read-later items redraws every favorites row without submitting a new list.
        NewsStoreViewModel.readLaterItems.observe(viewLifecycleOwner,
            Observer<List<NewsStoreItem>> {
                favoritesAdapter?.notifyDataSetChanged()
            })
    }

    /**
     * Runs on an Anko background thread and reads the current `tagListLiveData` value, which is
     * null before the first load. For each `TagsResponse` found, every one of its items is marked
     * as scrolled through the synchronous store call.
     */
    private fun markAllAsScrolled() {
        doAsync {
            FavoritesViewModel.tagListLiveData.value?.let {
                it.forEach {
                    if (it is TagsResponse) {
                        it.items?.forEach {
                            NewsStoreViewModel.markAsScrolledSync(context, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the search bar's inner text field by the library's `mt_editText` id.
     */
    private fun getSearchEditText(): EditText? {
        return requireView().findViewById<MaterialSearchBar>(R.id.searchBar)
            .findViewById(R.id.mt_editText)
    }

    private fun initSearch() {
        // Hides the library's clear button inside the bar.
        requireView().findViewById<MaterialSearchBar>(R.id.searchBar)
            ?.findViewById<ImageView>(R.id.mt_clear)?.visibility = View.GONE

        requireView().findViewById<MaterialSearchBar>(R.id.searchBar)
            ?.setOnSearchActionListener(object : MaterialSearchBar.OnSearchActionListener {
                override fun onButtonClicked(buttonCode: Int) {

                }

                // The overlay is visible only while search is enabled, so tapping it (see
                // `onViewCreated`) can close the search.
                override fun onSearchStateChanged(enabled: Boolean) {
                    requireView().findViewById<View>(R.id.favoritesOverlay).visibility =
                        if (enabled) View.VISIBLE else View.GONE
                }

                override fun onSearchConfirmed(text: CharSequence?) {

                }
            })

        // Text reported by `registerListener` starts a tag search; the results come back through
        // the `tagSimpleList` observer.
        getSearchEditText()?.registerListener {
            FavoritesViewModel.searchTags(it)
        }

        // Returning false leaves editor actions to their default handling.
        getSearchEditText()?.setOnEditorActionListener { v, actionId, event -> false }

        // Scrolling the suggestion list hides the keyboard.
        requireView().findViewById<MaterialSearchBar>(R.id.searchBar)
            ?.findViewById<RecyclerView>(R.id.mt_recycler)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    hideKeyboard()
                }
            })
    }

    private fun showTagsDetail(t: ViewType) {
        // Returns early for anything but `ViewType8000`, and skips navigation when the view is
        // already gone.
        val tintTags = t as? ViewType8000 ?: return
        view?.let {
            it.navigateToTagDetailFragment(
                tintTags.text,
                tintTags.slug
            )
        }
    }

    private fun showDetails(t: ViewType) {
        (t as? TagsResponse)?.let {
            // `getOrNull` means an out-of-range `currentItemPosition` only skips the selection;
            // the pager list is still set and navigation still happens.
            it.items?.getOrNull(it.currentItemPosition)?.let { selected ->
                NewsDetailsViewModel.setSelected(selected)
            }
            NewsDetailsViewModel.isDetailPaged = false
            NewsDetailsViewModel.newsPagerList.value = it.items
            view?.let {
                it.navigateToNewsDetail()
            }
        }
    }

    /**
     * Does nothing if search is already closed, so the many callers can invoke it repeatedly.
     * Suggestions are hidden and cleared before search is disabled.
     */
    fun disableSearchBar() {
        requireView().findViewById<MaterialSearchBar>(R.id.searchBar)?.let {
            if (it.isSearchEnabled) {
                it.hideSuggestionsList()
                tagResultsAdapter?.clearSuggestions()
                it.disableSearch()
            }
        }
    }

    override fun onPause() {
        // Runs before `super.onPause`, so the search is closed before the fragment leaves the
        // foreground.
        disableSearchBar()
        super.onPause()
    }

    override fun onStop() {
        // Releases the suggestions adapter once the suggestions list leaves the window
        requireView().findViewById<MaterialSearchBar>(R.id.searchBar)
            .findViewById<RecyclerView>(R.id.mt_recycler)
            .also { r -> detachListener?.let { r.removeOnAttachStateChangeListener(it) } }
            .addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View?) {
                    (v as? RecyclerView)?.let {
                        Log.d("FavoritesFragment", "detach from window")
                        it.adapter = null
                    }
                }

                override fun onViewAttachedToWindow(v: View?) {

                }
            }.also { detachListener = it })
        super.onStop()
    }

    /**
     * Smoothly scrolls the favorites list back to position 0 through the `FixedRecyclerView`
     * helper.
     */
    override fun scrollToTop() {
        requireView().findViewById<FixedRecyclerView>(R.id.favoritesRecyclerView)?.let {
            (it as? FixedRecyclerView)?.betterSmoothScrollToPosition(0)
        }
    }

    /**
     * Reads the `LiveData` value off the main thread and posts back whether it is null or empty.
     * For example, null or an empty list gives `true` to the callback on the UI thread.
     */
    private fun getList(callback: (Boolean) -> Unit) {
        doAsync {
            val fl = FavoritesViewModel.tagListLiveData.value
            val empty: Boolean = fl == null || fl.isEmpty()
            uiThread {
                callback.invoke(empty)
            }
        }
    }

    /**
     * Shows the empty-favorites placeholder when the list is empty and hides it otherwise.
     */
    private fun setEmptyListViewStatus() {
        getList {
            val isListEmpty = it
            // The answer may come after the pager has dropped this page's view.
            if (isListEmpty) {
                view?.findViewById<View>(R.id.emptyFavoritesPlaceholder)?.visibility =
                    View.VISIBLE
            } else {
                view?.findViewById<View>(R.id.emptyFavoritesPlaceholder)?.visibility =
                    View.GONE
            }
        }
    }
}
