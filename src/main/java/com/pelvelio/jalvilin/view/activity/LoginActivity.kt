package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.BackPressHandler
import com.pelvelio.jalvilin.view.fragment.LoginFragment

/**
 * Hosts LoginFragment. The paywall flag is handed on only when the intent carries it, and back is
 * ignored while the fragment says so (during a login).
 */
class LoginActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment = LoginFragment()
        if (intent.hasExtra(LoginFragment.FROM_PAYWALL)) {
            fragment.arguments = Bundle().apply {
                putBoolean(LoginFragment.FROM_PAYWALL, intent.getBooleanExtra(LoginFragment.FROM_PAYWALL, false))
            }
        }
        return fragment
    }

    override fun onBackPressed() {
        val handler = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BackPressHandler
        if (handler?.isBackPressAllowed() != false) {
            super.onBackPressed()
        }
    }
}
