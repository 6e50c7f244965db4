/*
 * Swaps the update manager of the started activity's coordinator, by reflection, for Play's
 * FakeAppUpdateManager. It then drives the coordinator through three priorities: 1 shows no
 * dialog, and 2 shows one flexible-update dialog and none again for the same version code 80.
 * Priority 4 starts the immediate flow once the activity comes back to the foreground, and it
 * blocks navigation. Dialog counts are compared with those already shown at launch.
 */
package com.zalnenor.jalvilin.helpers

import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.zalnenor.jalvilin.AppStart
import com.zalnenor.jalvilin.AppTestRunner
import com.zalnenor.jalvilin.Backend
import com.zalnenor.jalvilin.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Which update the running app asks for by the update's priority: Play's own test double of its
 * update service stands in the coordinator of the started app for the service.
 */
@RunWith(AppTestRunner::class)
class InAppUpdateCoordinatorTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun priorityTwoOffersAFlexibleUpdateOncePerVersionAndFourForcesAnImmediateOne() {
        val activity = AppStart.launch()
        AppStart.frontPageSections(activity)
        val coordinator = MainActivity::class.java.getDeclaredField("updateCoordinator").apply { isAccessible = true }
            .get(activity) as InAppUpdateCoordinator
        val play = FakeAppUpdateManager(activity)
        InAppUpdateCoordinator::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(coordinator, play)
        val shown = ShadowDialog.getShownDialogs().size

        play.setUpdateAvailable(80)
        play.setUpdatePriority(1)
        coordinator.checkFlexibleOnCreate()
        // Idling the main looper runs the queued update-info callbacks before the dialog count is
        // compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        play.setUpdatePriority(2)
        coordinator.checkFlexibleOnCreate()
        AppStart.waitFor { ShadowDialog.getShownDialogs().size == shown + 1 }
        ShadowDialog.getLatestDialog().dismiss()
        // A second check for the same version after the dialog is dismissed must not show another
        // one.
        coordinator.checkFlexibleOnCreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertFalse(play.isImmediateFlowVisible)

        play.setUpdatePriority(4)
        // Priority 4 is not checked by a direct call; the check runs when the activity goes to the
        // background and returns.
        AppStart.sendBehind(activity)
        AppStart.bringBack(activity)
        AppStart.waitFor { play.isImmediateFlowVisible }
        assertTrue(coordinator.shouldBlockNavigation())
    }
}
