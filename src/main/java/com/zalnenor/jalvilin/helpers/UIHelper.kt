package com.zalnenor.jalvilin.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Helper object for UI elements and UI calculations
 */
object UIHelper {
    
    /**
     * Creates a spinning loading drawable animation
     * @param context The context to use
     * @return A CircularProgressDrawable configured for spinning
     */
    fun getSpinningLoadingDrawable(context: Context): Drawable {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.apply {
            // Both setters take pixels, so the size does not scale with screen density.
            setStrokeWidth(5f)
            setCenterRadius(30f)
            // Started here so it animates as soon as it is shown. It runs until stop() is called.
            start()
        }
        return circularProgressDrawable
    }
}
