/*
 * Shows a YouTube thumbnail for a body item and opens the YouTube player fragment on tap.
 * Everything hinges on the id attribute: without it, no thumbnail is loaded and no click listener
 * is installed.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.navigateToYoutubePlayerFragment

class BodyYoutubeVideoView(context: Context, val bodyItem: BodyItem) : BodyItemView(context, bodyItem) {
    var thumbnailImageView: ImageView? = null
    var imageSubtitleTextView: TextView? = null

    init {
        val view = inflate(context, com.pelvelio.jalvilin.R.layout.view_news_item_detail_youtube_video, this)
        // The search runs in the inflated root, which is this view.
        thumbnailImageView = view?.findViewById(R.id.thumbnailImageView)
        loadItem()
    }

    override fun loadItem() {
        bodyItem.attributes?.id?.let { videoId ->

            val thumbnailUrl = bodyItem.imageUrl

            thumbnailImageView?.load(thumbnailUrl)

            // The videoId captured here is the id that every later tap passes to the player.
            thumbnailImageView?.setOnClickListener { this.navigateToYoutubePlayerFragment(videoId) }
        }
    }
}
