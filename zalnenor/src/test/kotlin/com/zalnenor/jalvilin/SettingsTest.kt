/*
 * Goes from the profile menu of a signed-in reader to the settings screen, then checks that each
 * screen-mode radio button sets AppCompat's default night mode. It also checks that the recreated
 * activity has the matching night bit in its configuration. The zone is saved when the test object
 * is built and restored after each test, because atLocalHour changes the process-wide default time
 * zone. The clock is set to noon, so the automatic choice is expected to resolve to light
 * (MODE_NIGHT_NO).
 */
package com.zalnenor.jalvilin

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.zalnenor.jalvilin.activities.SettingsActivity
import com.zalnenor.jalvilin.fragments.MiPerfilFragment
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.ScreenModeHelperTest
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.TimeZone

/** The settings screen, reached from the profile of a signed-in reader, on a phone that shows the whole profile menu. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsTest {
    @get:Rule
    val backend = Backend()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    @Test
    fun theThemeSettingAppliesEachMode() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ArticleTest.signIn(context, "auth0|lector-registrado", "token-lector-registrado", "Lucía")
        val main = AppStart.launch()
        AppStart.frontPageSections(main)
        main.findViewById<Toolbar>(R.id.toolbar_front_page).menu.findItem(R.id.profile).actionView!!.performClick()
        val profile = AppStart.waitForScreen<MiPerfilFragment>(main)
        // Drains the intents recorded so far, so that single() below sees only the one the tap
        // starts.
        AppStart.startedIntents()
        AppStart.tap(AppStart.viewWithText(profile.requireView(), "Preferencias"))
        val settings = AppStart.startedIntents().single()
        assertEquals(SettingsActivity::class.java.name, settings.component!!.className)
        // Robolectric records started intents without starting them, so the settings activity is
        // started here from the captured intent.
        AppStart.start(settings)
        ScreenModeHelperTest.atLocalHour(12)

        for ((choice, mode) in listOf(
            R.id.rb_modo_de_pantalla_oscuro to AppCompatDelegate.MODE_NIGHT_YES,
            R.id.rb_modo_de_pantalla_automatico to AppCompatDelegate.MODE_NIGHT_NO,
            R.id.rb_modo_de_pantalla_sistema to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            R.id.rb_modo_de_pantalla_claro to AppCompatDelegate.MODE_NIGHT_NO
        )) {
            // Each change recreates the screens in the new mode.
            AppStart.current().findViewById<View>(choice).performClick()
            // Only the dark choice expects the night bit; the follow-system choice is expected to
            // resolve to day under this configuration.
            val night = mode == AppCompatDelegate.MODE_NIGHT_YES
            // AppStart.current() is looked up on every pass because each change replaces the
            // activity.
            AppStart.waitFor {
                AppCompatDelegate.getDefaultNightMode() == mode &&
                    (AppStart.current().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) == night
            }
        }
        // The last choice in the loop, light, is the one left in the stored preference.
        assertEquals(ScreenModeHelper.LIGHT, SharedPreferencesHelper.getUserPreferenceScreenMode(context))
    }
}
