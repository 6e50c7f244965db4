/*
 * Placeholder for body tags that have no dedicated view. It shows the unsupported_body_tag string,
 * filled in with the item's tag name.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.widget.TextView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem

class BodyUnsupportedView(context: Context, val bodyItem: BodyItem) : BodyItemView(context, bodyItem) {

    init {
        inflate(context, R.layout.list_item_unknown, this)
        loadItem()
    }

    override fun loadItem() {
        if (bodyItem.htmlString != null) {
            // Set only when htmlString is non-null; otherwise the layout's own text remains.
            findViewById<TextView?>(R.id.titleTextView)?.text = context.getString(R.string.unsupported_body_tag, bodyItem.name)
        }
    }
}
