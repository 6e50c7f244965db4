/*
 * Shows a vertical, page-snapping list of discovery content and opens a tapped item's link in a
 * NewsFragment. While the view is at least STARTED and the device is online, it collects the view
 * model's UI state: Success builds the adapter and wires snapping, parallax and position saving,
 * then restores the saved position and may show the tutorial once, while Error shows a retry
 * panel. The view model and the media-controller flag come from activity-scoped view models, so
 * the saved position outlives this view. The shared video player is paused when the fragment
 * pauses or is hidden and released when the view is destroyed.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.DiscoveryAdapter
import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.components.viewPager.CustomPagerSnapHelper
import com.zalnenor.jalvilin.databinding.FragmentDiscoveryBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.interfaces.DiscoveryItemClick
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.repositories.DescubrirRepository
import com.zalnenor.jalvilin.utils.Constants
import com.zalnenor.jalvilin.utils.ExtensionFunctions.visiblePositions
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.videoPlayer.VideoPlayer
import com.zalnenor.jalvilin.viewModel.DescubrirVM
import com.zalnenor.jalvilin.viewModel.MainViewModel
import kotlinx.coroutines.launch
import unnamed.TutorialOverlayHelper

/**
 * Receives item taps from the adapter through DiscoveryItemClick and forwards navigation to the
 * hosting activity.
 */
class DescubrirFragment : Fragment(), DiscoveryItemClick {

    companion object {
        const val TAG = "DiscoveryFragment"
    }

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Stays null when the activity does not implement FragmentSwitchInterface, and item taps then
     * do nothing.
     */
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null

    lateinit var binding: FragmentDiscoveryBinding
    private var recyclerDiscovery: RecyclerView? = null
    private lateinit var context: Context

    /**
     * Reset in onCreateView, so a recreated view collects state again and gets a new adapter bound
     * to its new RecyclerView.
     */
    var didFragmentRun = false
    /**
     * Holds the latest value from mainViewModel so that an adapter built later starts in the
     * current media-controller state.
     */
    var isMediaControllerVisible = false
    var currentContent: List<CustomContent> = emptyList()

    /**
     * Scoped to the activity, so the factory only runs when the view model is first created, and
     * the UI state and last known position outlive this fragment's view.
     */
    val viewModel: DescubrirVM by activityViewModels {
        val cci = RetrofitBuilder.initRetrofit().create(CustomContentInterface::class.java)
        val repository = DescubrirRepository(cci)
        DescubrirVM.DescubrirFragmentVMFactory(repository)
    }

    var adapter: DiscoveryAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface makes this cast throw, and the catch
            // only logs it.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: ${e.message}")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscoveryBinding.inflate(inflater, container, false)
        recyclerDiscovery = binding.recyclerDiscovery
        didFragmentRun = false
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context = if (activity != null && isAdded) requireContext() else MainActivity()

        //MediaController visibility logic
        observeMediaControllerVisibility()

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Returning here ends only this pass, and repeatOnLifecycle runs the block again
                // on the next move to STARTED, so content can still load after a later return
                // while online.
                if (!Utils.isOnline(context)) return@repeatOnLifecycle
                // Once content has been shown, later returns to STARTED skip collecting
                // again, so the existing adapter and scroll position are kept instead of rebuilt.
                if (didFragmentRun) return@repeatOnLifecycle

