/*
 * Shows TabOrderFragment through the single-fragment host, with no arguments.
 */
package com.pelvelio.jalvilin.view.activity

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.TabOrderFragment

class TabOrderActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return TabOrderFragment()
    }
}
