/*
 * Pages onboarding slides in a ViewPager, one page per Onboarding item, each with an image, a
 * title and a text. instantiateItem inflates a page, fills in the text, starts a Glide image load,
 * adds the page to the container and returns the page view itself as the key for that page.
 * isViewFromObject and destroyItem both rely on that key being the view.
 */
package com.zalnenor.jalvilin.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zalnenor.jalvilin.databinding.OnboardingItemBinding
import com.zalnenor.jalvilin.model.Onboarding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class OnboardingAdapter(private val context: Context, private var onboarding: List<Onboarding>) : PagerAdapter() {

    override fun getCount(): Int {
        return onboarding.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The page is inflated without a parent. It is attached to the container further down with
        // addView.
        val binding = OnboardingItemBinding.inflate(inflater)
        val onboardingSlideLayout = binding.root
        val slideView = binding.slide
        val titleView = binding.title
        val descriptionView = binding.text
        val progressBar = binding.progressBar

        val onboardingItem: Onboarding = onboarding[position]
        titleView.text = onboardingItem.title
        descriptionView.text = onboardingItem.text

        // On success the listener shows the image, hides the progress bar and reveals the title
        // and text. Returning true from onResourceReady tells Glide the result was handled, so
        // Glide does not set the image on the target itself; that is why setImageDrawable is
        // called here. Returning false from onLoadFailed lets Glide's usual failure handling run,
        // and the progress bar stays shown.
        Glide.with(context)
                .load(onboardingItem.image)
                .addListener(object : RequestListener<Drawable?> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        slideView.setImageDrawable(resource)
                        progressBar.visibility = View.GONE
                        titleView.visibility = View.VISIBLE
                        descriptionView.visibility = View.VISIBLE
                        return true
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                        return false
                    }
                }).into(slideView)

        (container as ViewPager).addView(onboardingSlideLayout, 0)
        return onboardingSlideLayout
    }

    /**
     * Removes the view that instantiateItem returned as the key for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
