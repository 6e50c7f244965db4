/*
 * Shows SettingsFragment through the single-fragment host, with no arguments.
 */
package com.pelvelio.jalvilin.view.activity

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.SettingsFragment

class SettingsActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return SettingsFragment()
    }
}
