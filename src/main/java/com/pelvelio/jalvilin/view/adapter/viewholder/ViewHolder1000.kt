/*
 * Binds a ViewType1000 cell with only the base binding; it returns early when the item is not a
 * ViewType1000.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType1000

class ViewHolder1000(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)

        // The cast result is not used further.
        val item1000 = item as? ViewType1000 ?: return
    }

    override fun prepareForReuse() {

    }
}
