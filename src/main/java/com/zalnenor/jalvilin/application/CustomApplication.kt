/*
 * Sets up process-wide state at app start: it activates Facebook app-event logging, stores false
 * under "disable_walls" and applies the user's chosen screen mode, then applies that mode again
 * after every configuration change.
 */
package com.zalnenor.jalvilin.application

import android.app.Application
import android.content.res.Configuration
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.facebook.appevents.AppEventsLogger

class CustomApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        AppEventsLogger.activateApp(this)

        // This runs on every process start, so any earlier value under this key is reset to false
        // on each launch.
        SharedPreferencesHelper.applyValue(this, "disable_walls", false)

        applyScreenModeByUserPreferences()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This runs again after changes such as a rotation or a system night-mode switch, so the
        // stored preference is applied once more.
        applyScreenModeByUserPreferences()
    }

    /**
     * If a preference is stored but lies outside 0..3, no branch matches and the current mode
     * stays as it is. Light mode is forced only when no preference is stored.
     */
    private fun applyScreenModeByUserPreferences() {
        if (SharedPreferencesHelper.isUserPreferenceScreenModeSet(this)) {
            // 0 = light, 1 = dark, 2 = system, 3 = automatic
            when (SharedPreferencesHelper.getUserPreferenceScreenMode(this)) {
                0 -> ScreenModeHelper.applyScreenModeLight(
                    this
                )

                1 -> ScreenModeHelper.applyScreenModeDark(
                    this
                )

                2 -> ScreenModeHelper.applyScreenModeSystem(
                    this
                )

                3 -> ScreenModeHelper.applyScreenModeAutomatic(
                    this
                )
            }
        } else {
            //default screen mode is light
            ScreenModeHelper.applyScreenModeLight(this)
        }
    }
}
