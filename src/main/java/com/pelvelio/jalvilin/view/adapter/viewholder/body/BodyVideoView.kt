/*
 * Shows a video thumbnail loaded from the item's imageUrl. Tapping it opens the video player
 * fragment with the item's href attribute.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.navigateToVideoPlayerFragment
import com.pelvelio.jalvilin.R

class BodyVideoView(context: Context, val bodyItem: BodyItem) : BodyItemView(context, bodyItem) {
    var thumbnailImageView: ImageView? = null
    var imageSubtitleTextView: TextView? = null

    init {
        val view = inflate(context, R.layout.view_news_item_detail_video, this)
        thumbnailImageView = (view as? ViewGroup)?.findViewById(R.id.thumbnailImageView)
        loadItem()
    }

    override fun loadItem() {
        thumbnailImageView?.load(bodyItem.imageUrl)
        // The listener is installed even when href is null; in that case a tap does nothing.
        thumbnailImageView?.setOnClickListener { bodyItem.attributes?.href?.let { this.navigateToVideoPlayerFragment(it) } }
    }
}
