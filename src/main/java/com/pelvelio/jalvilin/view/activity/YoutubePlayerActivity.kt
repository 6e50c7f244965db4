/*
 * Opens YoutubePlayerFragment with the video id from the launching intent.
 */
package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.YoutubePlayerFragment

class YoutubePlayerActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_VIDEO_ID = "videoId"
    }

    override fun createFragment(): Fragment {
        val fragment = YoutubePlayerFragment()

        intent.extras?.getString(EXTRA_VIDEO_ID)?.let{
            val b = Bundle()
            // The id is re-keyed from videoId to the fragment's own VIDEO_ID constant; no id means
            // no arguments.
            b.putString(YoutubePlayerFragment.VIDEO_ID, it)
            fragment.arguments  = b
        }

        return fragment
    }
}
