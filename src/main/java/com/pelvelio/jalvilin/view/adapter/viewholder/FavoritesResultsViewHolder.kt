/*
 * Base holder for favorites result rows; subclasses fill their row from a TagSimple, which may be
 * null.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.model.TagSimple

abstract class FavoritesResultsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  abstract fun bind(tagSimple: TagSimple?)
}
