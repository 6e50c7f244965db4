/*
 * Base for the body block views: a FrameLayout whose subclasses fill it by overriding loadItem.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.widget.FrameLayout

import com.pelvelio.jalvilin.model.BodyItem

abstract class BodyItemView(context: Context, bodyItem: BodyItem) : FrameLayout(context) {

    abstract fun loadItem()

}
