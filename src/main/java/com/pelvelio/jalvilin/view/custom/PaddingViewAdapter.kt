package com.pelvelio.jalvilin.view.custom

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import com.bumptech.glide.request.transition.Transition

/**
 * Hands the wrapped adapter each new drawable padded to the given size (the size of the drawable
 * it replaces), so a transition between the two never changes the space the image takes.
 */
class PaddingViewAdapter(
    private val realAdapter: Transition.ViewAdapter,
    private val targetWidth: Int,
    private val targetHeight: Int
) : Transition.ViewAdapter {

    override fun getView(): View = realAdapter.view

    override fun getCurrentDrawable(): Drawable? = realAdapter.currentDrawable

    override fun setDrawable(drawable: Drawable?) {
        if (drawable == null) {
            realAdapter.setDrawable(null)
            return
        }
        val insetH = ((targetWidth - drawable.intrinsicWidth) / 2).coerceAtLeast(0)
        val insetV = ((targetHeight - drawable.intrinsicHeight) / 2).coerceAtLeast(0)
        realAdapter.setDrawable(InsetDrawable(drawable, insetH, insetV, insetH, insetV))
    }
}
