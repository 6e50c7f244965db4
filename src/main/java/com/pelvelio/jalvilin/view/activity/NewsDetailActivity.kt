/*
 * Opens NewsDetailFragmentContainer, passing along the news id and source extras from the
 * launching intent.
 */
package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.NewsDetailFragmentContainer

class NewsDetailActivity : SingleFragmentActivity() {

    companion object {
        const val EXTRA_NOTA_ID = "newId"
        const val EXTRA_SOURCE = "source"
    }

    override fun createFragment(): Fragment {
        val fragment = NewsDetailFragmentContainer()

        // Arguments are set only when the id extra exists; without it the source is ignored too
        // and the fragment gets no arguments.
        intent.extras?.getString(EXTRA_NOTA_ID)?.let{
            val b = Bundle()
            b.putString(EXTRA_NOTA_ID, it)
            intent.extras?.getString(EXTRA_SOURCE)?.let {
                b.putString(EXTRA_SOURCE, it)
            }
            fragment.arguments  = b
        }

        return fragment
    }
}
