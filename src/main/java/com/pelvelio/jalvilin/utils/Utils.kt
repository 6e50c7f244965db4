/*
 * Builds button backgrounds from two colors. getPressedColorRippleDrawable uses the selector from
 * getPressedColorSelector as the ripple color and a plain ColorDrawable of the normal color as its
 * content, with no mask.
 */
package com.pelvelio.jalvilin.utils

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable

class Utils {
    companion object {
        fun getPressedColorRippleDrawable(normalColor: Int, pressedColor: Int) =
            RippleDrawable(getPressedColorSelector(normalColor, pressedColor), getColorDrawableFromColor(normalColor), null)

        fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
            // State lists match in order and the first match wins, so the empty catch-all state
            // set must stay last. Pressed, focused and activated states all map to pressedColor.
            return ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_activated),
                    intArrayOf()
                ),
                intArrayOf(pressedColor, pressedColor, pressedColor, normalColor)
            )
        }

        fun getColorDrawableFromColor(color: Int) = ColorDrawable(color)
    }
}
