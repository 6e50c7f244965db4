/*
 * Supplies a ViewPager2 with three image onboarding pages. Each page is an OnboardingItemFragment
 * whose "type" argument (1–3) picks its layout, and each page's item id equals its position.
 */
package com.zalnenor.jalvilin.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalnenor.jalvilin.fragments.OnboardingItemFragment

class OnboardingAdapterImage(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Position 0..2 maps to type 1..3; for example, position 2 gives type 3.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = OnboardingItemFragment()
        fragment.arguments = Bundle().apply {
            putInt("type", position + 1)  // 1, 2, or 3
        }
        return fragment
    }

    /**
     * This must accept exactly the ids getItemId returns (0, 1, 2) so FragmentStateAdapter can
     * match and restore those pages.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId in 0..2 // itemId corresponds to position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong() // Unique and stable for each position
    }
}
