/*
 * Binds a ViewType012 card into a reused list row: epigraph, HTML title and subtitle, an author
 * and section line, the thumbnail, the fab, the read-later and share icons, and a row of carousel
 * indicators. prepareForReuse resets the text fields, hides the fab and the divider and empties
 * the indicator container, and bind then fills them from the item. The indicator row has two
 * modes, chosen by checkSeen. In one mode setIndicatorWithSeen draws one cell per itemList entry,
 * coloured by seen state. In the other mode setIndicators uses the watching colours when itemList
 * has more than one entry.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.setIndicators
import com.pelvelio.jalvilin.utils.showIf
import com.pelvelio.jalvilin.utils.toSpannedHtml
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

class ViewHolder3(itemView: View) : ViewTypeViewHolder(itemView) {

    /**
     * Hides the divider and removes the indicator cells so nothing from the previous item stays on
     * screen. bind sets the divider's visibility again on every call.
     */
    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.epigraphTextView).text = null
        itemView.findViewById<TextView>(R.id.titleTextView).text = null
        itemView.findViewById<TextView>(R.id.subtitleTextView).text = null
        itemView.findViewById<ImageView>(R.id.fab).visibility = View.GONE

        itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.authorTextView).text = null
        itemView.findViewById<TextView>(R.id.sectionTextView).text = null

        itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(null)

        itemView.findViewById<LinearLayout>(R.id.indicatorContainer).removeAllViews()
    }

    /**
     * When item is not a ViewType012, only super.bind runs.
     */
    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        (item as? ViewType012)?.let { viewType3 ->

            val titleBoard = viewType3.titleBoard
            val epigraph = viewType3.epigraph
            // Visibility is set in both branches because the row may be reused after an item that
            // had the opposite case.
            if (epigraph.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.epigraphTextView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.epigraphTextView).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.epigraphTextView).text = epigraph
            }
            itemView.findViewById<TextView>(R.id.titleTextView).text = titleBoard?.toSpannedHtml()
            itemView.findViewById<TextView>(R.id.subtitleTextView).text = viewType3.subtitleBoard?.toSpannedHtml()
            itemView.findViewById<ImageView>(R.id.fab).showIf(viewType3)

            val thumbnailUrl = viewType3.thumbnailUrl
            // This is null when the author or its name is missing, and the divider check below
            // treats that like an empty name.
            val authorName = viewType3.author?.name?.toUpperCase()
            val sectionName = viewType3.sectionName

            // The divider only separates author and section when both are present
            if (authorName.isNullOrEmpty() || sectionName.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.authorTextView).text = authorName
            itemView.findViewById<TextView>(R.id.sectionTextView).text = sectionName
            itemView.findViewById<ImageView>(R.id.thumbnailImageView)
                .load(thumbnailUrl, scaleType = ImageView.ScaleType.CENTER_CROP)
            itemView.setOnClickListener { listener(viewType3) }
            loadReadLaterIcon(viewType3, android.R.color.white)
            loadShareIcon(viewType3, android.R.color.white)

            // In seen mode any non-null itemList shows indicators, even a single entry. Otherwise
            // a list of 0 or 1 entries hides the container. For example, an itemList of size 1
            // gives one cell when checkSeen is set but no row when it is not.
            if (checkSeen) {
                if (itemList == null) {
                    itemView.findViewById<LinearLayout>(R.id.indicatorContainer).visibility = View.GONE
                } else {
                    itemView.findViewById<LinearLayout>(R.id.indicatorContainer).visibility = View.VISIBLE
                    setIndicatorWithSeen(itemList)
                }
            } else if (itemList != null && itemList!!.size > 1) {
                itemView.findViewById<LinearLayout>(R.id.indicatorContainer)?.apply {
                    visibility = View.VISIBLE
                    setIndicators(
                        itemList!!.size,
                        R.color.carrousel_indicator_watching,
                        R.color.carrousel_indicator_not_watching,
                        adapterPosition
                    )
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.indicatorContainer)?.visibility = View.GONE
            }
        }
    }

    private fun setIndicatorWithSeen(itemList: List<ViewType>?) {
        val inflater = LayoutInflater.from(itemView.context)
        // The container is cleared first so that binding the same holder again does not append a
        // second set of cells.
        itemView.findViewById<LinearLayout>(R.id.indicatorContainer).removeAllViews()
        itemList?.forEachIndexed { index, viewType ->
            val cell = inflater.inflate(
                R.layout.list_item_indicator,
                itemView.findViewById<LinearLayout>(R.id.indicatorContainer),
                false
            )

            // A cell is unseen only if its item is not marked as scrolled and lies after this
            // holder's adapterPosition. For example, at position 1 with four items, cells 0 and 1
            // are always seen, while cells 2 and 3 are unseen unless marked.
            if (!NewsStoreViewModel.isMarkedAsScrolled(itemView.context, viewType) && index > adapterPosition) {
                cell.setBackgroundColor(itemView.resources.getColor(R.color.carrousel_indicator_unseen))
            } else {
                cell.setBackgroundColor(itemView.resources.getColor(R.color.carrousel_indicator_seen))
            }
            itemView.findViewById<LinearLayout>(R.id.indicatorContainer).addView(cell)
        }
    }
}
