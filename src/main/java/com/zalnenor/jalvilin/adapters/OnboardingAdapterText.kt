/*
 * Supplies three text onboarding pages through OnboardingItemFragment, passing types 4–6 and
 * reporting item ids 100–102.
 */
package com.zalnenor.jalvilin.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalnenor.jalvilin.fragments.OnboardingItemFragment

class OnboardingAdapterText(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Position 1, for example, yields type 5 and, through getItemId, id 101.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = OnboardingItemFragment()
        fragment.arguments = Bundle().apply {
            putInt("type", position + 4)  // 4, 5, or 6
        }
        return fragment
    }

    /**
     * This is kept in step with getItemId so FragmentStateAdapter recognises these ids, which
     * differ from the image adapter's 0..2.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId in 100..102 // Item id range for text layouts
    }

    override fun getItemId(position: Int): Long {
        return (position + 100).toLong() // Unique range for text layouts
    }
}
