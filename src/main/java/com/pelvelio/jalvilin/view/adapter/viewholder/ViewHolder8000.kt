/*
 * Shows a header row with a text and a tinted logo icon for ViewType8000 items. prepareForReuse
 * restores the default text colour, icon and tint, and bind only sets the text.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType8000

class ViewHolder8000(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.textTextView).text = null
        itemView.findViewById<TextView>(R.id.textTextView)
            .setTextColor(ContextCompat.getColor(itemView.context, R.color.header_icon_tint))
        // The text and the icon share the header_icon_tint colour.
        itemView.findViewById<ImageView>(R.id.headerIcon).setImageResource(R.drawable.ic_logo_jalvilin_boton_gris)
        itemView.findViewById<ImageView>(R.id.headerIcon)
            .setColorFilter(ContextCompat.getColor(itemView.context, R.color.header_icon_tint))
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        (item as? ViewType8000)?.let { viewType8000 ->
            viewType8000.text?.let { itemView.findViewById<TextView>(R.id.textTextView).text = it }
        }
    }
}
