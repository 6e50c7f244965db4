/*
 * Binds a ViewType012 row through the item's ForCells properties. Share and read-later icons are
 * loaded only when viewTypeId is 0 or 1. Every lookup except title and thumbnail uses a safe call,
 * so the holder also fits layouts without subtitle, fab, divider, author or section views, and
 * those are skipped. Other items get only the base bind.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.showIf

class ViewHolder01(itemView: View) : ViewTypeViewHolder(itemView) {

    /**
     * Author, section and divider are not reset here because bind overwrites them on each
     * ViewType012 item.
     */
    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.titleTextView).text = null
        itemView.findViewById<TextView>(R.id.subtitleTextView)?.text = null
        itemView.findViewById<ImageView>(R.id.fab)?.visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(null)
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)

        (item as? ViewType012)?.let { viewType ->
            itemView.findViewById<TextView>(R.id.titleTextView).text = item.titleForCells
            itemView.findViewById<TextView>(R.id.subtitleTextView)?.text = item.subtitleForCells

            // Share and read-later icons only for view types 0 and 1
            when (viewType.viewTypeId) {
                0, 1 -> {
                    loadShareIcon(viewType)
                    loadReadLaterIcon(viewType)
                }
            }

            itemView.findViewById<ImageView>(R.id.fab)?.showIf(viewType)

            val photoUrl = item.thumbnailUrlForCells

            itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(photoUrl, scaleType = ImageView.ScaleType.CENTER_CROP)

            // A null authorForCells stays null through the safe call, which hides the divider
            // below.
            val author = item.authorForCells?.toUpperCase()
            val section = item.sectionNameForCells
            if (author.isNullOrEmpty() || section.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.dividerTextView)?.visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.dividerTextView)?.visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.authorTextView)?.text = author
            itemView.findViewById<TextView>(R.id.sectionTextView)?.text = section

            // This passes the cast viewType, which is the same object as item.
            itemView.setOnClickListener { listener(viewType) }
        }
    }
}
