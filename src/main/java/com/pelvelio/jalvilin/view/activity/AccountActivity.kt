package com.pelvelio.jalvilin.view.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.AccountFragment

/**
 * Hosts AccountFragment. The update flag is handed on only when the intent carries it; without it
 * the fragment refreshes the user.
 */
class AccountActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment = AccountFragment()
        if (intent.hasExtra(AccountFragment.UPDATE_USER)) {
            fragment.arguments = Bundle().apply {
                putBoolean(AccountFragment.UPDATE_USER, intent.getBooleanExtra(AccountFragment.UPDATE_USER, true))
            }
        }
        return fragment
    }
}
