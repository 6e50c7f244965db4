/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are scoped to the activity.
 */
package com.zalnenor.jalvilin.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreLambda1(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
