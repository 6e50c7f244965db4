/*
 * Compact player bar that mirrors a media3 MediaController's station, program title and playback
 * state, and lets the user toggle play/pause, stop playback, or open a detail dialog. attach()
 * stores the controller and view model and builds a Player.Listener. The window attach and detach
 * callbacks add and remove that listener, so it only delivers updates while the view is on screen.
 * viewModel is lateinit, so attach must run before the close button or the bar itself is clicked.
 */
package com.zalnenor.jalvilin.components.mediaController

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController

import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.fragments.RadioMitreFragment
import com.zalnenor.jalvilin.services.RadioMediaService
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import com.zalnenor.jalvilin.viewModel.MainViewModel

class MediaControllerUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val textLayout: LinearLayout
    private val tvTitle: TextView
    private val tvProgram: TextView
    private val btnPlayPause: ImageView
    private val btnClose: ImageView
    private val loadingSpinner: ProgressBar
    /**
     * Stays null until attach; the play/pause click and the window callbacks do nothing while it
     * is null.
     */
    private var controller: MediaController? = null
    private var listener: Player.Listener? = null
    private lateinit var viewModel : MainViewModel

    init {
        inflate(context, R.layout.view_media_controller, this)

        textLayout = findViewById(R.id.mediaControllerTextLayout)
        tvTitle = findViewById(R.id.mediaControllerRadio)
        tvProgram = findViewById(R.id.mediaControllerProgram)
        btnPlayPause = findViewById(R.id.mediaControllerBtnPlayPause)
        loadingSpinner = findViewById(R.id.mediaControllerLoadingSpinner)
        btnClose = findViewById(R.id.mediaControllerBtnClose)

        // A TextView only runs marquee scrolling while selected, so this lets long titles scroll
        // if the layout uses marquee ellipsizing.
        tvTitle.isSelected = true
        tvProgram.isSelected = true

        btnPlayPause.setOnClickListener {
            controller?.let { ctrl ->
                if (ctrl.isPlaying) ctrl.pause() else ctrl.play()
                // Refreshes the bar right away instead of waiting for the next listener callback.
                updateUI(ctrl)
            }
        }

        // Hides the bar through the view model, clears the shared controller holder, then tells
        // the service to stop.
        btnClose.setOnClickListener {
            viewModel.setShowUIMediaController(false)
            MediaControllerSingleton.clear()
            RadioMediaService.sendStopIntent(context)
        }

        this.setOnClickListener(){
            var fm : FragmentManager? = null
            // The dialog opens only when the view model holds a non-empty media item list and the
            // context is a FragmentActivity; otherwise the click does nothing or just logs.
            if(viewModel.mediaItemsLiveData.value != null && !viewModel.mediaItemsLiveData.value.isNullOrEmpty() ) {
                if (context is FragmentActivity) {
                    fm = context.supportFragmentManager
                }

                if (fm == null) {
                    Log.w("RadioMitreDialog", "No FragmentManager available from context")
                    return@setOnClickListener
                }
                with(ExtensionFunctions) { fm.showDialogByThisFragment(
                    RadioMitreFragment(),
                    "RadioMitreFragment"
                ) }
            }
        }
    }

    /**
     * Each call replaces the previous listener, which is registered only while the view is attached.
     */
    fun attach(controller: MediaController , viewModel : MainViewModel) {
        // Unhooks the previous listener from the previous controller before either is replaced, so
        // an old controller stops driving this view.
        listener?.let { this.controller?.removeListener(it) }
        this.controller = controller
        this.viewModel = viewModel
        updateUI(controller)

        // The listener captures the controller passed to this call, not the field.
        val newListener = object : Player.Listener {

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                updateUI(controller)
            }

            // onEvents fires once per batch of player changes, so the icon and spinner are
            // resynced from the player's current state each time.
            override fun onEvents(player: Player, events: Player.Events) {
                updatePlayPauseIcon(player.playbackState, player.playWhenReady)
                updateLoadingSpinner(player.playbackState)

            }
        }
        listener = newListener
        // When not yet attached, onAttachedToWindow registers it later instead.
        if (isAttachedToWindow) controller.addListener(newListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val ctrl = controller
        val l = listener
        if (ctrl != null && l != null) {
            ctrl.addListener(l)
            // Resyncs because playback or metadata may have changed while detached.
            updateUI(ctrl)
        }
    }

    override fun onDetachedFromWindow() {
        listener?.let { controller?.removeListener(it) }
        super.onDetachedFromWindow()
    }

    private fun updateUI(controller: MediaController) {
        val metadata = controller.mediaMetadata
        // A missing station or title shows as empty text rather than keeping the previous value.
        tvTitle.text = metadata?.station ?: ""
        tvProgram.text = metadata?.displayTitle ?: ""

        updatePlayPauseIcon(controller.playbackState, controller.playWhenReady)
    }

    private fun updatePlayPauseIcon(state: Int, playWhenReady: Boolean) {
        // Pause shows only in STATE_READY with playWhenReady true; for example, BUFFERING with
        // playWhenReady true still picks the play arrow, although the spinner hides the button
        // then.
        val drawable = if (state == Player.STATE_READY && playWhenReady)
            R.drawable.round_pause_24
        else
            R.drawable.round_play_arrow_24

        btnPlayPause.setImageDrawable(
            ResourcesCompat.getDrawable(context.resources, drawable, context.theme)
        )
    }

    private fun updateLoadingSpinner(state: Int) {
        // During buffering the spinner takes the button's place; INVISIBLE keeps the button's
        // layout space so the bar does not shift.
        if (state == Player.STATE_BUFFERING) {
            loadingSpinner.visibility = VISIBLE
            btnPlayPause.visibility = INVISIBLE
        } else {
            loadingSpinner.visibility = GONE
            btnPlayPause.visibility = VISIBLE
        }
    }
}
