/*
 * ViewTypeViewHolder that ignores its item and listener; both reuse and bind do nothing, leaving
 * the row as inflated.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import com.pelvelio.jalvilin.model.ViewType

class GhostViewHolder(itemView: View) : ViewTypeViewHolder(itemView) {

  override fun prepareForReuse() {
  }

  override fun bind(
    item: ViewType,
    listener: (item: ViewType) -> Unit
  ) {
  }
}
