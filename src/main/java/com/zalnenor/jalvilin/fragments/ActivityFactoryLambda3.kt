/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws when
 * the fragment is detached.
 */
package com.zalnenor.jalvilin.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda3(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
