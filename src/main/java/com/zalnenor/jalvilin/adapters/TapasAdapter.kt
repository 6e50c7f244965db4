/*
 * Displays one image per TapaDia, loaded with Glide from the site host plus the URL of the item's
 * fourth clipping. The inner holder reads items and context from the adapter and loads straight
 * into imageView4. When a load fails, it shows a cloud-off drawable.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.databinding.FragmentTapaZoomBinding
import com.zalnenor.jalvilin.model.TapaDia
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class TapasAdapter(private val context: Context, private val items: List<TapaDia>) : RecyclerView.Adapter<TapasAdapter.TapasDiaViewHolder>() {

    companion object {
        private const val AUTHOR_UP_PARALLAX_FACTOR = 0.25f
        private const val AUTHOR_DOWN_PARALLAX_FACTOR = 1f
        private const val TITLE_UP_PARALLAX_FACTOR = 0.35f
        private const val TITLE_DOWN_PARALLAX_FACTOR = 0.4f
        private const val IMAGE_PARALLAX_FACTOR = 0.5555556f
        private const val IMAGE_MAX_ALPHA = 0f
        private const val IMAGE_MIN_ALPHA = 0.5f
        private const val TEXT_MIN_ALPHA = 0f
        private const val TEXT_MAX_ALPHA = 1f
    }

    /**
     * Inner so bind can reach the adapter's items and context directly.
     */
    inner class TapasDiaViewHolder(private val binding: FragmentTapaZoomBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Positions outside the list load nothing, leaving whatever image the recycled view
            // already showed.
            if (position >= 0 && position < items.size) {
                // Index 3 requires at least four clippings; fewer throws
                // IndexOutOfBoundsException.
                val mainImage = "https://www.jalvilin.com" + items[position].item.clippings[3].url
                // The URL string is the cache signature. RGB_565 uses 2 bytes per pixel instead of
                // 4 and drops alpha, and RESOURCE caches only the decoded result on disk.
                val options = RequestOptions().signature(ObjectKey(mainImage)).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                Glide.with(context).load(mainImage).apply(options).error(R.drawable.ic_round_cloud_off_big).into(binding.imageView4)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TapasDiaViewHolder {
        val binding = FragmentTapaZoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TapasDiaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TapasDiaViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
