/*
 * Helpers for the Glide transformations: loading a drawable by resource id and scaling a size by
 * the system display density.
 */
package com.pelvelio.jalvilin.utils.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build

object Utils {

    fun getMaskDrawable(context: Context, maskId: Int): Drawable {
        val drawable: Drawable?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getDrawable(maskId)
        } else {
            @Suppress("deprecation")
            drawable = context.resources.getDrawable(maskId)
        }
        // A null drawable becomes an IllegalArgumentException, so callers receive either a
        // non-null drawable or an exception.
        return drawable ?: throw IllegalArgumentException("maskId is invalid")
    }

    @JvmStatic
    fun toDp(px: Int) = (px * Resources.getSystem().displayMetrics.density).toInt()
}
