/*
 * Binds a list of CustomContentItem entries to cards that show an image, title, summary and author
 * name. Tapping a card sends the item's url to onItemClick. onCreateViewHolder inflates the row.
 * onBindViewHolder first calls bind to fill in the content, then applies the expand/collapse state
 * kept in expandedItems, which is keyed by adapter position. Tapping the arrow or its surrounding
 * layout toggles that position in the set, animates the bounds change and the arrow, and calls
 * notifyItemChanged so the row is rebound from the updated set.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.ResumenIaListItemBinding
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.UIHelper
import com.zalnenor.jalvilin.model.CustomContentItem
import com.bumptech.glide.Glide

class ResumenIAAdapter(
    private val context: Context,
    private var items: MutableList<CustomContentItem>,
    private val onItemClick: RecyclerViewItemClick,
) : RecyclerView.Adapter<ResumenIAAdapter.ResumenIAViewHolder>() {

    /**
     * A collapsed summary shows at most 5 lines. An expanded one uses Integer.MAX_VALUE, so in
     * practice it has no line limit. The two strings are the captions for the toggle label.
     */
    companion object {
        const val TEXT_VIEW_MAX_LINES_COLLAPSED: Int = 5
        const val TEXT_VIEW_MAX_LINES_EXPANDED: Int = Integer.MAX_VALUE
        const val TEXT_COLLAPSED: String = "Leer más"
        const val TEXT_EXPANDED: String = "Leer menos"
    }

    // Conjunto para llevar el control de las vistas expandidas
    private val expandedItems = mutableSetOf<Int>()

    inner class ResumenIAViewHolder(val binding: ResumenIaListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context) {
            // Reads the item through bindingAdapterPosition, so bind only works while the holder
            // is bound to a position; onBindViewHolder calls it before anything else.
            val item = items[bindingAdapterPosition]

            // Uses item.image unless it is empty or contains "110x110". Otherwise it falls back to
            // the image whose id is "rectangle_lg", then to the first image, then to an empty
            // string. For example, an image containing "110x110" with images [a, rectangle_lg]
            // loads the rectangle_lg url.
            val imageUrl = if (item.image.isNotEmpty() && !item.image.contains("110x110")) {
                item.image
            } else {
                item.images.find { it.id == "rectangle_lg" }?.url ?: (item.images.firstOrNull()?.url ?: "")
            }

            Glide.with(context)
                .load(imageUrl)
                .placeholder(UIHelper.getSpinningLoadingDrawable(context))
                .into(binding.resumenIaImage)

            // Configurar título y resumen
            binding.resumenIaTitle.text = item.title
            binding.resumenIaSummary.text = item.summary

            // Configurar información del autor
            binding.resumenIaAuthorName.text = item.author.name

            // Configurar clic en el item
            binding.root.setOnClickListener {
                // Vibrates before the callback, and only the url reaches onItemClick.
                HapticHelper.vibrate(context)
                onItemClick.itemClick(item.url)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResumenIAViewHolder {
        val binding = ResumenIaListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResumenIAViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ResumenIAViewHolder, position: Int) {
        holder.bind(context)
        // Verificar si el ítem está expandido o no
        val isExpanded = expandedItems.contains(position)
        // The expansion state is applied on every bind because a recycled holder keeps the
        // maxLines, label and arrow of the item it showed last.
        holder.binding.resumenIaSummary.maxLines =
            if (isExpanded) Integer.MAX_VALUE else TEXT_VIEW_MAX_LINES_COLLAPSED
        holder.binding.resumenIaActionExpandLabel.text = if (isExpanded) TEXT_EXPANDED else TEXT_COLLAPSED
        // This sets the arrow to match the current state without animating it; only the click
        // handler starts the animation.
        holder.binding.resumenIaActionExpand.setImageDrawable(AnimatedVectorDrawableCompat.create(context, if (isExpanded) R.drawable.arrow_anim_transform_up else R.drawable.arrow_anim_transform_down))

        // Tapping the label area delegates to the arrow button, so both targets go through the
        // same toggle handler.
        holder.binding.resumenIaLayoutExpand.setOnClickListener {
            holder.binding.resumenIaActionExpand.performClick()
        }
        // Configurar el evento de clic para el botón de plegado/desplegado
        holder.binding.resumenIaActionExpand.setOnClickListener {
            HapticHelper.vibrate(context)
            // beginDelayedTransition has to run before maxLines changes, so that ChangeBounds
            // animates the row growing or shrinking.
            TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
            // Alternar el estado de expansión: si está colapsado se expande y viceversa
            holder.binding.resumenIaActionExpand.setImageDrawable(AnimatedVectorDrawableCompat.create(context, if (!isExpanded) R.drawable.arrow_anim_transform_up else R.drawable.arrow_anim_transform_down))

            // isExpanded is the value captured when the row was bound, so each tap applies the
            // opposite of what onBindViewHolder set above.
            holder.binding.resumenIaSummary.maxLines = if (!isExpanded) TEXT_VIEW_MAX_LINES_EXPANDED else TEXT_VIEW_MAX_LINES_COLLAPSED
            holder.binding.resumenIaActionExpandLabel.text = if (!isExpanded) TEXT_EXPANDED else TEXT_COLLAPSED

            // Agregar o eliminar del conjunto de expandidos
            if (!isExpanded) {
                expandedItems.add(position)
            } else {
                expandedItems.remove(position)
            }

            // Animar el drawable de la flecha
            val drawable = holder.binding.resumenIaActionExpand.drawable
            // AnimatedVectorDrawableCompat.create can return null, so the animation only starts
            // when the drawable really is that type.
            if (drawable is AnimatedVectorDrawableCompat) {
                drawable.start()
            }

            // Actualizar el ítem en el RecyclerView
            notifyItemChanged(position)
        }
    }


}
