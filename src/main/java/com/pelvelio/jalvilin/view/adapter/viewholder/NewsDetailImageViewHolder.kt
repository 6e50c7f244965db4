/*
 * Binds the image row of a news detail list, showing only the first related image with its title
 * as a caption. Tapping the image opens the news detail images screen. The expand icon is hidden
 * at the start of each bind and is shown only when the first image has a body URL.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType110
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.navigateToNewsDetailsImagesFragment
import com.pelvelio.jalvilin.utils.setScaledTextSize

class NewsDetailImageViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: ViewType110) {
        itemView.findViewById<ImageView>(R.id.expandImageView).visibility = View.GONE
        // A null relatedImages, an empty list, or a first image without bodyImageUrl all give
        // image == null, which takes the hiding branch below.
        val firstImage = item.relatedImages?.firstOrNull()
        val image = if (firstImage?.bodyImageUrl != null) firstImage.bodyImageUrl else null
        if (firstImage != null) {
            itemView.findViewById<ImageView>(R.id.imageView)?.load(image)
            // Every occurrence of the literal text "undefined" is removed, so a title of just
            // "undefined" shows as an empty caption.
            itemView.findViewById<TextView>(R.id.imageTitleTextView).text =
                firstImage.title?.replace("undefined", "")
        }
        if (image != null) {
            itemView.findViewById<ImageView>(R.id.expandImageView).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.imageTitleTextView).visibility = View.VISIBLE
        } else {
            // No usable image: clear and hide the image and its caption
            itemView.findViewById<ImageView>(R.id.imageView).load(null)
            itemView.findViewById<ImageView>(R.id.imageView).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.imageTitleTextView).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.imageTitleTextView)
            .setScaledTextSize(R.dimen.news_detail_image_subtitle_text_size)


        // The listener is set on every bind, even when the image view has just been hidden.
        itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener {
            itemView.navigateToNewsDetailsImagesFragment()
        }
    }
}
