/*
 * A ViewPager for news detail pages that keeps two pages alive on each side of the current one and
 * uses a negative page margin, so neighbouring pages overlap it. While the user scrolls, it gives
 * the two visible NewsItemDetailFragments horizontal offsets derived from the scroll fraction, and
 * it raises the current page's z so that page draws on top. When scrolling stops, both neighbours
 * of the settled page get an offset of 100. All of this happens only when the adapter is a
 * NewsDetailPagerAdapter.
 */
package com.pelvelio.jalvilin.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.view.fragment.NewsDetailFragmentContainer
import com.pelvelio.jalvilin.view.fragment.NewsItemDetailFragment

class NewsItemsViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    companion object {
        const val OFFSCREEN_PAGE_LIMIT = 2
    }

    init {
        offscreenPageLimit = OFFSCREEN_PAGE_LIMIT

        clipToPadding = false

        // The dimension is negated so that pages overlap; without resources the margin falls back
        // to 0.
        pageMargin = -(context.resources?.getDimensionPixelSize(R.dimen.newsDetailPageMargin) ?: 0)

        addOnPageChangeListener(object: SimpleOnPageChangeListener() {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                val adapter = adapter as? NewsDetailFragmentContainer.NewsDetailPagerAdapter

                if (adapter != null) {

                    // Example: position 3 with offset 0.25 gives the left page 0.25 and the right
                    // page, index 4, 0.75, so the two offsets always add up to 1.
                    val leftFragmentIndex = position
                    val rightFragmentIndex = position + 1

                    val leftFragment = adapter.getFragmentAt(leftFragmentIndex) as? NewsItemDetailFragment
                    leftFragment?.setHorizontalOffset(positionOffset)
                    leftFragment?.view?.z = 0f

                    val rightFragment = adapter.getFragmentAt(rightFragmentIndex) as? NewsItemDetailFragment
                    rightFragment?.setHorizontalOffset(1 - positionOffset)
                    rightFragment?.view?.z = 0f

                    // Keep the current page drawn above its neighbours
                    val current = adapter.getFragmentAt(currentItem)
                    current?.view?.z = 1f
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when(state) {
                    SCROLL_STATE_IDLE -> {
                        val currentPage = currentItem
                        val adapter = adapter as? NewsDetailFragmentContainer.NewsDetailPagerAdapter

                        if (adapter != null) {
                            // The neighbours on both sides are reset, whichever direction the
                            // scroll came from.
                            val previousFragment = adapter.getFragmentAt(currentPage - 1) as? NewsItemDetailFragment
                            previousFragment?.setHorizontalOffset(100f)

                            val nextFragment = adapter.getFragmentAt(currentPage + 1) as? NewsItemDetailFragment
                            nextFragment?.setHorizontalOffset(100f)
                        }
                    }
                }
            }
        })
    }
}
