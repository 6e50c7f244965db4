/*
 * Single callback that receives the Fragment the implementer should switch to.
 */
package com.zalnenor.jalvilin.interfaces

import androidx.fragment.app.Fragment

interface FragmentSwitchInterface {
    fun switchFragment(fragment: Fragment)
}
