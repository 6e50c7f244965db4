/*
 * Opens NewsDetailsImagesFragment with the image URL taken from the launching intent.
 */
package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.NewsDetailsImagesFragment

class NewsDetailsImagesActivity : SingleFragmentActivity() {

    companion object {
        const val IMAGE_URL_EXTRA = "PARAM_URL"
    }

    override fun createFragment(): Fragment {
        val fragment = NewsDetailsImagesFragment()

        intent.extras?.getString(IMAGE_URL_EXTRA)?.let {
            val b = Bundle()
            // The URL read from PARAM_URL is handed on under thumbUrl; without it the fragment
            // gets no arguments.
            b.putString("thumbUrl", it)
            fragment.arguments  = b
        }

        return fragment
    }
}
