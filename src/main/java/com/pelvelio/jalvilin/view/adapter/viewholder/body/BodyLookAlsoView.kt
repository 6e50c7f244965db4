/*
 * Renders a related-article card with a thumbnail, a title and a label. loadItem shows the
 * thumbnail only when an image URL exists and strips a fixed prefix from the title. It then scales
 * both texts and, when a link is present, makes a tap on the root navigate to that link.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.navigateTo
import com.pelvelio.jalvilin.utils.setScaledTextSize

class BodyLookAlsoView(context: Context, val bodyItem: BodyItem)
    : BodyItemView(context, bodyItem) {

    var thumbnailImageView: ImageView? = null
    var titleTextView: TextView? = null
    var root: View? = null
    var lookAlsoLabel: TextView? = null

    init {
        val view = FrameLayout.inflate(context, R.layout.view_news_item_detail_look_also, this)

        thumbnailImageView = view.findViewById(R.id.thumbnailImageView)
        titleTextView = view.findViewById(R.id.titleTextView)
        root = view.findViewById(R.id.rootView)
        lookAlsoLabel = view.findViewById(R.id.lookAlsoLabel)

        loadItem()
    }

    override fun loadItem() {
        // Both branches set visibility explicitly, so the result does not depend on the layout's
        // initial state. A null or empty URL hides the thumbnail.
        if (bodyItem.imageUrl.isNullOrEmpty()) {
            thumbnailImageView?.visibility = View.GONE
        } else {
            thumbnailImageView?.visibility = View.VISIBLE
            thumbnailImageView?.load(bodyItem.imageUrl)
        }

        // Every occurrence of the prefix is removed, so "Mirá también: X" shows as "X". A null
        // title leaves the text null.
        titleTextView?.text =bodyItem.lookAlsoTitle?.replace("Mirá también: ", "")
        titleTextView?.setScaledTextSize(R.dimen.news_detail_body_text_size)
        lookAlsoLabel?.setScaledTextSize(R.dimen.news_detail_look_also_label_text_size)

        // Without a lookAlsoUrl no listener is set here, so a tap on the card triggers no
        // navigation from this code.
        bodyItem.lookAlsoUrl?.let { url ->
            root?.setOnClickListener {
                navigateTo(url, "Mirá también")
            }
        }
    }

}
