/*
 * Sends events and screen views to the comScore SDK as string maps, all through
 * Analytics.notifyViewEvent. Events whose name is in the blacklist are only logged locally, and
 * user properties are ignored.
 */
package com.pelvelio.jalvilin.utils.analytics

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.comscore.Analytics

class ComscoreAnalyticsService(
    private val blackList: Collection<String>
) : AnalyticsService {

    override fun trackEvent(name: String, properties: Bundle?) {
        // A blacklisted name skips the SDK entirely, and the contains check is exact and
        // case-sensitive.
        if (!blackList.contains(name)) {
            val props = HashMap<String, String?>().apply {
                // The event name goes in before the properties, so a property with the key
                // event_name overwrites it.
                put(EVENT_NAME, name)
                properties?.let {
                    for (key in properties.keySet()) {
                        // getString returns null for values that are not strings, so those keys
                        // are sent with null values.
                        put(key, properties.getString(key))
                    }
                }
            }
            Analytics.notifyViewEvent(props)
        } else {
            Log.d(TAG, "Event $name in ComScore blackList")
        }
    }

    override fun setCurrentScreen(activity: Activity?, screenName: String) {
        val map = HashMap<String, String>()
        // A screen view is sent as a view_page event carrying the screen name. The activity
        // argument is not used.
        map[EVENT_NAME] = "view_page"
        map["screen"] = screenName
        Analytics.notifyViewEvent(map)
    }

    override fun setUserProperty(propName: String, value: String?) {
        // DO NOTHING
    }

    companion object {
        private const val TAG = "ComscoreAnalytics"
        private const val EVENT_NAME = "event_name"
    }
}
