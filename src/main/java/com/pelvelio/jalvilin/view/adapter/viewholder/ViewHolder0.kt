/*
 * Fills a list row from a ViewType012 item. prepareForReuse blanks the row. bind then calls the
 * base bind and writes the board texts, author, section and thumbnail. It also sets summary and
 * divider visibility and the click callback. Items that are not ViewType012 get only the base
 * bind.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.removeTags
import com.pelvelio.jalvilin.utils.showIf
import com.pelvelio.jalvilin.utils.toSpannedHtml

class ViewHolder0(itemView: View) : ViewTypeViewHolder(itemView) {

    /**
     * Only the views bind writes text or images into are cleared here. Summary and divider
     * visibility are set by bind in both branches for every ViewType012 item, so they are not
     * reset.
     */
    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.titleTextView).text = null
        itemView.findViewById<TextView>(R.id.summaryTextView).text = null
        itemView.findViewById<TextView>(R.id.subtitleTextView).text = null
        itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(null)
        itemView.findViewById<ImageView>(R.id.fab).visibility = View.GONE
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)

        (item as? ViewType012)?.let { viewType ->
            val headline = viewType.titleBoard
            // A null summaryBoard, or an empty result after removeTags, hides the summary view
            // rather than showing blank text.
            val description = viewType.summaryBoard?.removeTags()

            itemView.findViewById<TextView>(R.id.titleTextView).text = headline?.toSpannedHtml()

            if (description.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.summaryTextView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.summaryTextView).text = description
                itemView.findViewById<TextView>(R.id.summaryTextView).visibility = View.VISIBLE
            }

            itemView.findViewById<TextView>(R.id.subtitleTextView).text = viewType.subtitleBoard?.toSpannedHtml()

            itemView.findViewById<ImageView>(R.id.fab).showIf(viewType)

            // The divider shows only when both the uppercased author name and the section are
            // non-empty. For example, author "ana" with a null section gives GONE. The author and
            // section text views still receive the values, nulls included.
            val author = viewType.author?.name?.toUpperCase()
            val section = viewType.sectionName
            if (author.isNullOrEmpty() || section.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.authorTextView).text = author
            itemView.findViewById<TextView>(R.id.sectionTextView).text = section

            val thumbnailUrl = viewType.thumbnailUrl
            itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(thumbnailUrl, scaleType = ImageView.ScaleType.CENTER_CROP)

            loadReadLaterIcon(viewType)
            loadShareIcon(viewType)

            // The callback receives the original item and is set only for ViewType012 items.
            itemView.setOnClickListener { listener(item) }
        }
    }
}
