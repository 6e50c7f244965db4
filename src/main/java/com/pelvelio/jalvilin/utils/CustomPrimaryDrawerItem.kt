/*
 * Drawer item with its own layout that can take a pressed-ripple background and shows a selection
 * indicator view. bindView runs the base binding, then applies the custom background, the
 * indicator and zero left padding. getViewHolder supplies the CustomViewHolder that the indicator
 * step needs.
 */
package com.pelvelio.jalvilin.utils

import android.view.View

import androidx.core.content.ContextCompat

import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem
import com.pelvelio.jalvilin.R

class CustomPrimaryDrawerItem : AbstractBadgeableDrawerItem<CustomPrimaryDrawerItem>() {
    /**
     * -1 means no custom background, so the background from the base binding is kept; calling
     * withBackgroundColor(-1) therefore has no visible effect.
     */
    private var background = -1

    /**
     * Set the background color of this drawer item.
     */
    fun withBackgroundColor(backgroundColor: Int): CustomPrimaryDrawerItem {
        this.background = backgroundColor
        return this
    }

    override fun bindView(viewHolder: ViewHolder, payloads: List<Any?>?) {
        super.bindView(viewHolder, payloads)
        if (this.background != -1) {
            val color = ContextCompat.getColor(viewHolder.itemView.context, R.color.colorControlHightlight)
            viewHolder.itemView.background = Utils.getPressedColorRippleDrawable(background, color)
        }
        (viewHolder as? CustomViewHolder)?.setSelected(isSelected)
        // Runs after super.bindView so the zero left padding overrides whatever the base binding
        // set, while the other three sides are kept.
        viewHolder.itemView.setPadding(0, viewHolder.itemView.paddingTop, viewHolder.itemView.paddingRight, viewHolder.itemView.paddingBottom)
        onPostBindView(this, viewHolder.itemView)
    }

    override fun getViewHolder(v: View?): CustomViewHolder? {
        return v?.let { CustomViewHolder(it) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_custom_drawer_item
    }

    inner class CustomViewHolder(itemView: View) : ViewHolder(itemView) {

        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                itemView.findViewById<View>(R.id.selectedIndicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.selectedIndicator).visibility = View.INVISIBLE
            }
        }
    }
}
