/*
 * Uses the inherited bind; prepareForReuse has nothing to reset.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View

class ViewHolderMaM (itemView: View) : ViewTypeViewHolder(itemView) {

    override fun prepareForReuse() {

    }
}
