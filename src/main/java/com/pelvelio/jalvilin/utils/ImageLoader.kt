/*
 * Starts Glide image loads into an ImageView. Each load function first passes the URL through
 * cleanUrl, then builds a request with its own transformation and an optional placeholder, and
 * sends it into the view. load chooses crop or fit from scaleType and also sets the view's own
 * scale type to match. The circle variants crop to a circle, either plain or with a
 * BORDER_SIZE_IN_PX border, and cross-fade the result in. clear cancels a view's pending request.
 * No state is kept between calls.
 */
package com.pelvelio.jalvilin.utils

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.glide.CropCircleWithBorderTransformation

class ImageLoader {

    companion object {
        private const val BORDER_SIZE_IN_PX = 1

        /**
         * Removes every occurrence of the literal substring, so "a.test.int.newsportal.b" becomes
         * "a.b". A null URL stays null, and Glide treats a null model by showing the fallback
         * drawable when one is set.
         */
        fun cleanUrl(url: String?) = url?.replace("test.int.newsportal.", "")

        fun load(
            url: String?,
            imageView: ImageView,
            @DrawableRes placeHolderResource: Int? = R.drawable.holder_big,

            scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        ) {

            val cleanUrl = cleanUrl(url)

            val requestOptions: RequestOptions
            // Any scale type other than CENTER_CROP, FIT_XY for example, is handled as FIT_CENTER.
            // Both the view and the Glide transform are set so that they agree.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                requestOptions = RequestOptions().centerCrop()
            } else {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                requestOptions = RequestOptions().centerInside()
            }


            // with(context) ties the request to that context's lifecycle, while the circle
            // variants use with(view) and so follow the view's fragment or activity.
            Glide.with(imageView.context)
                .load(cleanUrl)
                .apply(requestOptions)
                .apply {
                    placeHolderResource?.let {
                        placeholder(placeHolderResource)
                        error(placeHolderResource)
                        fallback(placeHolderResource)
                    }
                }
                .into(imageView)
        }

        /**
         * The lint check is suppressed because the builder values returned inside the apply block
         * are discarded.
         */
        @SuppressLint("CheckResult")
        fun loadCircleImage(
            url: String?,
            imageView: ImageView,
            @DrawableRes placeHolderResource: Int? = null
        ) {
            val cleanUrl = cleanUrl(url)

            Glide.with(imageView)
                .load(cleanUrl)
                .apply(RequestOptions.circleCropTransform())
                .transition(
                    DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()
                    )
                )
                .apply {
                    placeHolderResource?.let {
                        placeholder(placeHolderResource)
                        error(placeHolderResource)
                        fallback(placeHolderResource)
                    }
                }
                .into(imageView)
        }

        @SuppressLint("CheckResult")
        fun loadCircleWithBorderImage(
            url: String?,
            imageView: ImageView,
            @DrawableRes placeHolderResource: Int? = null
        ) {

            val cleanUrl = cleanUrl(url)

            Glide.with(imageView)
                .load(cleanUrl)
                .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(BORDER_SIZE_IN_PX)))
                .transition(
                    DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build()
                    )
                )
                .apply {
                    placeHolderResource?.let {
                        placeholder(placeHolderResource)
                        error(placeHolderResource)
                        fallback(placeHolderResource)
                    }
                }
                .into(imageView)
        }

        /**
         * Cancels any in-progress load for this view and releases the resource it holds.
         */
        fun clear(imageView: ImageView) {
            Glide.with(imageView.context).clear(imageView)
        }
    }
}
