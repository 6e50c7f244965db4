/*
 * Fills a list row from a ViewType012 item. It sets the title, the 1-based position, the
 * uppercased author and the section, and a center-cropped thumbnail. It attaches a click handler
 * that passes the item back. When the inherited item list has more than one entry, it also shows a
 * row of position indicators. prepareForReuse clears every text, hides the divider, passes null to
 * the thumbnail loader and empties the indicator container, so a recycled row keeps nothing from
 * its previous item.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.setIndicators

class ViewHolderViewed(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)

        // Items of any other type keep only what the base bind set, and nothing in this row is
        // filled.
        val viewType = item as? ViewType012 ?: return

        itemView.findViewById<TextView>(R.id.titleTextView).text = viewType.titleForCells
        // Número de posición (1, 2, 3, ...)
        itemView.findViewById<TextView>(R.id.positionTextView).text = (adapterPosition + 1).toString()

        val preview = viewType.thumbnailUrl

        val author = viewType.author?.name?.toUpperCase()
        val subtitle = viewType.sectionName

        // The divider sits between author and section, so it shows only when both have text. A
        // null or empty author with any section hides it.
        if (author.isNullOrEmpty() || subtitle.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.authorTextView).text = author
        itemView.findViewById<TextView>(R.id.sectionTextView).text = subtitle

        itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(preview, scaleType = ImageView.ScaleType.CENTER_CROP)

        itemView.setOnClickListener {
            listener(viewType)
        }
        loadReadLaterIcon(viewType)
        loadShareIcon(viewType)

        val items = itemList
        // Indicators appear only for two or more items. For example, 5 items with this row at
        // index 2 pass size 5, the two colors and index 2. Every lookup of the container uses ?.
        // so a layout without it is simply skipped.
        if (items != null && items.size > 1) {
            itemView.findViewById<LinearLayout>(R.id.indicatorContainer)?.visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.indicatorContainer)?.setIndicators(
                    items.size,
                    R.color.opinion_indicator_selected,
                    R.color.opinion_indicator_unselected,
                    adapterPosition
            )
        } else {
            itemView.findViewById<LinearLayout>(R.id.indicatorContainer)?.visibility = View.GONE
        }
    }

    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.titleTextView).text = null
        itemView.findViewById<TextView>(R.id.positionTextView).text = null
        itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.authorTextView).text = null
        itemView.findViewById<TextView>(R.id.sectionTextView).text = null
        itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(null)
        itemView.findViewById<LinearLayout>(R.id.indicatorContainer)?.let {
            // Removes the indicator views added during bind. The ?.let skips layouts that have no
            // container.
            it.removeAllViews()
        }
    }
}
