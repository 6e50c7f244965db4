/*
 * Shows the recipe items of all CustomContent groups, flattened into one list, followed by one
 * trailing button row. getItemViewType picks the recipe layout for positions below items.size and
 * the button layout for the remaining last position. Recipe rows load an image with Glide, draw
 * five tinted stars, show an optional time and difficulty chip, and report the item url on tap.
 * The button reports a fixed recipes URL. addItems appends more groups and notifies only the newly
 * inserted range.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.ItemRecetasButtonBinding
import com.zalnenor.jalvilin.databinding.RecetaListItemBinding
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.UIHelper
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.model.Image
import com.bumptech.glide.Glide

class RecetasAdapter(
    private val context: Context,
    customContentList: List<CustomContent>,
    private val onItemClick: RecyclerViewItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val limit: Int = 5
    /**
     * Items keep group order and are replaced as a whole list in addItems rather than mutated.
     */
    private var items: List<com.zalnenor.jalvilin.model.CustomContentItem> =
        customContentList.flatMap { it.items } // Flatten the CustomContent lists

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_BUTTON = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than VIEW_TYPE_ITEM gets the button layout.
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = RecetaListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RecetaViewHolder(binding)
            }
            else -> {
                val binding = ItemRecetasButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ButtonViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(holder){
            is RecetasAdapter.RecetaViewHolder -> {
                // bind reads items[adapterPosition] itself, so this check only keeps out positions
                // past the list.
                if(position<items.size)
                    holder.bind(context)
            }
            is RecetasAdapter.ButtonViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * The extra slot is the button. With 3 items the count is 4: positions 0–2 are recipes and 3
     * is the button. An empty list shows only the button.
     */
    override fun getItemCount(): Int = (items.size) + 1

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_BUTTON
        }
    }

    inner class ButtonViewHolder(val binding: ItemRecetasButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val button = binding.btnRecetas

        fun bind() {
            button.setOnClickListener{
                onItemClick.buttonClick(url = "https://www.daily.example/recetas")
            }
        }
    }


    inner class RecetaViewHolder(val binding: RecetaListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val imageReceta = binding.ivRecetas
        private val titleText = binding.tvTitleRecetas
        private val subtitleText = binding.tvSubtitleRecetas
        private val minutesText = binding.tvMinutesRecetas
        private val chipDifficulty = binding.chipDifficultyRecetas
        private val starsContainer = binding.starsContainer

        fun bind(context: Context) {
            val item = items[adapterPosition]

            // Image choice order: a non-blank item.image first, then the "square_lg" entry, then
            // any entry with a URL.
            val imageUrl = getBestImageUrl(item.image, item.images)
            Glide.with(context).load(imageUrl)
                .placeholder(UIHelper.getSpinningLoadingDrawable(context))
                .into(imageReceta)

            // A missing score counts as 0, so all five stars are drawn off.
            val score = item.features.score ?: 0
            updateStars(score)

            if(item.features.preparationTime != null){
                minutesText.visibility = View.VISIBLE
                // For example, a preparationTime of 25 shows "25 min.".
                minutesText.text = "${item.features.preparationTime} min."
            } else{
                minutesText.visibility = View.GONE
            }

            // A null or empty label hides the chip.
            if(!item.features.label.isNullOrEmpty()){
                chipDifficulty.visibility = View.VISIBLE
                chipDifficulty.text = item.features.label
            } else{
                chipDifficulty.visibility = View.GONE
            }

            titleText.text = item.title
            subtitleText.text = item.summary

            binding.root.setOnClickListener {
                HapticHelper.vibrate(context)
                onItemClick.itemClick(url = item.url)
            }
        }

        private fun getBestImageUrl(
            image: String?,
            images: List<Image>?
        ): String? {
            // Example: with a blank image and images [thumb→"a", square_lg→"b"], the result is
            // "b". If square_lg has a blank url, the result is "a". With no usable entries, the
            // result is null.
            if (!image.isNullOrBlank()) return image

            // Preferimos "square_lg" con URL válida
            images?.firstOrNull { it.id == "square_lg" && !it.url.isNullOrBlank() }?.let {
                return it.url
            }

            // Fallback: primera imagen con URL válida
            return images?.firstOrNull { !it.url.isNullOrBlank() }?.url
        }

        private fun updateStars(rating: Int) {
            // The holder is recycled, so the old stars are removed first; otherwise each bind
            // would add five more.
            starsContainer.removeAllViews()

            // Rating 3 tints stars 1–3 with recetas_divider and stars 4–5 with recetas_star_off. A
            // rating above 5 fills all five, and 0 or less fills none.
            for (i in 1..5) {
                val star = ImageView(starsContainer.context).apply {
                    setImageResource(R.drawable.ic_start_receta)
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@RecetasAdapter.context,
                            if (i <= rating) R.color.recetas_divider else R.color.recetas_star_off
                        )
                    )
                }

                val size = 20.dp
                // Negative side margins pull neighbouring stars 2dp closer on each side.
                val margin = -(2.dp)

                val layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    setMargins(margin, 0, margin, 0)
                }

                star.layoutParams = layoutParams
                starsContainer.addView(star)
            }
        }

        /**
         * Converts dp to pixels with round-half-up. For example, at density 2.0, 20.dp is (40 +
         * 0.5).toInt() = 40.
         */
        private val Int.dp: Int
            get() = (this * binding.root.context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun addItems(newItems: List<CustomContent>){
        val positionStart = items.size
        // Example: 4 items plus groups holding 2 and 3 items give positionStart 4 and five
        // inserted positions, 4–8, with the button moving to 9.
        val updatedList = items.toMutableList().apply {
            newItems.forEach { addAll(it.items) }
        }
        items = updatedList.toList()
        // Reports the number of inserted positions, starting at the old end of the list where the
        // button was.
        notifyItemRangeInserted(positionStart, items.size - positionStart)
    }
}
