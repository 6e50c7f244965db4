/*
 * Checks that CustomApplication.onCreate restores the stored screen mode and resets the
 * disable_walls flag. Dark mode is stored through ScreenModeHelper, and the default night mode is
 * then cleared to UNSPECIFIED so that only onCreate can set it back to YES. disable_walls is set
 * to true first, so its reset to false shows.
 */
package com.zalnenor.jalvilin.application

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.zalnenor.jalvilin.AppTestRunner
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The app started from the manifest; onCreate again is the next start of the process. */
@RunWith(AppTestRunner::class)
class CustomApplicationTest {
    private val application: CustomApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun theScreenModeChosenInSettingsIsAppliedAtTheNextStart() {
        // Before any choice is stored, the app starts in light mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        ScreenModeHelper.applyScreenModeDark(application)
        SharedPreferencesHelper.applyValue(application, "disable_walls", true)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)

        application.onCreate()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(SharedPreferencesHelper.getBooleanValue(application, "disable_walls"))
    }
}
