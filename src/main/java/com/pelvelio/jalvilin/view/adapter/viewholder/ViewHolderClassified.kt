/*
 * Fills a classified row: epigraph and divider, subtitle, thumbnail, and a tap that opens the
 * item's URL. bind runs the base bind first, then works only when the item is a
 * ViewTypeClassified. Each text view gets its visibility set in both branches, so a reused row
 * keeps nothing from an earlier item even though prepareForReuse clears only the two texts.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypeClassified
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.showUrl

class ViewHolderClassified (itemView: View) : ViewTypeViewHolder(itemView) {

    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.epigraphTextView)?.text = null
        itemView.findViewById<TextView>(R.id.subtitleTextView)?.text = null
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        (item as? ViewTypeClassified)?.let { classified ->
            val epigraphString = classified.epigraph
            // Null and "" are treated alike, and they hide the epigraph and its divider together.
            if (epigraphString.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.epigraphTextView).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.dividerTextView)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.epigraphTextView).text = classified.epigraph
                itemView.findViewById<TextView>(R.id.epigraphTextView).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.dividerTextView)?.visibility = View.VISIBLE
            }
            val subtitleString = classified.text
            // Same rule as the epigraph: a null or empty text hides the subtitle view.
            if (subtitleString.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.subtitleTextView).text = classified.text
                itemView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.VISIBLE
            }
            itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(classified.imageContent)
            // The tap opens the URL instead of calling listener, and it does nothing when url is
            // null.
            itemView.setOnClickListener {
                classified.url?.let { url ->
                    itemView.context?.showUrl(url)
                }
            }
        }
    }
}
