/*
 * Forwards events, screens and user properties to Firebase Analytics. Before logging, event
 * properties are filtered: keys that AnalyticsManager reports as global are dropped, and each
 * remaining value is converted to a string.
 */
package com.pelvelio.jalvilin.utils.analytics

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsService : AnalyticsService {
    /**
     * This is obtained from the default Firebase app when the service is constructed, so Firebase
     * must already be initialised by then.
     */
    private var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun trackEvent(
        name: String,
        properties: Bundle?
    ) {
        val bundle = Bundle().apply {
            properties?.let {
                for (key in properties.keySet()) {
                    if (!AnalyticsManager.isGlobalProperty(key)) {
                        val value = properties.get(key)
                        // Any value type is turned into a string with toString, and null values
                        // are skipped.
                        value?.toString()?.let {
                            // Only strings of at most 99 characters are kept. A 100-character
                            // value is dropped entirely rather than truncated.
                            if (it.length < 100) {
                                putString(key, it)
                            }
                        }
                    }
                }
            }
        }

        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun setCurrentScreen(activity: Activity?, screenName: String) {
        // When the activity is null, the screen change is ignored.
        activity?.let {
            firebaseAnalytics.setCurrentScreen(activity, screenName, null)
        }
    }

    override fun setUserProperty(propName: String, value: String?) {
        firebaseAnalytics.setUserProperty(propName, value)
    }
}
