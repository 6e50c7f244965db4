/*
 * Plays a radio station end to end: the test builds RadioMediaService itself and registers its
 * binder, so the app's media controller can bind to it. It then opens the Radio tab, taps the
 * first station's play button and follows playback through the shared MediaControllerSingleton and
 * the mini player. The service is created before the activity launches, so the bind the controller
 * makes is already answered. The finally block destroys the service whether or not the assertions
 * pass. Every check polls through AppStart.waitFor, because the player and the views change
 * asynchronously.
 */
package com.zalnenor.jalvilin

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalnenor.jalvilin.components.mediaController.MediaControllerSingleton
import com.zalnenor.jalvilin.services.RadioMediaService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Radio tab: the stand-in's stations, played through RadioMediaService and the mini player. */
@RunWith(AppTestRunner::class)
class RadioTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aStationPlaysAndPausesFromTheMiniPlayer() {
        // Android creates the manifest's media session service when the app's MediaController binds
        // to it; Robolectric binds only what it is handed.
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The same intent is used to build the service and as the key of the shadow's bind
        // mapping, so its action and class name must match what the app's controller sends.
        val binding = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(application, RadioMediaService::class.java.name)
        val service = Robolectric.buildService(RadioMediaService::class.java, binding).create()
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            binding, ComponentName(application, RadioMediaService::class.java), service.get().onBind(binding)
        )
        try {
            val activity = AppStart.launch()
            AppStart.frontPageSections(activity)
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_radio
            // The fragment only exists after the tab switch, and requireView is called once it is
            // resumed so that it does not throw.
            AppStart.waitFor { AppStart.frontPage(activity).radioFragment?.isResumed == true }
            val stations = AppStart.frontPage(activity).radioFragment!!.requireView().findViewById<RecyclerView>(R.id.radio_rv)

            AppStart.viewWithText(stations, "Jalvilin FM 99.9")
            // Taps the row at adapter position 0; the URI checked below ties that row to the
            // /radio/fm stream.
            stations.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.playPauseButton).performClick()

            val player = MediaControllerSingleton.getController()!!
            AppStart.waitFor { player.isPlaying }
            assertEquals("${backend.server.base()}/radio/fm", player.currentMediaItem!!.localConfiguration!!.uri.toString())
            val playPause = activity.findViewById<ImageView>(R.id.mediaControllerBtnPlayPause)
            // The mini player counts as playing only when it is shown and its button has switched
            // to the pause drawable; createdFromResId compares the resource the drawable was
            // loaded from.
            AppStart.waitFor {
                activity.findViewById<View>(R.id.mediaControllerUI).isShown &&
                    shadowOf(playPause.drawable).createdFromResId == R.drawable.round_pause_24
            }
            assertEquals("Jalvilin FM 99.9", activity.findViewById<TextView>(R.id.mediaControllerRadio).text.toString())

            playPause.performClick()

            // A user pause clears playWhenReady as well as isPlaying, so checking both separates
            // it from a stream that has stalled while still meant to play.
            AppStart.waitFor { !player.playWhenReady && !player.isPlaying }
            AppStart.waitFor { shadowOf(playPause.drawable).createdFromResId == R.drawable.round_play_arrow_24 }
        } finally {
            // The service ends with the test, as with the app's process.
            service.destroy()
        }
    }
}
