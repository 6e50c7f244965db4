/*
 * Supplies the search bar's suggestion rows for TagSimple results. Each suggestion's type becomes
 * its view type. A NO_RESULTS suggestion gets a placeholder row, and any other type gets a tag
 * row. Both holders share the FavoritesResultsViewHolder base, so binding is one bind(suggestion)
 * call.
 */
package com.pelvelio.jalvilin.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.TagSimple
import com.pelvelio.jalvilin.view.adapter.viewholder.FavoritesResultsViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.NoResultsViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.TagResultViewHolder

class TagResultsAdapter(inflater: LayoutInflater) : SuggestionsAdapter<TagSimple, FavoritesResultsViewHolder>(inflater) {

    override fun getItemViewType(position: Int): Int {
        // A position outside the suggestions falls back to the base class view type.
        return suggestions.getOrNull(position)?.type ?: super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesResultsViewHolder {
        // Every type other than NO_RESULTS, including the fallback, inflates the tag layout.
        return if (viewType == TagSimple.NO_RESULTS) {
            val view = layoutInflater.inflate(R.layout.list_item_tag_no_results, parent, false)
            NoResultsViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.list_item_tag_simple, parent, false)
            TagResultViewHolder(view)
        }
    }

    override fun onBindSuggestionHolder(suggestion: TagSimple?, holder: FavoritesResultsViewHolder?, position: Int) {
        // A null suggestion or holder is skipped and leaves the row unbound.
        if (suggestion != null && holder != null) {
            holder.bind(suggestion)
        }
    }

    override fun getSingleViewHeight(): Int {
        // The same fixed value is returned for every row, whether it shows a tag or no results.
        return 70
    }
}
