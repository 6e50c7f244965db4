/*
 * Shows a swipeable image gallery in a ViewPager, filled from the item currently held in
 * NewsDetailsViewModel.selectedViewType, with left and right arrows that step between pages and a
 * white back button. loadImages picks the pages: for ViewType012 all its images and videos,
 * opening on the entry whose imageUrl matches the URL passed in the arguments, and for
 * ViewType1003 a single page with the arrows hidden. refreshButtons recomputes the arrows' enabled
 * state, alpha and visibility after every arrow tap and page change. Page changes also send an
 * analytics event for the shown item when the selected type is ViewType012.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.model.RelatedImage
import com.pelvelio.jalvilin.model.ViewType1003
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.utils.onPageChanged
import com.pelvelio.jalvilin.view.adapter.NewsDetailImagesAdapter
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel

/**
 * Each accessor finds the view again on every use, and requireView throws if it is called before
 * onCreateView or after the view is destroyed.
 */
private val Fragment.imagesViewPager get() = requireView().findViewById<ViewPager>(R.id.imagesViewPager)
private val Fragment.previousImageView get() = requireView().findViewById<ImageView>(R.id.previousImageView)
private val Fragment.nextImageView get() = requireView().findViewById<ImageView>(R.id.nextImageView)
private val Fragment.back get() = requireView().findViewById<View>(R.id.back)
private val Fragment.navigationArrowsContainer get() = requireView().findViewById<View>(R.id.navigationArrowsContainer)

class NewsDetailsImagesFragment : Fragment() {

    private var selectedItemUrl : String? = null
    var adapter : NewsDetailImagesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so that loadImages, which runs later from onViewCreated, knows which image to
        // open on. It stays null when there are no arguments or no such key.
        selectedItemUrl = arguments?.getString(PARAM_URL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news_details_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before refreshButtons, because the arrow state depends on the adapter's count.
        // Without an adapter the count is taken as 0.
        loadImages()
        previousImageView.setOnClickListener { goToPrevious() }
        nextImageView.setOnClickListener { goToNext() }
        (back as? ImageButton)?.let { initBackButton(it, R.color.white) }
        previousImageView.setImageDrawable(IconicsDrawable(requireContext()).icon(CommunityMaterial.Icon.cmd_arrow_left_bold_circle_outline).colorRes(R.color.white))
        nextImageView.setImageDrawable(IconicsDrawable(requireContext()).icon(CommunityMaterial.Icon.cmd_arrow_right_bold_circle_outline).colorRes(R.color.white))

        // The item is looked up by position in the same list given to the pager. Items of any
        // other type, and positions past the list (getOrNull gives null), are not tracked.
        imagesViewPager.onPageChanged { position ->
            refreshButtons()

            (NewsDetailsViewModel.selectedViewType.value as? ViewType012)?.let { viewType ->
                when (val b = adapter?.items?.getOrNull(position)) {
                    is RelatedImage -> AnalyticsManager.trackViewImage(viewType, b.bodyImageUrl)
                    is BodyItem -> AnalyticsManager.trackViewImage(viewType, b.imageUrl)
                    is ViewType1003 -> AnalyticsManager.trackViewImage(viewType, b.url)
                }
            }
        }

        // Sets the arrow state for the starting page, including a page chosen in loadImages.
        refreshButtons()

    }

    private fun goToNext() {
        // With no adapter the count 0 gives -1, so the check fails and the page never moves.
        val lastImageIndex = (imagesViewPager.adapter?.count ?: 0) - 1
        if (imagesViewPager.currentItem < lastImageIndex) {
            imagesViewPager.currentItem = imagesViewPager.currentItem + 1
        }
        refreshButtons()
    }

    private fun goToPrevious() {
        if (imagesViewPager.currentItem > 0) {
            imagesViewPager.currentItem = imagesViewPager.currentItem - 1
        }
        refreshButtons()
    }

    private fun refreshButtons() {

        // Example: 3 pages give 2, so on page 0 previous is disabled and next is enabled, and on
        // page 2 it is the reverse. With 1 page (0) or none (-1) both arrows are hidden.
        val lastImageIndex = (imagesViewPager.adapter?.count ?: 0) -1

        previousImageView.isEnabled = (imagesViewPager.currentItem > 0)
        previousImageView.alpha = if (previousImageView.isEnabled) 1F else 0.4F

        nextImageView.isEnabled = (imagesViewPager.currentItem < lastImageIndex)
        nextImageView.alpha = if (nextImageView.isEnabled) 1F else 0.4F

        // Visibility depends only on the page count. Enabled state only dims an arrow.
        previousImageView.visibility = if (lastImageIndex>0) View.VISIBLE else View.GONE
        nextImageView.visibility = if (lastImageIndex>0) View.VISIBLE else View.GONE
    }


    private fun loadImages() {

        // Reset to visible because only the ViewType1003 branch hides it. Any other selected type
        // leaves the pager with no adapter.
        navigationArrowsContainer.visibility = View.VISIBLE

        context?.let { context ->

            when (val viewType = NewsDetailsViewModel.selectedViewType.value) {
                is ViewType012 -> {
                    val items = viewType.allImagesAndVideos

                    adapter = NewsDetailImagesAdapter(context, items)
                    imagesViewPager.adapter = adapter

                    // Jump to the image the gallery was opened from
                    selectedItemUrl?.let {
                        // There is no break, so if several BodyItems share the URL the last match
                        // wins. RelatedImage and other entries never match.
                        items?.forEachIndexed { index, any ->
                            if ((any as? BodyItem)?.imageUrl == it) {
                                imagesViewPager.currentItem = index
                            }
                        }
                    }

                    // Sent once per view creation, with the selected URL, which may be null.
                    AnalyticsManager.trackGalleryOpened(viewType, selectedItemUrl)
                }

                is ViewType1003 -> {
                    adapter = NewsDetailImagesAdapter(context, arrayListOf(viewType))
                    imagesViewPager.adapter = adapter
                    // A single page, so refreshButtons would hide the arrows anyway. This also
                    // hides the whole container.
                    navigationArrowsContainer.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        /**
         * Argument key under which callers pass the URL of the image to open the gallery on.
         */
        const val PARAM_URL = "thumbUrl"
    }
}
