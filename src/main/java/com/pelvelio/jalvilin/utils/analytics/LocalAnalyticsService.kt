/*
 * Backend that writes every analytics call to Logcat instead of sending it anywhere.
 */
package com.pelvelio.jalvilin.utils.analytics

import android.app.Activity
import android.os.Bundle
import android.util.Log

class LocalAnalyticsService : AnalyticsService {

    override fun setUserProperty(propName: String, value: String?) {
        Log.d(TAG, "User property: $propName : $value")
    }

    override fun trackEvent(name: String, properties: Bundle?) {
        var b = ""
        properties?.let {
            for (key in properties.keySet()) {
                // Each property appends " key: value.", so {id=5} gives " id: 5.". With no
                // properties, the message ends right after "name : ".
                b += " $key: ${properties[key]}."
            }
        }
        Log.d(TAG, "$name : $b")
    }

    override fun setCurrentScreen(activity: Activity?, screenName: String) {
        Log.d(TAG, "Current screen: $screenName")
    }

    companion object {
        const val TAG = "LocalAnalytics"
    }
}
