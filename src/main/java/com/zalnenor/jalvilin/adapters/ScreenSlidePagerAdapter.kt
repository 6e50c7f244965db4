/*
 * Creates one WebViewFragment page for each url in navigationUrls, in a FragmentPagerAdapter that
 * resumes only the visible page. The page count is read once, at construction.
 */
package com.zalnenor.jalvilin.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalnenor.jalvilin.fragments.WebViewFragment

class ScreenSlidePagerAdapter(fm: FragmentManager, private var navigationUrls: MutableList<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val pages = navigationUrls.size



    override fun getCount(): Int = pages

    override fun getItem(position: Int): Fragment {
        val slide =
            WebViewFragment().apply {
                // A url that does not contain "http" anywhere is also stored as offline_content;
                // navigation_url is set in every case.
                arguments = Bundle().apply {
                    // Sin "http" se trata como contenido offline
                    if(!navigationUrls[position].contains("http"))
                        putString("offline_content", navigationUrls[position])
                    putString("navigation_url", navigationUrls[position])
                }
            }
        return slide
    }
}
