/*
 * Holds one shared MediaController connected to RadioMediaService. initController builds it
 * asynchronously and then completes readyDeferred. awaitReady suspends until that happens, and
 * getController returns the current instance or null. clear releases the controller and starts a
 * new readiness cycle.
 */
package com.zalnenor.jalvilin.components.mediaController

import android.content.ComponentName
import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.zalnenor.jalvilin.services.RadioMediaService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.guava.await

object MediaControllerSingleton {

    private var mediaController: MediaController? = null
    private var readyDeferred = CompletableDeferred<Unit>()

    suspend fun initController(context: Context) {
        // Once a controller exists, the call returns at once, and readyDeferred has already been
        // completed.
        if (mediaController != null) return

        val sessionToken = SessionToken(
            context,
            ComponentName(context, RadioMediaService::class.java)
        )

        val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
        // This suspends until the session connects. If the future fails, the exception propagates
        // and readyDeferred stays incomplete.
        mediaController = controllerFuture.await()
        readyDeferred.complete(Unit)
    }

    suspend fun awaitReady() {
        readyDeferred.await()
    }

    fun getController(): MediaController? = mediaController

    fun clear() {
        mediaController?.stop()
        mediaController?.release()
        mediaController = null
        // Current waiters are released even without a controller, and
        // getController may then return null. Later waiters wait for the next controller.
        if (!readyDeferred.isCompleted) readyDeferred.complete(Unit)
        // A fresh deferred is created so the next initController call signals readiness again.
        readyDeferred = CompletableDeferred()
    }
}
