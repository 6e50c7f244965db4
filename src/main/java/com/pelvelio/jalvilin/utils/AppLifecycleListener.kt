/*
 * Observes a lifecycle and reacts to its start and stop events. On start it reloads the subscribe
 * button state. On stop it marks the app as backgrounded and stores the current time in
 * milliseconds on MainViewModel. Both events report the transition to Analytics.
 */
package com.pelvelio.jalvilin.utils

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.comscore.Analytics
import com.pelvelio.jalvilin.viewmodel.MainViewModel

class AppLifecycleListener : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d(TAG, "onMoveToForeground: ")
        MainViewModel.reloadSuscribeButton()
        Analytics.notifyEnterForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Log.d(TAG, "onMoveToBackground: ")
        MainViewModel.isInBackground = true
        MainViewModel.backgroundTime = System.currentTimeMillis()
        Analytics.notifyExitForeground()
    }

    companion object {
        const val TAG= "AppLifecycleListener"
    }
}
