/*
 * Secondary drawer item bound like the primary custom item but built on SecondaryDrawerItem with
 * its own layout. After the base binding it optionally swaps in a ripple background, toggles the
 * selection indicator, clears left padding and then calls onPostBindView.
 */
package com.pelvelio.jalvilin.utils

import android.view.View

import androidx.core.content.ContextCompat

import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem
import com.pelvelio.jalvilin.R

class CustomSecondaryDrawerItem : SecondaryDrawerItem() {
    private var background = -1

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any?>?) {
        super.bindView(viewHolder, payloads)
        if (this.background != -1) {
            val color = ContextCompat.getColor(viewHolder.itemView.context, R.color.colorControlHightlight)
            viewHolder.itemView.background = Utils.getPressedColorRippleDrawable(background, color)
        }
        (viewHolder as? CustomViewHolder)?.setSelected(isSelected)
        viewHolder.itemView.setPadding(0, viewHolder.itemView.paddingTop, viewHolder.itemView.paddingRight, viewHolder.itemView.paddingBottom)
        onPostBindView(this, viewHolder.itemView)
    }

    override fun getViewHolder(v: View?): CustomViewHolder? {
        return v?.let { CustomViewHolder(it) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_custom_drawer_item_secondary
    }

    inner class CustomViewHolder(itemView: View) : AbstractBadgeableDrawerItem.ViewHolder(itemView) {

        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                itemView.findViewById<View>(R.id.selectedIndicator).visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so the item content
                // doesn't shift when the selection changes.
                itemView.findViewById<View>(R.id.selectedIndicator).visibility = View.INVISIBLE
            }
        }
    }
}
