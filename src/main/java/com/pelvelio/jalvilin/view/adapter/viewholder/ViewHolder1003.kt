/*
 * Shows a ViewType1003 as a cover image and a text, where only the image is clickable and passes
 * the item to the listener. prepareForReuse empties both views, and bind returns after the base
 * binding when the item is another type.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType1003
import com.pelvelio.jalvilin.utils.load

class ViewHolder1003(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun prepareForReuse() {
        itemView.findViewById<ImageView>(R.id.tapaImageView).load(null)
        itemView.findViewById<TextView>(R.id.textTextView).text = null
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        val item1003 = item as? ViewType1003 ?: return

        // Clearing first means a cell with no thumbUrl never keeps the previous item's click
        // handler.
        itemView.findViewById<ImageView>(R.id.tapaImageView).setOnClickListener(null)
        item1003.thumbUrl?.let { url ->
            itemView.findViewById<ImageView>(R.id.tapaImageView).load(url)
            itemView.findViewById<ImageView>(R.id.tapaImageView).setOnClickListener { listener(item) }
        }

        // A null text leaves the view as prepareForReuse left it.
        item1003.text?.let { text ->
            itemView.findViewById<TextView>(R.id.textTextView).text = text
        }
    }
}
