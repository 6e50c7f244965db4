/*
 * Glide transformation that crops a bitmap to a circle and strokes a coloured ring around it. The
 * border size and colour feed both the disk cache key and equals/hashCode, so instances with the
 * same values share cached results.
 */
package com.pelvelio.jalvilin.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.annotation.ColorInt

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

import jp.wasabeef.glide.transformations.BitmapTransformation

class CropCircleWithBorderTransformation(
    private var borderSize: Int,
    @ColorInt private var borderColor: Int
) : BitmapTransformation() {

    /**
     * The default border is 4 multiplied by the system display density, giving 8 pixels at density
     * 2.0, and the colour is black.
     */
    constructor() : this(Utils.toDp(4), Color.BLACK)

    constructor(borderSizePx: Int) : this(borderSizePx, Color.BLACK)

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        // Keeps the source bitmap's density so the result is scaled like the input.
        bitmap.density = toTransform.density

        val paint = Paint()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        // The stroke is centred on the circle's path, so half of its width falls inside the
        // radius.
        paint.strokeWidth = borderSize.toFloat()
        paint.isAntiAlias = true

        val canvas = Canvas(bitmap)
        // The radius is half the larger side minus half the border. For 200x200 with border 8 that
        // is 96, so the stroke spans 92 to 100 and ends at the bitmap edge.
        canvas.drawCircle(
            outWidth / 2f, outHeight / 2f,
            Math.max(outWidth, outHeight) / 2f - borderSize / 2f,
            paint
        )
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // This must include every field that changes the output; otherwise Glide would reuse
        // results cached for a different border.
        messageDigest.update(("$ID$borderSize$borderColor").toByteArray(
            Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        if (other is CropCircleWithBorderTransformation) {
            return other.borderSize == borderSize && other.borderColor == borderColor
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, so equal instances produce equal hashes.
        return ID.hashCode() + borderSize * 100 + borderColor + 10
    }

    companion object {
        private const val VERSION = 1
        private const val ID = "jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation.$VERSION"
    }

}
