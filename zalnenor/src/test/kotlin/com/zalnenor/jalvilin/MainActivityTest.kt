package com.zalnenor.jalvilin

import com.jalvilin.stubs.zalnenor.ZalnenorServer
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app started from its launcher, against the backend stand-in (its hosts reach it through the hosts file). */
@RunWith(AppTestRunner::class)
class MainActivityTest {

    @Test
    fun theLauncherLoadsTheConfigurationAndShowsTheServedSections() {
        val backend = ZalnenorServer()
        backend.start(443)
        try {
            val activity = AppStart.launch()

            // Active sections with a known placeholder or a path; the stand-in also serves an
            // inactive one and an unknown placeholder.
            assertEquals(
                listOf("Últimas", "Portada", "En 5", "Política", "Economía", "Recetas", "Beneficios 365", "Secciones"),
                AppStart.frontPageSections(activity)
            )
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is FrontPageFragment)
            assertEquals(
                "${backend.base()}/api/mobile/v4/status/{id}",
                FirebaseDataManager.getInstance().config!!.endpoint.getStatus
            )
        } finally {
            backend.stop()
        }
    }

    @Test
    fun withTheBackendDownTheNetworkErrorDialogShows() {
        val activity = AppStart.launch()

        AppStart.waitFor { activity.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") is NetworkErrorDialog }
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer))
    }
}
