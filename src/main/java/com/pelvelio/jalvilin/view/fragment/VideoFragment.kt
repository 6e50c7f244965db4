/*
 * Base class for video screens that reports playback to a PlayerViewModel, with subclasses
 * supplying the player's duration and position. Start, pause and end events go to the view model.
 * While the video plays, a handler runnable sends duration and position every ANALYTICS_DELAY
 * milliseconds until either value is null. The view model is set in onViewCreated, so the log
 * methods and onStop need that to have run.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.pelvelio.jalvilin.viewmodel.PlayerViewModel

abstract class VideoFragment : Fragment() {
    companion object {
        /**
         * Milliseconds between progress reports, so two seconds.
         */
        const val ANALYTICS_DELAY = 2000L
    }

    lateinit var playerViewModel: PlayerViewModel
    abstract fun getPlayerDuration(): Long?
    abstract fun getPlayerCurrentPosition(): Long?
    val handler = Handler()
    // Reports playback progress periodically while the player is available
    val runnable = object : Runnable {
        override fun run() {
            val duration = getPlayerDuration()
            val currentPosition = getPlayerCurrentPosition()
            if (duration != null && currentPosition != null) {
                playerViewModel.onStateChanged(duration, currentPosition)
                handler.postDelayed(this, ANALYTICS_DELAY)
            } else {
                handler.removeCallbacks(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel = ViewModelProviders.of(this).get(PlayerViewModel::class.java)
    }

    override fun onStop() {
        handler.removeCallbacks(runnable)
        playerViewModel.onClosed()
        super.onStop()
    }

    fun logVideoStarted() {
        // Duration is recorded once and in seconds: a player duration of 95000 ms is stored as 95,
        // and a null duration stays null.
        if (playerViewModel.duration == null) {
            val duration = getPlayerDuration()
            playerViewModel.duration = duration?.div(1000)
        }
        playerViewModel.onStart()
        // Removing before posting keeps only one progress loop running even when start is reported
        // repeatedly.
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    fun logVideoEnded() {
        playerViewModel.onEnded()
        fragmentManager?.popBackStackImmediate()
    }

    fun logVideoPaused() {
        playerViewModel.onPause()
        handler.removeCallbacks(runnable)
    }
}
