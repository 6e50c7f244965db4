/*
 * Hosts HomeFragment and, each time it resumes, keeps the stored notification preference in step
 * with the system setting.
 */
package com.pelvelio.jalvilin.view.activity

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment

import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.view.fragment.HomeFragment

class MainActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return HomeFragment()
    }

    override fun onResume() {
        super.onResume()

        // On the first run, notifications are switched on without checking the system and the flag
        // is cleared, so later resumes take the sync branch.
        if (PreferencesHelper.firstRun) {
            PreferencesHelper.enableNotifications()
            PreferencesHelper.firstRun = false
        } else {
            val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // Only a mismatch changes anything; equal values leave the preferences untouched and
            // track nothing.
            if (notificationsEnabled && !PreferencesHelper.notificationsEnabled) {
                PreferencesHelper.enableNotifications()
            } else if (!notificationsEnabled && PreferencesHelper.notificationsEnabled) {
                AnalyticsManager.trackSettingsAction("disable_notifications")
                PreferencesHelper.disableNotifications()
            }
        }
    }
}
