/*
 * Launches MainActivity through AppStart against the Backend rule's server and checks what the
 * start does: the sections shown from the served configuration, the device status and last access
 * it reports, the network error dialog's retries, the first-run onboarding that leads into sign-in
 * through Browser, and the crash report and restart. The server can be stopped and started again
 * inside a test, and connectivity is switched through Robolectric's ConnectivityManager shadow.
 */
package com.zalnenor.jalvilin

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zalnenor.jalvilin.activities.CrashActivity
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.activities.OnboardingActivity
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The app started from its launcher, against the backend stand-in (its hosts reach it through the hosts file). */
@RunWith(AppTestRunner::class)
class MainActivityTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun theLauncherLoadsTheConfigurationAndShowsTheServedSections() {
        val activity = AppStart.launch()

        // Active sections with a known placeholder or a path; the stand-in also serves an
        // inactive one and an unknown placeholder.
        assertEquals(
            listOf("Últimas", "Portada", "En 5", "Política", "Economía", "Recetas", "Beneficios 365", "Secciones"),
            AppStart.frontPageSections(activity)
        )
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is FrontPageFragment)
        // The loaded status endpoint keeps its {id} placeholder and has the test server's base as
        // host, so its requests reach the Backend rule.
        assertEquals(
            "${backend.server.base()}/api/mobile/v4/status/{id}",
            FirebaseDataManager.getInstance().config!!.endpoint.getStatus
        )
    }

    @Test
    fun theStartRegistersTheDeviceAndReportsItsStatusAndLastAccess() {
        val activity = AppStart.launch()

        AppStart.waitFor { backend.server.lastAccesses().isNotEmpty() }
        // Exactly one last-access report is expected, carrying the stored device ID and
        // NOT_LOGGED_IN for a reader who never signed in.
        val access = backend.server.lastAccesses().single()
        assertEquals(SharedPreferencesHelper.getDeviceID(activity), access.path("deviceId").asText())
        assertEquals("NOT_LOGGED_IN", access.path("currentUserStatus").asText())
    }

    @Test
    fun theNetworkErrorDialogRetriesUntilTheBackendAnswers() {
        // With the server stopped and the network inactive before launch, the start ends on the
        // network error dialog.
        backend.server.stop()
        val network = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        val offline = AppStart.launch()
        // The dialog is looked up in whichever activity is current, since a retry can replace the
        // activity.
        fun retry() = (AppStart.current().supportFragmentManager.findFragmentByTag("ErrorDialogFragment") as NetworkErrorDialog)
            .requireView().findViewById<View>(R.id.botonError).performClick()
        AppStart.waitFor { offline.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") is NetworkErrorDialog }

        retry()
        assertSame(offline, AppStart.current())

        // Back online, with the backend still down: the configuration can't be loaded.
        network.setDefaultNetworkActive(true)
        retry()
        // The retry starts a new activity, which again ends on the dialog with no screen behind
        // it.
        AppStart.waitFor { AppStart.current() !== offline && AppStart.current().supportFragmentManager.findFragmentByTag("ErrorDialogFragment") is NetworkErrorDialog }
        assertNull(AppStart.screen(AppStart.current()))

        // With the server back on port 443, the next retry loads the configuration and all eight
        // served sections appear.
        backend.server.start(443)
        retry()
        AppStart.waitFor { AppStart.screen(AppStart.current()) is FrontPageFragment }
        assertEquals(8, AppStart.frontPageSections(AppStart.current()).size)
    }

    @Test
    fun theFirstRunShowsTheOnboardingWhoseRegisterButtonSignsIn() {
        Browser.install()
        val activity = AppStart.launch()
        val onboarding = AppStart.open(Browser.waitForStarted { it.component?.className == OnboardingActivity::class.java.name })
        val register = onboarding.findViewById<View>(R.id.onboarding_button_register)
        // Next is clicked until the onboarding reaches the page where the register button is
        // shown.
        AppStart.waitFor {
            onboarding.findViewById<View>(R.id.onboarding_button_next).performClick()
            register.isShown
        }
        register.performClick()

        // The register button asks for MainActivity; delivering it to the running activity starts
        // the sign-in that Browser then answers.
        AppStart.deliver(Browser.waitForStarted { it.component?.className == MainActivity::class.java.name })
        Browser.answer(Browser.REGISTRADA)
        AppStart.waitFor { SharedPreferencesHelper.getAuthID(activity) == Browser.REGISTRADA.id }
        AppStart.closeAll()

        AppStart.frontPageSections(AppStart.launch())
        // A second launch must not start OnboardingActivity again.
        assertTrue(AppStart.startedIntents().none { it.component?.className == OnboardingActivity::class.java.name })
    }

    @Test
    fun aCrashIsReportedAndTheAppRestartsWithAMessage() {
        AppStart.frontPageSections(AppStart.launch())
        // An uncaught exception on another thread sets off the app's crash handling; join waits
        // for that thread to end before the checks.
        Thread { throw IllegalStateException("prueba de fallo") }.apply { start() }.join()

        AppStart.start(Browser.waitForStarted { it.component?.className == CrashActivity::class.java.name })
        AppStart.waitFor { backend.server.crashReports().isNotEmpty() }
        assertTrue(backend.server.crashReports().single().toString().contains("prueba de fallo"))
        // After the report, MainActivity is started again and shows the crash message.
        val restarted = AppStart.start(Browser.waitForStarted { it.component?.className == MainActivity::class.java.name })
        AppStart.viewWithText(restarted.window.decorView, restarted.getString(R.string.error_app_crash))
    }
}
