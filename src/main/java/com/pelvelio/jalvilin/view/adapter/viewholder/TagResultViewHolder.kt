/*
 * Shows a tag's name, its total as "N notas", and a star that reflects whether the tag is a
 * favorite. Tapping anywhere on the row toggles the tag as a favorite. With a null tag, the name
 * and count are set but no icon or click listener is applied.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.TagSimple
import com.pelvelio.jalvilin.viewmodel.FavoritesViewModel

class TagResultViewHolder(itemView: View) : FavoritesResultsViewHolder(itemView) {
    override fun bind(tagSimple: TagSimple?) {
        itemView.findViewById<TextView>(R.id.tagNameTextView).text = tagSimple?.name
        // A null tag shows "null notas" because the template prints the null total.
        itemView.findViewById<TextView>(R.id.tagCountTextView).text = "${tagSimple?.total} notas"
        loadFavoriteIcon(tagSimple)
    }

    fun loadFavoriteIcon(item: TagSimple?) {
        item?.let { tag ->
            val resDrawable = if (FavoritesViewModel.isMarkedAsFavorite(tag))
                R.drawable.ic_picto_estrella_rojo
            else
                R.drawable.ic_picto_estrella_outline

            itemView.findViewById<ImageView>(R.id.favoriteButton).setImageResource(resDrawable)

            // The click target is the whole row, not the star image.
            itemView.setOnClickListener {
                FavoritesViewModel.toggleTagAsFavorite(itemView.context, tag)
            }
        }
    }
}
