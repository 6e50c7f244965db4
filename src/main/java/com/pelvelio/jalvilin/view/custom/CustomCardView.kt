/*
 * A CardView that can be told to swallow touch events instead of passing them on to itself and its
 * children.
 */
package com.pelvelio.jalvilin.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

class CustomCardView(context: Context, attributes: AttributeSet) : CardView(context, attributes) {

    var isTouchEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (isTouchEnabled) {
            super.dispatchTouchEvent(ev)
        } else {
            // Returning true without calling super marks the event as handled, so nothing inside
            // the card reacts while touch is disabled.
            true
        }
    }
}
