/*
 * Reports video playback milestones to analytics, identifying the video by url or, failing that,
 * by youtubeId. sent remembers which start and quartile events were already tracked, so each of
 * them fires at most once per view model. Pause, end and close are tracked every time they occur.
 */
package com.pelvelio.jalvilin.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

import java.util.ArrayList

class PlayerViewModel(app: Application) : AndroidViewModel(app) {
    var url : String? = null
    var youtubeId : String? = null
    var duration : Long? = null
    val sent = ArrayList<String>()


    /**
     * percent is position over duration times 100: for example, 30 of 120 seconds gives 25, so
     * first_quartile fires. The ranges don't overlap, so a jump from 10% to 80% skips
     * first_quartile and midpoint. 100% or more tracks nothing.
     */
    fun onStateChanged(duration: Long, currentPosition: Long) {
        val percent = (currentPosition.toDouble() / duration * 100)
        if(percent >= 25 && percent < 50) {
            if(!sent.contains("first_quartile")) {
                track("first_quartile")
                sent.add("first_quartile")
            }
        } else if(percent >= 50 && percent < 75) {
            if(!sent.contains("midpoint")) {
                track("midpoint")
                sent.add("midpoint")
            }
        } else if(percent >= 75 && percent < 100) {
            if(!sent.contains("third_quartile")) {
                track("third_quartile")
                sent.add("third_quartile")
            }
        }
    }

    fun onStart() {
        if(!sent.contains("start")) {
            track("start")
            sent.add("start")
        }
    }

    fun onPause() {
        track("pause")
    }

    fun onEnded() {
        track("ended")
    }

    fun onClosed() {
        track("close")
    }

    /**
     * url wins when both are set, and nothing is sent when both are null. The duration sent is the
     * property, not onStateChanged's argument.
     */
    fun track(state: String) {
        if(url != null) {
            AnalyticsManager.trackVideoState(event = state, url = url, duration = duration)
        } else if(youtubeId != null) {
            AnalyticsManager.trackVideoState(event = state, youtubeId = youtubeId, duration = duration)
        }
    }

}