                // Collect the UI state
                viewModel.uiState.collect { state ->
                    when (state) {
                        is DescubrirVM.UiState.Loading -> {
                        }

                        is DescubrirVM.UiState.Success -> {
                            currentContent = state.items

                            // Build a new adapter for the received items
                            adapter = DiscoveryAdapter(
                                context,
                                currentContent,
                                this@DescubrirFragment,
                                isMediaControllerVisible
                            )

                            binding.recyclerDiscovery.adapter = adapter
                            binding.recyclerDiscovery.layoutManager = LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )

                            // PagerSnapHelper setup if not already attached
                            if (binding.recyclerDiscovery.onFlingListener == null) {
                                val snapHelper = CustomPagerSnapHelper(binding.recyclerDiscovery)
                                snapHelper.attachToRecyclerView(binding.recyclerDiscovery)
                            }

                            setupParallax(binding.recyclerDiscovery)
                            setupRecyclerViewScrollListener()
                            // Restores the position that the idle-scroll listener saved in the
                            // activity-scoped view model, which is 0-based and saved by the last
                            // view if the fragment was rebuilt.
                            binding.recyclerDiscovery.scrollToPosition(viewModel.getLastKnownAdapterPosition())
                            shouldShowTutorial()
                        }

                        is DescubrirVM.UiState.Error -> {
                            // The collect keeps running, so the state that follows retryApiCall
                            // arrives through this same when block.
                            binding.descubrirError.isVisible = true
                            binding.retryDescubrir.setOnClickListener {
                                binding.descubrirError.isVisible = false
                                viewModel.retryApiCall()
                            }
                        }
                    }
                    // Set only after Success, which arms the early return
                    // above.
                    if (state is DescubrirVM.UiState.Success) didFragmentRun = true
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onPause only pauses the shared player, and releasing it is left to onDestroyView.
        VideoPlayer.getExoPlayer(requireContext()).pause()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, using the context stored in onViewCreated.
        AnalyticsHelper.log(context, "Descubrir")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        VideoPlayer.releaseExoPlayer()
    }

    private fun observeMediaControllerVisibility() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and is not left
        // pointing at a destroyed adapter.
        mainViewModel.shouldShowUIMediaController.observe(viewLifecycleOwner) { isVisible ->
            isMediaControllerVisible = isVisible
            adapter?.updateMediaControllerVisibility(isVisible)
        }
    }

    fun setupRecyclerViewScrollListener() {
        binding.recyclerDiscovery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Save current position when scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        val firstVisiblePosition = it.findFirstVisibleItemPosition()
                        viewModel.setLastKnownAdapterPosition(firstVisiblePosition)

                    }
                }
            }
        })
    }


    /**
     * Gives each visible item its distance from the top of the list, measured in item heights, for
     * the view holder to use as a parallax offset.
     */
    fun setupParallax(recycler: RecyclerView) {
        val viewBounds = Rect()
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when (val layoutManager = recycler.layoutManager) {
                    is LinearLayoutManager -> {
                        layoutManager.orientation = RecyclerView.VERTICAL

                        val visiblePositions = layoutManager.visiblePositions()
                        // The total vertical offset, in pixels, that the list has scrolled from
                        // its top.
                        val scrolledY = recyclerView.computeVerticalScrollOffset()

                        for (i in visiblePositions) {
                            val holder =
                                recycler.findViewHolderForAdapterPosition(i) as? DiscoveryAdapter.DiscoveryViewHolder
                                    ?: continue

                            recyclerView.getDecoratedBoundsWithMargins(holder.itemView, viewBounds)

                            // Every item is treated as having this item's height, including
                            // margins, when its position in the list is worked out.
                            val height = viewBounds.height()
                            val heightDouble = height.toFloat()

                            // after translation, at which position the view actually is
                            val pos = i * heightDouble

                            // The item's top edge relative to the list's top edge, in pixels.
                            val offset = pos - scrolledY

                            // For example, with height 1000, item 2 and scrolledY 1500: pos is
                            // 2000, offset is 500, and the value is 0.5; it is 0 when the item is
                            // aligned at the top and negative once the item is above it.
                            val parallaxOffset = offset / height

                            holder.parallaxOffset = parallaxOffset
                        }
                    }
                }
            }
        })
    }

    override fun onDiscoveryItemClick(url: String) {
        val newsFragment = NewsFragment()
        val bundle = Bundle()
        // NewsFragment reads the link from its arguments under the "navigation_url" key.
        bundle.putString("navigation_url", url)
        newsFragment.arguments = bundle

        fragmentSwitchInterface?.switchFragment(newsFragment)
    }

    fun shouldShowTutorial(){
        // The flag is stored straight after showing the overlay, so the tutorial appears only once
        // for as long as that preference is kept.
        if (!SharedPreferencesHelper.getBooleanValue(requireContext(), "key_discovery_tutorial_shown")) {
            TutorialOverlayHelper.show(
                activity = requireActivity(),
                iconRes = R.drawable.ic_touch,
                text = R.string.tutorial_discovery,
                moveDirection = Constants.TutorialMoveDirection.VERTICAL
            )
            SharedPreferencesHelper.applyValue(requireContext(), "key_discovery_tutorial_shown", true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // requireContext throws when the fragment is not attached, and runCatching absorbs
            // that along with any failure from the player.
            runCatching {
                VideoPlayer.getExoPlayer(requireContext()).pause() // Pause instead of release
            }
        }
    }
}
