/*
 * Stores the user's chosen screen mode and applies the matching AppCompat night mode. Each apply
 * method saves one of the four codes through SharedPreferencesHelper, then sets the default night
 * mode, which affects the whole app. getCurrentScreenMode reads back the stored code.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import java.time.LocalDateTime

//Clase que permite realizar diversas operaciones relacionadas a los ajustes del teléfono
object ScreenModeHelper {
    const val LIGHT = 0
    const val DARK = 1
    const val SYSTEM = 2
    const val AUTOMATIC = 3

    fun getCurrentScreenMode(context: Context): Int {
        return SharedPreferencesHelper.getUserPreferenceScreenMode(context)
    }

    fun applyScreenModeLight(context: Context) {
        SharedPreferencesHelper.setUserPreferenceScreenMode(context, LIGHT)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    fun applyScreenModeDark(context: Context) {
        SharedPreferencesHelper.setUserPreferenceScreenMode(context, DARK)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    fun applyScreenModeSystem(context: Context) {
        SharedPreferencesHelper.setUserPreferenceScreenMode(context, SYSTEM)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    fun applyScreenModeAutomatic(context: Context) {
        SharedPreferencesHelper.setUserPreferenceScreenMode(context, AUTOMATIC)
        val currentTime = LocalDateTime.now()
        // Light applies only for hours 7 to 20. At 06:59 the hour is 6, so dark is chosen. The
        // choice is made once per call and does not follow the clock afterwards.
        if(currentTime.hour > 6 && currentTime.hour < 21) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES )
        }
    }

}
