/*
 * Common contract through which events, the current screen and user properties reach an analytics
 * backend.
 */
package com.pelvelio.jalvilin.utils.analytics

import android.app.Activity
import android.os.Bundle

interface AnalyticsService {
    fun trackEvent(name: String, properties: Bundle? = null)
    fun setCurrentScreen(activity: Activity?, screenName: String)
    fun setUserProperty(propName: String, value: String?)
}
