/*
 * Plays the video at the URL passed under VIDEO_URL full-screen with an ExoPlayer, feeding its
 * state changes into VideoFragment's reporting methods. onViewCreated builds a progressive HTTP
 * media source, creates and prepares the player with autoplay, and attaches it to the PlayerView.
 * Later lifecycle methods reach the player only through that view. The player is stopped in
 * onStop, prepared again in onStart and released in onDestroyView. Full-screen window flags are
 * added while the fragment is resumed and cleared on pause.
 */
package com.pelvelio.jalvilin.view.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.pelvelio.jalvilin.R

class VideoPlayerFragment : VideoFragment() {
    companion object {
        const val VIDEO_URL = "videoUrl"
    }

    override fun getPlayerDuration(): Long? {
        // Null when the view has no player, which ends VideoFragment's progress loop; ExoPlayer
        // returns C.TIME_UNSET while the duration is still unknown.
        return requireView().findViewById<PlayerView>(R.id.playerView)?.player?.duration
    }

    override fun getPlayerCurrentPosition(): Long? {
        return requireView().findViewById<PlayerView>(R.id.playerView)?.player?.currentPosition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_video_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoUrl = arguments?.getString(VIDEO_URL)
        playerViewModel.url = videoUrl
        val videoUri = Uri.parse(videoUrl)

        val mediaSource = buildMediaSource(videoUri)
        val exoPlayer = ExoPlayer.Builder(requireContext(), DefaultRenderersFactory(requireContext()))
            .setTrackSelector(DefaultTrackSelector(requireContext()))
            .setLoadControl(DefaultLoadControl())
            .build()
        // Passing true starts the new source from its beginning.
        exoPlayer.setMediaSource(mediaSource, true)
        exoPlayer.prepare()
        // Playback starts by itself once prepared, so reaching STATE_READY with playWhenReady true
        // triggers logVideoStarted.
        exoPlayer.playWhenReady = true
        exoPlayer.addListener(object : Player.Listener {
            // Ended pops the back stack through logVideoEnded, ready while playing starts
            // reporting, and ready while paused stops it. Buffering and idle states report
            // nothing.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    logVideoEnded()
                } else if (playbackState == Player.STATE_READY && playWhenReady) {
                    logVideoStarted()
                } else if (playbackState == Player.STATE_READY && !playWhenReady) {
                    logVideoPaused()
                }
            }
        })
        // Attaching the player to the view is what lets the getters and lifecycle methods find it
        // later.
        requireView().findViewById<PlayerView>(R.id.playerView)?.player = exoPlayer
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onStart() {
        super.onStart()
        // Prepares the player again after onStop left it idle; does nothing while it is prepared.
        requireView().findViewById<PlayerView>(R.id.playerView)?.player?.prepare()
    }

    override fun onStop() {
        super.onStop()
        // Stopping leaves the player idle but not released, so onStart can prepare it again.
        requireView().findViewById<PlayerView>(R.id.playerView)?.player?.stop()
    }

    override fun onDestroyView() {
        // Uses the nullable view rather than requireView; release frees the player for good, after
        // which it cannot be prepared again.
        view?.findViewById<PlayerView>(R.id.playerView)?.player?.release()
        super.onDestroyView()
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Loads the URL as a single progressive stream over HTTP, sending a fixed user agent
        // string.
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("exoplayer-codelab")
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }
}
