/*
 * Binds a ViewType1007 cell with only the base binding, returning early when the cast fails;
 * prepareForReuse resets nothing.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType1007

class ViewHolder1007(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)

        val item1007 = item as? ViewType1007 ?: return
    }

    override fun prepareForReuse() {

    }
}
