/*
 * Opens VideoPlayerFragment with the video URL from the launching intent.
 */
package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.VideoPlayerFragment

class VideoPlayerActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_URL = "videoUrl"
    }

    override fun createFragment(): Fragment {
        val fragment = VideoPlayerFragment()
        // The URL is passed on under the same videoUrl key; if the extra is missing the fragment
        // gets no arguments.
        intent.extras?.getString(EXTRA_URL)?.let{
            val b = Bundle()
            b.putString("videoUrl", it)
            fragment.arguments  = b
        }
        return fragment
    }
}
