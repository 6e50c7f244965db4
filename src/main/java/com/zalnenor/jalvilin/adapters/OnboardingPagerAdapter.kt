/*
 * Supplies three onboarding pages to a ViewPager2. Each page is an OnboardingPageFragment created
 * for its position and the adapter's Mode.
 */
package com.zalnenor.jalvilin.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zalnenor.jalvilin.fragments.OnboardingPageFragment

class OnboardingPagerAdapter(activity: FragmentActivity, private val mode: Mode) : FragmentStateAdapter(activity) {

    /**
     * Each id is the hash of a string built from the mode and the position, for example
     * "onboarding_IMAGE_0" for IMAGE at position 0. getItemId and containsItem both read this
     * array, so FragmentStateAdapter matches ids the same way in each.
     */
    private val stableIds = LongArray(ITEM_COUNT) { position ->
        "onboarding_${mode.name}_$position".hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        return OnboardingPageFragment.newInstance(position, mode)
    }

    override fun getItemId(position: Int): Long = stableIds[position]

    override fun containsItem(itemId: Long): Boolean = stableIds.contains(itemId)

    override fun getItemCount(): Int = ITEM_COUNT

    companion object {
        private const val ITEM_COUNT = 3
    }

    enum class Mode {
        IMAGE,
        TEXT
    }
}
