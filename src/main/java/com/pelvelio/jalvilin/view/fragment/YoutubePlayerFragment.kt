/*
 * Embeds a YouTube player in this screen by adding a YouTubePlayerSupportFragment as a child in
 * onCreateView, initializing it on each resume and releasing it on each pause. onViewCreated
 * copies the video id from the arguments into playerViewModel. onResume calls initializeVideo,
 * whose initialization callback stores the player, attaches the listeners and loads that id. The
 * playback listeners pass pause, start and end events on to logVideoPaused, logVideoStarted and
 * logVideoEnded. youTubePlayer is the shared state: it is null between onPause and the next
 * successful initialization, so every query returns null and every action does nothing in that
 * window.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.pelvelio.jalvilin.R

/**
 * A simple [Fragment] subclass.
 */
class YoutubePlayerFragment : VideoFragment() {
    /*****************************
     * GETTERS AND SETTERS
     */
    var isInFullscreen: Boolean = false
        /**
         * Written only by fullScreenListener, so it holds the last fullscreen state the player
         * reported and stays false until the first report.
         */
        private set

    /*****************************
     * VARIABLES
     */
    private var mYoutubePlayerFragment: YouTubePlayerSupportFragment? = null
    /**
     * Non-null only from onInitializationSuccess until onPause.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private val youTubePlaybackEventListener = object : YouTubePlayer.PlaybackEventListener {
        override fun onPlaying() {

        }

        override fun onPaused() {
            logVideoPaused()
        }

        override fun onStopped() {

        }

        override fun onBuffering(b: Boolean) {

        }

        override fun onSeekTo(i: Int) {

        }
    }
    private val mYoutubePlayerStateChangeListener = object : YouTubePlayer.PlayerStateChangeListener {
        override fun onLoading() {

        }

        override fun onLoaded(s: String) {

        }

        override fun onAdStarted() {

        }

        override fun onVideoStarted() {
            logVideoStarted()
        }

        override fun onVideoEnded() {
            logVideoEnded()
        }

        override fun onError(errorReason: YouTubePlayer.ErrorReason) {

        }
    }
    private val onInitializedListener = object : YouTubePlayer.OnInitializedListener {

        override fun onInitializationSuccess(provider: YouTubePlayer.Provider,
                                             player: YouTubePlayer, wasRestored: Boolean) {
            Log.d(TAG, "onInitializationSuccess wasRestored $wasRestored")
            // The player is stored before the listeners are attached so that requestVideoUrl,
            // called last, can load the video through it.
            youTubePlayer = player
            youTubePlayer?.setPlaybackEventListener(youTubePlaybackEventListener)
            youTubePlayer?.setPlayerStateChangeListener(mYoutubePlayerStateChangeListener)
            youTubePlayer?.setOnFullscreenListener(fullScreenListener)
            // Loads playerViewModel.youtubeId, which onViewCreated took from the arguments.
            requestVideoUrl()
        }

        override fun onInitializationFailure(provider: YouTubePlayer.Provider,
                                             youTubeInitializationResult: YouTubeInitializationResult) {

        }
    }
    private val fullScreenListener = object : YouTubePlayer.OnFullscreenListener {
        override fun onFullscreen(fullscreen: Boolean) {
            isInFullscreen = fullscreen
        }
    }

    /*****************************
     * LIFECYCLE
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val view = view

        // Turning off isSaveFromParentEnabled on each direct child makes the root's state saving
        // skip them, so the embedded player's views are not saved with this fragment.
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                child?.isSaveFromParentEnabled = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // When there are no arguments, youtubeId keeps whatever value playerViewModel already
            // had.
            playerViewModel.youtubeId = arguments?.getString(YoutubePlayerFragment.VIDEO_ID)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the reference to the player fragment
        mYoutubePlayerFragment = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // inflate fragment_youtube_video_player layout
        val view = inflater.inflate(R.layout.fragment_youtube_video_player, container, false)
        // Instantiate Video Player
        mYoutubePlayerFragment = YouTubePlayerSupportFragment.newInstance()
        // The child is placed in the media_item_video container, and commit only schedules the
        // transaction, so the child is not yet attached when this method returns.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.media_item_video, mYoutubePlayerFragment!!)
        transaction.commit()
        return view
    }

    private fun initializeVideo() {
        Log.d(TAG, "initializeVideo")
        // onPause always nulls the player, so each resume after a pause goes through initialize
        // again; the else branch runs only while a player is still held.
        if (youTubePlayer == null) {
            // Youtube Video Player
            mYoutubePlayerFragment!!.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListener)
        } else {
            requestVideoUrl()
        }
    }

    private fun requestVideoUrl() {
        youTubePlayer?.loadVideo(playerViewModel.youtubeId)
    }

    /**
     * Both getters convert the player's Int milliseconds to Long, and both give null when there is
     * no player.
     */
    override fun getPlayerDuration(): Long? =
        youTubePlayer?.durationMillis?.toLong()

    override fun getPlayerCurrentPosition(): Long? =
        youTubePlayer?.currentTimeMillis?.toLong()

    /**
     * Returns null rather than false when there is no player.
     */
    fun isPlaying(): Boolean? {
        return youTubePlayer?.isPlaying
    }

    /*****************************
     * ACTIVITY LIFECYCLE
     */
    override fun onResume() {
        super.onResume()
        initializeVideo()
    }

    override fun onPause() {
        super.onPause()
        youTubePlayer?.pause()
        // The player is released and dropped on every pause, so the next onResume builds a new one
        // through initializeVideo.
        youTubePlayer?.release()
        youTubePlayer = null
    }

    /*****************************
     * ACTIONS
     */
    fun play() {
        youTubePlayer?.play()
    }

    fun exitFullScreen() {
        youTubePlayer!!.setFullscreen(false)
    }

    fun pause() {
        youTubePlayer?.pause()
    }

    companion object {

        /*****************************
         * CONSTANTS
         */
        private val TAG = YoutubePlayerFragment::class.java.simpleName
        /**
         * Argument key under which callers pass the video id that onViewCreated reads.
         */
        val VIDEO_ID = "mediaItem"
    }
}
