package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.SubscribeFragment

/**
 * Hosts SubscribeFragment. The manual flag (opened by the user rather than by the paywall) is
 * handed on only when the intent carries it.
 */
class SubscribeActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment = SubscribeFragment()
        if (intent.hasExtra(SubscribeFragment.ARG_MANUAL_MESSAGE)) {
            fragment.arguments = Bundle().apply {
                putBoolean(SubscribeFragment.ARG_MANUAL_MESSAGE, intent.getBooleanExtra(SubscribeFragment.ARG_MANUAL_MESSAGE, false))
            }
        }
        return fragment
    }
}
