/*
 * Renders a quote block from a BodyItem. The init block inflates the quote layout into this view,
 * caches its quote, author, occupation and image views, then calls loadItem. loadItem hides all
 * four views and picks one of two fill paths, depending on whether the item has attributes. Each
 * path only makes visible the views it sets text or an image on, so parts missing from the data
 * stay hidden.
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
import com.pelvelio.jalvilin.utils.toSpannedHtml

class BodyBlockquoteView(context: Context, val bodyItem: BodyItem) :
    BodyItemView(context, bodyItem) {

    private var quoteTextView: TextView? = null
    private var authorTextView: TextView? = null
    private var cargoTextView: TextView? = null
    private var authorImageView: ImageView? = null

    init {
        val view = FrameLayout.inflate(context, R.layout.view_news_item_detail_quote, this)

        quoteTextView = view.findViewById(R.id.quoteTextView)
        authorTextView = view.findViewById(R.id.authorTextView)
        cargoTextView = view.findViewById(R.id.cargoTextView)
        authorImageView = view.findViewById(R.id.authorImageView)

        // Runs after the lookups so the fields are already set when loadItem reads them.
        loadItem()
    }

    override fun loadItem() {
        // Every part is hidden first because the load methods only ever switch parts to visible,
        // never back.
        quoteTextView?.visibility = View.GONE
        authorTextView?.visibility = View.GONE
        cargoTextView?.visibility = View.GONE
        authorImageView?.visibility = View.GONE

        // A null attributes object selects the children-only layout. Any non-null attributes
        // selects the second layout, even when it carries no author fields.
        if (bodyItem.attributes == null) {
            loadBlockquoteType1()
        } else {
            loadBlockquoteType2()
        }
    }

    /**
     * Maps children by position: child 0 is the quote, 1 the author and 2 the occupation line.
     * Children past index 2 are ignored, and a null children array leaves everything hidden. A
     * child with a null htmlString still makes its view visible, with null text.
     */
    fun loadBlockquoteType1() {
        for ((index, it) in (bodyItem.children ?: emptyArray<BodyItem>()).withIndex()) {
            val value = it.htmlString?.toSpannedHtml()

            when (index) {
                0 -> {
                    quoteTextView?.text = value
                    quoteTextView?.visibility = View.VISIBLE
                }
                1 -> {
                    authorTextView?.text = value
                    authorTextView?.visibility = View.VISIBLE
                }
                2 -> {
                    cargoTextView?.text = value
                    cargoTextView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Here the author name and occupation come from the item's own fields. The children supply
     * only the quote text (index 0) and the author photo (index 1). Later children are ignored.
     */
    fun loadBlockquoteType2() {
        bodyItem.authorName?.let {
            authorTextView?.text = it
            authorTextView?.visibility = View.VISIBLE
        }

        bodyItem.authorOccupation?.let {
            cargoTextView?.text = it
            cargoTextView?.visibility = View.VISIBLE
        }

        for ((index, it) in (bodyItem.children ?: emptyArray<BodyItem>()).withIndex()) {
            val value = it.htmlString?.toSpannedHtml()

            when (index) {
                0 -> {
                    quoteTextView?.text = value
                    quoteTextView?.visibility = View.VISIBLE
                }
                1 -> {
                    // The photo is shown only when child 1 has an imageUrl; otherwise the image
                    // view stays gone.
                    it.imageUrl?.let { imageUrl ->
                        authorImageView?.load(imageUrl)
                        authorImageView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
