/*
 * Extends FavoritesResultsViewHolder with a bind that ignores the given TagSimple and sets nothing
 * on the view.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View

import com.pelvelio.jalvilin.model.TagSimple

class NoResultsViewHolder(itemView: View) : FavoritesResultsViewHolder(itemView) {

    override fun bind(tagSimple: TagSimple?) {
    }
}
