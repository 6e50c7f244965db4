/*
 * Shows GraceTimeAppliedFragment through the single-fragment host, with no arguments.
 */
package com.pelvelio.jalvilin.view.activity

import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.view.fragment.GraceTimeAppliedFragment

class GraceTimeAppliedActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return GraceTimeAppliedFragment()
    }
}
