package com.pelvelio.jalvilin.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

/**
 * Records which app the user picked in the system share chooser, together with the kind of content
 * shared.
 */
class AppChooseReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The chooser puts the picked app under this key; the as? cast gives null for anything
        // else.
        val clickedComponent = intent?.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName

        // Get the view type of the shared content
        val viewTypeString = intent?.extras?.getString(VIEWTYPE)

        // Check extras aren't null
        if (viewTypeString != null && clickedComponent != null) {
            val packageName = clickedComponent.packageName

            if (packageName != null) {
                // Track the share together with the app that was chosen
                val viewType: ViewType012? = viewTypeString.toViewType() as? ViewType012
                // Only values that convert to ViewType012 are tracked; other or unknown view type
                // strings are dropped.
                viewType?.let {
                    AnalyticsManager.trackShare(it, packageName)
                }
            }
        }
    }

    companion object {
        /**
         * Extra key the sender must use for the view type string.
         */
        const val VIEWTYPE = "viewtype"
    }
}
