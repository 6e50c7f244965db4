/*
 * Fills one list cell from a ViewType: HTML title and subtitle, date, upper-cased author and
 * section with a divider, thumbnail, fab, share and read-later icons, and a click that hands the
 * item to the listener. The base binding runs first, then each view is set from the item's cell
 * fields. prepareForReuse empties the texts and thumbnail and hides the fab.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.showIf
import com.pelvelio.jalvilin.utils.toSpannedHtml
import org.jetbrains.anko.dimen

class ViewHolder1(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)

        val title = item.titleForCells
        itemView.findViewById<TextView>(R.id.titleTextView).text = title?.toSpannedHtml()

        val subtitle = item.subtitleForCells?.toSpannedHtml()
        // The check runs on the text after HTML conversion, so a null subtitleForCells hides the
        // view; both branches set visibility so a recycled cell keeps no earlier state.
        if (subtitle.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.subtitleTextView).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.subtitleTextView).text = subtitle
        }

        val date = item.dateForCells
        itemView.findViewById<TextView?>(R.id.dateTextView)?.text = date

        if (item.showDate) {
            itemView.findViewById<TextView>(R.id.dateTextView).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.dateTextView).visibility = View.GONE
        }

        // Upper-casing happens before the divider test, so the same value drives both the divider
        // and the author text.
        val author = item.authorForCells?.toUpperCase()
        val sectionName = item.sectionNameForCells
        // The divider is only shown when both author and section are present
        if (!author.isNullOrEmpty() && !sectionName.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.dividerTextView).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.authorTextView).text = author
        itemView.findViewById<TextView>(R.id.sectionTextView).text = sectionName

        val thumbnailUrl = item.thumbnailUrlForCells
        itemView.findViewById<ImageView>(R.id.fab).showIf(item)
        itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(thumbnailUrl, scaleType = ImageView.ScaleType.CENTER_CROP)
        itemView.setOnClickListener { listener(item) }

        // With a lineCount of 2, the title gets the carrousel_text_height and shows at most 2
        // lines; a null lineCount leaves height and maxLines as they were.
        item.lineCount?.let { lineCount ->
            val titleHeight: Int = itemView.context.dimen(R.dimen.carrousel_text_height)
            itemView.findViewById<TextView>(R.id.titleTextView).height = titleHeight
            itemView.findViewById<TextView>(R.id.titleTextView).maxLines = lineCount
        }

        loadShareIcon(item)
        loadReadLaterIcon(item)

        // A negative viewTypeId leaves this text unchanged; 0 or more is written as its decimal
        // string.
        if (item.viewTypeId >= 0) {
            itemView.findViewById<TextView>(R.id.viewTypeIdTextView).text = item.viewTypeId.toString()
        }
    }

    /**
     * Passing null to load empties the thumbnail so a recycled cell shows no previous image.
     */
    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.titleTextView).text = null
        itemView.findViewById<TextView>(R.id.subtitleTextView).text = null
        itemView.findViewById<TextView>(R.id.dateTextView).text = null
        itemView.findViewById<ImageView>(R.id.thumbnailImageView).load(null)
        itemView.findViewById<ImageView>(R.id.fab).visibility = View.GONE
    }
}
