/*
 * Displays one body image with its subtitle. The init block inflates the layout, looks up the
 * image and subtitle views and calls loadItem. loadItem loads the image scaled to fit the view,
 * sets the subtitle with a scaled text size, and makes a tap on the image open the images detail
 * screen for the same URL.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.setScaledTextSize
import com.pelvelio.jalvilin.utils.navigateToNewsDetailsImagesFragment

class BodyImageView(context: Context, val bodyItem: BodyItem) :
    BodyItemView(context, bodyItem) {

    var imageView: ImageView? = null
    var imageSubtitleTextView: TextView? = null

    init {
        val view = FrameLayout.inflate(context, R.layout.view_news_item_detail_image, this)

        imageView = (view as? ViewGroup)?.findViewById(R.id.newsImageView)
        imageSubtitleTextView = (view as? ViewGroup)?.findViewById(R.id.imageSubtitleTextView)

        loadItem()
    }

    override fun loadItem() {
        // FIT_CENTER keeps the whole image visible, scaled to the view's bounds.
        imageView?.load(bodyItem.imageUrl, scaleType = ImageView.ScaleType.FIT_CENTER)
        imageSubtitleTextView?.text = bodyItem.imageSubtitle
        imageSubtitleTextView?.setScaledTextSize(R.dimen.news_detail_image_subtitle_text_size)

        // The tapped view is the receiver for navigation, and it is given the same imageUrl that
        // was loaded above.
        imageView?.setOnClickListener {
            it.navigateToNewsDetailsImagesFragment(bodyItem.imageUrl)
        }
    }

}
