/*
 * Shows an article body. bind clears the container, asks viewFor for a view for each top-level
 * node of a text content item, and adds the views in order. viewFor chooses by node type first and
 * then by tag name.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.model.ContentItem
import com.pelvelio.jalvilin.model.ContentItemText
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyBlockquoteView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyGoogleMapView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyImageView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyItemView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyLookAlsoView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyOlView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyTextView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyTwitterView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyUnsupportedView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyVideoView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyWebView
import com.pelvelio.jalvilin.view.adapter.viewholder.body.BodyYoutubeVideoView

/**
 * The article body (view type 116): one view per top-level node of a text content item, in
 * document order. Nodes the app has no view for show as unsupported.
 */
class NewsDetailBodyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Null when the inflated layout has no bodyContainer; bind then shows nothing rather than
     * failing.
     */
    val bodyContainer: ViewGroup? = view.findViewById(R.id.bodyContainer)

    /**
     * Items that aren't ContentItemText, or that have a null value, leave the container empty.
     */
    fun bind(item: ContentItem) {
        // Holders are reused across rows, so the previous body's views must go before new ones are
        // added.
        bodyContainer?.removeAllViews()
        (item as? ContentItemText)?.value?.forEach { bodyItem ->
            bodyContainer?.addView(viewFor(bodyItem))
        }
    }

    private fun viewFor(bodyItem: BodyItem): BodyItemView {
        val context = itemView.context
        // The node type is checked before the tag name, so a text node is shown as text whatever
        // its name.
        if (bodyItem.type == "text") return BodyTextView(context, bodyItem)
        // For example, "img" gives BodyImageView and "ol" gets its own view, while "ul" is drawn
        // as text and an unlisted name such as "table" gives BodyUnsupportedView.
        return when (bodyItem.name) {
            "p", "a", "li", "ul", "h1", "h2", "h3", "h4", "h5", "h6", "strong", "b", "em", "i", "span", "div", "br" ->
                BodyTextView(context, bodyItem)
            "img" -> BodyImageView(context, bodyItem)
            "video" -> BodyVideoView(context, bodyItem)
            "youtube" -> BodyYoutubeVideoView(context, bodyItem)
            "look_also" -> BodyLookAlsoView(context, bodyItem)
            "blockquote" -> BodyBlockquoteView(context, bodyItem)
            "ol" -> BodyOlView(context, bodyItem)
            "twitter" -> BodyTwitterView(context, bodyItem)
            "iframe" -> BodyWebView(context, bodyItem)
            "map" -> BodyGoogleMapView(context, bodyItem)
            else -> BodyUnsupportedView(context, bodyItem)
        }
    }
}
