/*
 * Renders an opinion card with a title, an author name, a circular author photo and a row of page
 * indicators. The photo shows only when the author has an image URL. The indicators show only when
 * itemList holds more than one entry. A tap passes the bound item to the listener. prepareForReuse
 * empties the texts, image and indicators and hides the author container, and bind then sets each
 * of these again for the new item.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypeOpinion
import com.pelvelio.jalvilin.utils.loadCircleImage
import com.pelvelio.jalvilin.utils.setIndicators

class ViewHolderOpinion(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.titleTextView).text = null
        itemView.findViewById<TextView>(R.id.authorTextView).text = null
        // INVISIBLE rather than GONE keeps the container's space in the layout, so the card's
        // layout does not shift when a photo is missing.
        itemView.findViewById<FrameLayout>(R.id.authorContainer).visibility = View.INVISIBLE
        itemView.findViewById<ImageView>(R.id.authorImageView).setImageDrawable(null)
        // Removes any indicator children left from an earlier bind before setIndicators runs
        // again.
        itemView.findViewById<LinearLayout>(R.id.indicatorContainer).removeAllViews()
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        (item as? ViewTypeOpinion)?.let {
            itemView.findViewById<TextView>(R.id.titleTextView).text = it.title
            itemView.findViewById<TextView>(R.id.authorTextView).text = it.author?.name
            // Only a null URL hides the photo. An empty string still goes to loadCircleImage with
            // the placeholder drawable.
            if (it.author?.imageUrl == null) {
                itemView.findViewById<FrameLayout>(R.id.authorContainer).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<FrameLayout>(R.id.authorContainer).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.authorImageView).loadCircleImage(it.author?.imageUrl, R.drawable.ic_author_opinion_placeholder)
            }
            itemView.setOnClickListener {
                listener(item)
            }

            // A null itemList and a list of size 1 both hide the indicators. For example, size 3
            // at adapterPosition 1 calls setIndicators(3, selected color, unselected color, 1).
            itemList?.let { itemList ->
                if (itemList.size > 1) {
                    itemView.findViewById<LinearLayout>(R.id.indicatorContainer).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.indicatorContainer).setIndicators(itemList.size,
                            R.color.opinion_indicator_selected,
                            R.color.opinion_indicator_unselected,
                            adapterPosition)
                } else {
                    itemView.findViewById<LinearLayout>(R.id.indicatorContainer).visibility = View.GONE
                }
            } ?: run {
                itemView.findViewById<LinearLayout>(R.id.indicatorContainer).visibility = View.GONE
            }
        }
    }
}
