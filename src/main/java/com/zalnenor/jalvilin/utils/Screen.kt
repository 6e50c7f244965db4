/*
 * Reads the display's pixel width, height and metrics from Resources.getSystem(), the process-wide
 * system resources, so callers need no Context.
 */
package com.zalnenor.jalvilin.utils

import android.content.res.Resources
import android.util.DisplayMetrics

object Screen {

    fun getWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getMetrics(): DisplayMetrics {
        return Resources.getSystem().displayMetrics
    }
}
