/*
 * Shows a list of live radio streams and drives their playback through a shared Media3
 * MediaController. Once the view exists, a coroutine waits for the controller from
 * MediaControllerSingleton, registers a listener, and fills the list with either two placeholder
 * streams or the controller's first two items. It then asks RadioItemsService for the real list,
 * which reports back through the RadioItemsPresenter callbacks to rebuild the adapter or show the
 * retry layout. Taps arrive through RadioMitreItemClick and pause, seek or start the controller;
 * when nested in FrontPageFragment, a five-second timer then switches its tab. The row position,
 * the MediaItem id and the controller's playlist index are treated as the same number.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.RadioMitreAdapter
import com.zalnenor.jalvilin.adapters.RadioMitreItemClick
import com.zalnenor.jalvilin.api.radio.RadioItemsPresenter
import com.zalnenor.jalvilin.api.radio.RadioItemsService
import com.zalnenor.jalvilin.components.mediaController.MediaControllerSingleton
import com.zalnenor.jalvilin.databinding.FragmentRadioBinding
import com.zalnenor.jalvilin.dialogs.DialogHostFragment
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.interfaces.RadioPlayerInterface
import com.zalnenor.jalvilin.model.RadioItem
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import com.zalnenor.jalvilin.viewModel.MainVM
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RadioMitreFragment : Fragment(), RadioItemsPresenter, RadioMitreItemClick {

    private val mainViewModel: MainViewModel by activityViewModels()
    private val mainVM: MainVM by activityViewModels()

    /**
     * Null until the coroutine in onViewCreated obtains it; every use checks for null, so taps
     * before then do nothing.
     */
    private var mediaController: MediaController? = null
    private lateinit var _binding: FragmentRadioBinding
    private lateinit var rvRadios: RecyclerView
    private lateinit var adapter: RadioMitreAdapter
    private var radioPlayerInterface: RadioPlayerInterface? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the pending tab-switch coroutine so that a new tap or leaving the screen can cancel
     * it.
     */
    private var userInactivityJob: Job? = null
    private lateinit var radioContext: Context

    /**
     * Keeps the adapter's spinner and playback indicators in step with the shared controller.
     */
    private val mediaListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            val currentMediaIndex = player.currentMediaItemIndex
            val playbackState = player.playbackState

            // The spinner shows only while buffering with playWhenReady set; a buffering but
            // paused player, or any other state, clears it for the current index.
            if (playbackState == Player.STATE_BUFFERING && player.playWhenReady) {
                adapter.setLoadingState(currentMediaIndex, true)
            } else {
                adapter.setLoadingState(currentMediaIndex, false)
            }
            adapter.notifyPlaybackChanged()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Only the start of playback shows the media-controller UI; stopping never hides it
            // here, and isAdded skips callbacks that arrive after the fragment has left its
            // activity.
            if (isAdded && isPlaying) {
                mainViewModel.setShowUIMediaController(isPlaying)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A plain cast to the nullable type throws ClassCastException when the activity does
            // not implement RadioPlayerInterface; the catch logs it and leaves the field null, so
            // attachRadioPlayer calls are then skipped.
            radioPlayerInterface = activity as RadioPlayerInterface?
        } catch (e: ClassCastException) {
            Log.e("NewsFragment", "onAttach: ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRadioBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        radioContext = if (activity != null && isAdded) requireContext() else MainActivity()

        // Inside a DialogHostFragment there is no bottom navigation to pad for, so the inset
        // handling is skipped.
        val isEmbedded = parentFragment is DialogHostFragment

        if (!isEmbedded) {
            val bottomNavigationView = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
            with(ExtensionFunctions) {
                _binding.constraintRadioContent.applyInsetsWithFixedBottomBar(bottomNavigationView)
            }
        }

        lifecycleScope.launch {
            // Initialize and get the controller from the Singleton
            MediaControllerSingleton.initController(requireContext())
            MediaControllerSingleton.awaitReady()
            // If the singleton yields no controller, the coroutine ends here and the list is never
            // set up.
            mediaController = MediaControllerSingleton.getController() ?: return@launch
            mediaController?.addListener(mediaListener)

            rvRadios = _binding.radioRv

            // Determine initial list
            val initialMediaItems = if (mediaController?.mediaItemCount == 0) {
                // With an empty playlist, two placeholder items with ids 0 and 1 and blank text
                // fill the list until the service answers; they are only shown, not given to the
                // controller.
                listOf(
                    MediaItem.Builder()
                        .setMediaId("0")
                        .setUri("https://playerservices.streamtheworld.com/api/livestream-redirect/FM999_56.mp3?dist=jalvilin_app")
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setStation("La100")
                                .setTitle(" ")
                                .setSubtitle(" ")
                                .setDescription(" ")
                                .build()
                        )
                        .build(),
                    MediaItem.Builder()
                        .setMediaId("1")
                        .setUri("https://playerservices.streamtheworld.com/api/livestream-redirect/AM790_56.mp3?dist=jalvilin_app")
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setStation("Radio Mitre")
                                .setTitle(" ")
                                .setSubtitle(" ")
                                .setDescription(" ")
                                .build()
                        )
                        .build()
                )
            } else {
                // Otherwise the list mirrors the controller's first two playlist entries, so it
                // matches what is already loaded.
                mediaController?.let { listOf(it.getMediaItemAt(0), it.getMediaItemAt(1)) } ?: emptyList()
            }

            layoutManager = LinearLayoutManager(radioContext, RecyclerView.VERTICAL, false)
            adapter = RadioMitreAdapter(radioContext, initialMediaItems, this@RadioMitreFragment)
            rvRadios.layoutManager = layoutManager
            rvRadios.adapter = adapter

            // The request starts only once the adapter and layout manager exist, since its success
            // path replaces the adapter using that layout manager.
            getRadios()
        }

        val buttonRetryRadio = _binding.radioErrorLayoutRetry
        buttonRetryRadio.setOnClickListener {
            getRadios()
            HapticHelper.vibrate(radioContext)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so each return to the screen is counted again.
        AnalyticsHelper.log(radioContext, "Radio")
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the pending tab switch and hides any loading indicator that an
        // unanswered request left showing.
        cancelInactivityTimer()
        mainViewModel.showLoadingIndicator.value = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelInactivityTimer()
        // The controller is shared and outlives this view, so the listener must be removed or it
        // would keep calling into this fragment's adapter.
        mediaController?.removeListener(mediaListener)
    }

    /**
     * Builds a fresh adapter over the given items and reuses the existing layout manager instead
     * of updating the old adapter.
     */
    private fun loadRadios(mediaItems: List<MediaItem>) {
        val context = requireContext()
        adapter = RadioMitreAdapter(context, mediaItems, this)
        rvRadios.layoutManager = layoutManager
        rvRadios.adapter = adapter
    }

    private fun getRadios() {
        // The indicator is cleared again in onSuccessGetRadioItems, showError or onPause.
        mainViewModel.showLoadingIndicator.value = true
        RadioItemsService(this).getRadioItems()
    }

    override fun onSuccessGetRadioItems(radioItems: List<RadioItem>) {
        // Runs on the main dispatcher before touching views, and returns if the view is gone by
        // the time the answer arrives.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isAdded || view == null) return@launch
            _binding.radioErrorLayout.setVisibility(View.GONE)
            _binding.radioRv.setVisibility(View.VISIBLE)
            mainViewModel.showLoadingIndicator.postValue(false)

            val newMediaItems = radioItems.mapIndexed { index, item ->
                val displayTitle = if (item.programName != null) {
                    SpannableString("${item.programName} - ${item.host}, ${item.team}").apply {
                        setSpan(StyleSpan(Typeface.BOLD), item.programName!!.length + 3, length, 0)
                    }
                } else {
                     SpannableString("")
                }

                // The id is the item's position as a string; mediaItemClick parses it back as the
                // controller index.
                MediaItem.Builder()
                    .setMediaId(index.toString())
                    .setUri(item.urlStream)
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setStation(item.name)
                            .setTitle(item.programName)
                            .setSubtitle(item.schedule)
                            .setDisplayTitle(displayTitle)
                            .setConductor(item.host)
                            .setDescription(item.description)
                            .setArtworkUri(item.image?.let { Uri.parse(it) })
                            .build()
                    )
                    .build()
            }

            val controller = mediaController
            // A playlist already in the controller is left untouched, so whatever it holds keeps
            // playing; only an empty controller receives the new items.
            if (controller != null && controller.mediaItemCount == 0) {
                controller.setMediaItems(newMediaItems)
            }

            // Published through the activity-scoped view model, so other screens of the same
            // activity see the same list.
            mainViewModel.mediaItemsLiveData.value = newMediaItems
            loadRadios(newMediaItems)
        }
    }

    override fun onErrorGetRadioItems(tag: String, t: Throwable) {
        // A failed fetch shows the retry layout without logging, unlike onErrorApi.
        showError()
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        showError()
        Log.e("RadioMitreFragment", "Error en getRadios: ${t.localizedMessage}")
    }

    private fun showError() {
        // Same guard as the success path, so a late failure after the view is destroyed does
        // nothing.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isAdded || view == null) return@launch
            mainViewModel.showLoadingIndicator.postValue(false)
            _binding.radioRv.setVisibility(View.GONE)
            _binding.radioErrorLayout.setVisibility(View.VISIBLE)
        }
    }

    override fun mediaItemClick(mediaId: String, mediaName: String) {
        // The id is the playlist index, as set when the items are built.
        val clickedIndex = Integer.parseInt(mediaId)
        val controller = mediaController ?: return

        adapter.clearAllLoadingStates()
        // The player is attached on every tap except one that will pause the item already playing.
        if (!(controller.currentMediaItemIndex == clickedIndex && controller.isPlaying)) {
            radioPlayerInterface?.attachRadioPlayer()
        }

        // Tapping the playing item pauses it; any other tap, including on the current but paused
        // item, shows that row's spinner, jumps to the stream's default position and plays.
        if (controller.currentMediaItemIndex == clickedIndex && controller.isPlaying) {
            controller.pause()
            cancelInactivityTimer()
        } else {
            adapter.setLoadingState(clickedIndex, true)
            controller.seekToDefaultPosition(clickedIndex)
            controller.play()
            // The timer only runs when this list is nested in FrontPageFragment, because it later
            // casts parentFragment to that type.
            if (parentFragment is FrontPageFragment) {
                startInactivityTimer()
            }
        }
        AnalyticsHelper.log(radioContext, "Reproducción: $mediaName")
    }

    private fun startInactivityTimer() {
        // Cancelling first keeps at most one timer pending, so each new play restarts the full
        // wait.
        userInactivityJob?.cancel()
        userInactivityJob = lifecycleScope.launch {
            // 5 * 1000 gives a 5000 ms wait.
            delay(5 * 1000.toLong())
            // After the wait, the tab switches only if the view is still at least STARTED and the
            // activity is a MainActivity that is neither finishing nor destroyed.
            if (isAdded && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                if (activity != null && activity is MainActivity && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    (parentFragment as FrontPageFragment).selectTab(R.id.tab_tapa)
                }
            }
        }
    }

    private fun cancelInactivityTimer() {
        userInactivityJob?.cancel()
    }

    companion object {
        const val TAG = "RadioMitreFragment"
    }
}
