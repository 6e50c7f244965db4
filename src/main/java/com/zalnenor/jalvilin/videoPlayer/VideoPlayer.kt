/*
 * Keeps one shared ExoPlayer, built lazily from the application context and reused until
 * releaseExoPlayer frees it; the next request then builds a fresh one.
 */
package com.zalnenor.jalvilin.videoPlayer

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

object VideoPlayer {
    private var exoPlayer: ExoPlayer? = null

    fun getExoPlayer(context: Context): ExoPlayer {
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context.applicationContext).build()
        }

        return exoPlayer!!
    }

    fun releaseExoPlayer() {

        exoPlayer?.release()
        exoPlayer = null
    }
}
