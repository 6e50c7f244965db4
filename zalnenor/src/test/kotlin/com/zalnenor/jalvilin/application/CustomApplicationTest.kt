package com.zalnenor.jalvilin.application

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On a device the Facebook SDK starts from its own content provider before the application;
 * Robolectric starts no content providers, so the test does that step and then starts
 * CustomApplication as the system does: attach, then onCreate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomApplicationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private fun startApplication(): CustomApplication {
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(context)
        val application = CustomApplication()
        Application::class.java.getDeclaredMethod("attach", Context::class.java)
            .apply { isAccessible = true }
            .invoke(application, context)
        application.onCreate()
        return application
    }

    @Test
    fun theScreenModeChosenInSettingsIsAppliedAtTheNextStart() {
        ScreenModeHelper.applyScreenModeDark(context)
        SharedPreferencesHelper.applyValue(context, "disable_walls", true)
        resetNightMode()

        startApplication()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertFalse(SharedPreferencesHelper.getBooleanValue(context, "disable_walls"))
    }

    @Test
    fun withoutAStoredModeLightIsAppliedAndAConfigurationChangeReappliesTheStoredOne() {
        val application = startApplication()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ScreenModeHelper.LIGHT, ScreenModeHelper.getCurrentScreenMode(context))

        SharedPreferencesHelper.setUserPreferenceScreenMode(context, ScreenModeHelper.SYSTEM)
        application.onConfigurationChanged(Configuration(context.resources.configuration))

        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
