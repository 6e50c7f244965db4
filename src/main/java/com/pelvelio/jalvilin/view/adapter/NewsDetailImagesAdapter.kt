/*
 * Shows a swipeable pager of detail images built from a mixed item list, with one page per item.
 * Each page is inflated fresh in instantiateItem, reset to defaults, and then adjusted by the
 * item's runtime type. RelatedImage pages show a titled image. BodyItem pages show an image with a
 * subtitle, plus a play overlay and tap navigation for "youtube" and "video" items. ViewType1003
 * pages show an image with a placeholder and no subtitle. The page view itself is the pager's key
 * object, so instantiateItem, isViewFromObject and destroyItem all work on that same view.
 */
package com.pelvelio.jalvilin.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.github.chrisbanes.photoview.PhotoView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.model.RelatedImage
import com.pelvelio.jalvilin.model.ViewType1003
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.navigateToVideoPlayerFragment
import com.pelvelio.jalvilin.utils.navigateToYoutubePlayerFragment
import com.pelvelio.jalvilin.utils.setScaledTextSize

class NewsDetailImagesAdapter(val context: Context, val items: List<Any>?) : PagerAdapter() {

    /**
     * Created once from the constructor context and reused for every page.
     */
    var layoutInflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getCount(): Int {
        // A null item list gives an empty pager rather than failing.
        return items?.size ?: 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated view as the key, so a page matches only its own
        // view.
        return view == obj as? View
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        val view = layoutInflater?.inflate(R.layout.adapter_news_details_images, container, false)
        val imageView = view?.findViewById<PhotoView>(R.id.imageView)
        val playImageView = view?.findViewById<ImageView>(R.id.playImageView)
        val playYoutubeImageView = view?.findViewById<ImageView>(R.id.playYoutubeImageView)
        val subtitleTextView = view?.findViewById<TextView>(R.id.imageSubtitleTextView)
        subtitleTextView?.setScaledTextSize(R.dimen.news_detail_image_subtitle_text_size)

        // These defaults are applied on every page: play icons hidden, subtitle shown, no click
        // handler and zoom enabled. The branches below override only what differs, and items of
        // any other type keep these defaults.
        playImageView?.visibility = View.GONE
        playYoutubeImageView?.visibility = View.GONE
        subtitleTextView?.visibility = View.VISIBLE
        view?.setOnClickListener(null)
        imageView?.setZoomable(true)

        val item = items?.get(position)
        if (item is RelatedImage) {
            imageView?.load(item.bodyImageUrl, scaleType = ImageView.ScaleType.FIT_CENTER)
            subtitleTextView?.text = item.title
        } else if (item is BodyItem) {
            val url = item.imageUrl
            imageView?.load(url, scaleType = ImageView.ScaleType.FIT_CENTER)
            // Names are compared exactly. "youtube" makes the image non-zoomable, shows the
            // YouTube overlay and opens the YouTube player on tap. Any name other than these two
            // keeps a zoomable image with no click action.
            if (item.name == "youtube") {
                imageView?.setZoomable(false)
                playYoutubeImageView?.visibility = View.VISIBLE
                view?.setOnClickListener {
                    playYoutubeVideo(item, it)
                }
            } else if (item.name == "video") {
                imageView?.setZoomable(false)
                playImageView?.visibility = View.VISIBLE
                view?.setOnClickListener {
                    playVideo(item, it)
                }
            }
            // Every BodyItem gets the subtitle, including video and YouTube items.
            subtitleTextView?.text = item.imageSubtitle
        } else if (item is ViewType1003) {
            // Only this type passes a placeholder drawable, and its subtitle row is removed from
            // the layout.
            imageView?.load(item.url, R.drawable.holder_big_portada, ImageView.ScaleType.FIT_CENTER)
            subtitleTextView?.visibility = View.GONE
        }
        container.addView(view)
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only View keys are removed, matching what instantiateItem returns.
        if (obj is View) container.removeView(obj)
    }

    /**
     * A tap does nothing when attributes or href is null.
     */
    private fun playVideo(bodyItem: BodyItem, view: View) {
        bodyItem.attributes?.href?.let {
            view.navigateToVideoPlayerFragment(it)
        }
    }

    /**
     * Uses the attribute id, not href, as the navigation argument.
     */
    private fun playYoutubeVideo(bodyItem: BodyItem, view: View) {
        bodyItem.attributes?.id?.let {
            view.navigateToYoutubePlayerFragment(it)
        }
    }
}
