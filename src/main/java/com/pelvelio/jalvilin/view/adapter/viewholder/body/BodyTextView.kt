/*
 * Renders an HTML text body item as a TextView with scaled text size, a bottom margin chosen by
 * the item's tag, and clickable links sent through in-app navigation. The init block inflates the
 * layout, captures the text view, and only then calls loadItem, which does nothing unless
 * htmlString is set.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.utils.navigateTo
import com.pelvelio.jalvilin.utils.setScaledTextSize
import com.pelvelio.jalvilin.utils.toSpannedHtml
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import org.jetbrains.anko.dimen

class BodyTextView(context: Context, val bodyItem: BodyItem) : BodyItemView(context, bodyItem) {
    /**
     * Stays null until init finds it in the inflated layout, so every use in loadItem goes through
     * a safe call.
     */
    var textView: TextView? = null

    init {
        val view = inflate(context, R.layout.view_news_item_detail_text, this)
        textView = view.findViewById(R.id.newsTextView)
        // Must run after textView is assigned; an earlier call would find null and skip every
        // step.
        loadItem()
    }

    override fun loadItem() {
        if (bodyItem.htmlString != null) {

            // trim drops whitespace around the converted text, so the block is not padded by blank
            // lines.
            textView?.text = bodyItem.htmlString?.toSpannedHtml()?.trim()

            textView?.setScaledTextSize(R.dimen.news_detail_body_text_size)

            // Only an item named exactly "p" gets a med_padding bottom margin. Every other tag
            // gets an explicit 0, so the margin is set for both cases.
            if (bodyItem.name == "p") {
                val textViewLayoutParams: FrameLayout.LayoutParams? = textView?.layoutParams as? FrameLayout.LayoutParams
                textView?.context?.dimen(R.dimen.med_padding)?.let { textViewLayoutParams?.bottomMargin = it }
                textView?.layoutParams = textViewLayoutParams
            } else {
                val textViewLayoutParams: FrameLayout.LayoutParams? = textView?.layoutParams as? FrameLayout.LayoutParams
                textViewLayoutParams?.bottomMargin = 0
                textView?.layoutParams = textViewLayoutParams
            }

            // Returning true marks the click as handled, so the URL goes only to navigateTo with
            // its fixed label.
            BetterLinkMovementMethod.linkifyHtml(textView).setOnLinkClickListener(object : BetterLinkMovementMethod.OnLinkClickListener {
                override fun onClick(textView: TextView, url: String): Boolean {
                    this@BodyTextView.navigateTo(url, "Cuerpo")
                    return true
                }
            })
        }
    }
}
