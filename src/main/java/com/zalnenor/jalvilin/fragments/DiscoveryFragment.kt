/*
 * Shows a vertically paged list of custom content requested under the "descubri" key, with a
 * parallax effect and a one-time tutorial. onViewCreated resolves the context, starts watching the
 * shared view model's media-controller flag and requests the content. The service answers through
 * onSuccessGetCustomContent, which builds the adapter, layout manager, snap helper and scroll
 * listener. isMediaControllerVisible keeps the latest flag, so an adapter built after the flag
 * changes starts with the right value, while later changes are pushed to the existing adapter.
 * Item clicks open a news screen through the host activity.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.DiscoveryAdapter
import com.zalnenor.jalvilin.api.customcontent.CustomContentPresenter
import com.zalnenor.jalvilin.api.customcontent.CustomContentService
import com.zalnenor.jalvilin.components.viewPager.CustomPagerSnapHelper
import com.zalnenor.jalvilin.databinding.FragmentDiscoveryBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.interfaces.DiscoveryItemClick
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.model.TapaDia
import com.zalnenor.jalvilin.utils.Constants
import com.zalnenor.jalvilin.utils.ExtensionFunctions.visiblePositions
import com.zalnenor.jalvilin.viewModel.MainViewModel

import unnamed.TutorialOverlayHelper

class DiscoveryFragment : Fragment(), CustomContentPresenter, DiscoveryItemClick {
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    private lateinit var binding: FragmentDiscoveryBinding
    private lateinit var context: Context
    private val mainViewModel: MainViewModel by activityViewModels()
    private var isMediaControllerVisible = false

    private lateinit var recyclerDiscovery: RecyclerView
    private var adapter: DiscoveryAdapter? = null
    private var currentContent: List<CustomContent> = emptyList()
    companion object {
        const val TAG = "DiscoveryFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDiscoveryBinding.inflate(inflater, container, false)
        recyclerDiscovery = binding.recyclerDiscovery
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set here because onResume reads it for analytics and onSuccessGetCustomContent
        // passes it to the adapter and layout manager.
        context = if (activity != null && isAdded) requireContext() else MainActivity()
        observeMediaControllerVisibility()
        // The service gets this fragment as its presenter, so results come back through
        // onSuccessGetCustomContent or the error callbacks.
        CustomContentService(this).getCustomContent("descubri")
    }

    private fun observeMediaControllerVisibility() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed. Before content
        // arrives the adapter is null and only the field is updated.
        mainViewModel.shouldShowUIMediaController.observe(viewLifecycleOwner) { shouldShow ->
            isMediaControllerVisible = shouldShow
            adapter?.updateMediaControllerVisibility(shouldShow)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.log(context, "Descubrir")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the interface, the exception is logged and the field
            // stays null, so item clicks then do nothing.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: ${e.message}")
        }
    }

    override fun onErrorApi(tag: String, t: Throwable) {
    }

    override fun onErrorGetCustomContent(tag: String, t: Throwable) {
    }

    override fun onSuccessGetTapaDia(tapaDia: TapaDia) {
    }

    /**
     * On each scroll, every visible item gets its distance from the scroll offset, measured in
     * item heights, which assumes all items share one height.
     */
    private fun setupParallax(recyclerView: RecyclerView) {
        // Reused by every scroll callback instead of being allocated per item.
        val viewBounds = Rect()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                layoutManager.orientation = RecyclerView.VERTICAL

                val scrollY = recyclerView.computeVerticalScrollOffset()

                layoutManager.visiblePositions().forEach { position ->
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as? DiscoveryAdapter.DiscoveryViewHolder ?: return@forEach

                    recyclerView.getDecoratedBoundsWithMargins(viewHolder.itemView, viewBounds)

                    // Offset of the item relative to the current scroll position, in item heights
                    val viewTopY = position * viewBounds.height().toFloat()
                    // Example: height 1000, position 2, scroll offset 1500 gives (2000 - 1500) /
                    // 1000 = 0.5, so the item sits half a page below the top.
                    val parallaxOffset = (viewTopY - scrollY) / viewBounds.height()

                    viewHolder.parallaxOffset = parallaxOffset
                }
            }
        })
    }

    override fun onDiscoveryItemClick(url: String) {
        val newsFragment = NewsFragment()
        val bundle = Bundle()
        // NewsFragment is expected to read the URL from the "navigation_url" argument.
        bundle.putString("navigation_url", url)
        newsFragment.arguments = bundle
        fragmentSwitchInterface?.switchFragment(newsFragment)
    }

    override fun onSuccessGetCustomContent(customContent: List<CustomContent>) {
        currentContent = customContent
        // Built with the flag cached so far, since the observer may have fired before content
        // arrived.
        adapter = DiscoveryAdapter(context, customContent, this, isMediaControllerVisible)
        binding.recyclerDiscovery.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerDiscovery.layoutManager = linearLayoutManager
        // Makes scrolling settle on one item at a time, like pages.
        val snapHelper = CustomPagerSnapHelper(binding.recyclerDiscovery)
        snapHelper.attachToRecyclerView(binding.recyclerDiscovery)
        // Added after the layout manager is set, because the listener returns early unless it
        // finds a LinearLayoutManager.
        setupParallax(binding.recyclerDiscovery)
        shouldShowTutorial()
    }

    private fun shouldShowTutorial() {
        val context = requireContext()
        val key = "key_discovery_tutorial_shown"
        // The tutorial is shown only while this preference flag is false.
        if (!SharedPreferencesHelper.getBooleanValue(context, key)) {
            TutorialOverlayHelper.show(
                requireActivity(),
                R.drawable.ic_touch,
                R.string.tutorial_discovery,
                Constants.TutorialMoveDirection.VERTICAL
            )
            // Stored right after showing, so the overlay appears once per install of the
            // preference.
            SharedPreferencesHelper.applyValue(requireContext(), key, true)
        }
    }
}
