/*
 * Builds a numbered list from the item's children. loadItem inflates one row per child into the
 * container from the layout. Rows are numbered from 1 with two-digit zero padding, and each
 * child's HTML becomes the row text.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.utils.toSpannedHtml

class BodyOlView(context: Context, val bodyItem: BodyItem) :
    BodyItemView(context, bodyItem) {

    var container: ViewGroup? = null

    init {
        val view: View = FrameLayout.inflate(context, R.layout.view_news_item_detail_ol, this)

        container = view.findViewById(R.id.olContainer)

        loadItem()
    }

    override fun loadItem() {
        var index = 0

        for (it in (bodyItem.children ?: emptyArray<BodyItem>())) {

            // The counter increases before formatting, so the first row shows 01 and the tenth
            // shows 10. Before conversion, the literal "<li >" text is removed from the child's
            // HTML.
            index++

            val value = it.htmlString?.replace("<li >", "")?.toSpannedHtml()

            // With attachToRoot false, the container only supplies layout parameters; the row is
            // attached by addView below.
            val liView = LayoutInflater
                .from(context)
                .inflate(R.layout.view_news_item_detail_ol_item, container, false)

            liView.findViewById<TextView>(R.id.indexTextView).text = String.format("%02d", index)
            liView.findViewById<TextView>(R.id.valueTextView).text = value

            // Rows are appended, so each call to loadItem adds another full set of rows.
            container?.addView(liView)
        }
    }

}
