/*
 * Shows a fallback row for items that reach this holder. A ViewTypeError shows its own message,
 * and any other item shows a Spanish text naming its viewTypeId. prepareForReuse clears the title,
 * then uses BuildConfig.DEBUG_MODE to choose between a visible row at full width and wrapped
 * height or a hidden row.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypeError

class ViewTypeUnknownViewHolder(itemView: View) : ViewTypeViewHolder(itemView) {

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)

        // Only ViewTypeError carries a message, so every other type falls through to the generic
        // text.
        when (item) {
            is ViewTypeError -> {
                itemView.findViewById<TextView>(R.id.titleTextView).text = item.message
            }
            else -> {
                itemView.findViewById<TextView>(R.id.titleTextView).text = "viewType no soportado: ${item.viewTypeId}"
            }
        }
    }

    override fun prepareForReuse() {
        itemView.findViewById<TextView>(R.id.titleTextView).text = null

        // Ocultar si es release, mostrar si es debug
        if (BuildConfig.DEBUG_MODE) {
            itemView.visibility = View.VISIBLE
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            itemView.visibility = View.GONE
            // The fixed 0 by 1 params replace any earlier size, so in release the hidden row takes
            // at most one pixel of height.
            itemView.layoutParams = RecyclerView.LayoutParams(0, 1)
        }
    }
}
