/*
 * Opens TagDetailFragment, copying the tag_slug and tag_name extras from the launching intent into
 * its arguments.
 */
package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.TagDetailFragment

class TagDetailActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        val fragment = TagDetailFragment()
        // The slug is required: without it no arguments are set and any tag_name is dropped.
        intent.extras?.getString("tag_slug")?.let{
            val b = Bundle()
            b.putString("tag_slug", it)
            intent?.extras?.getString("tag_name")?.let {
                b.putString("tag_name", it)
            }
            fragment.arguments  = b
        }
        return fragment
    }
}
