/*
 * Shows a list of recipe items and opens a NewsFragment for the one the user taps, through the
 * host activity's FragmentSwitchInterface. While the view is at least STARTED, the fragment
 * collects RecetasVM.uiState. Loading turns on the shared loading indicator in MainViewModel,
 * Error shows a tappable retry layout, and Success builds a new adapter and swipe-refresh
 * coordinator. Both view models are scoped to the activity, so the loaded state outlives this
 * fragment's view. didFragmentRun records that at least one state was received, and
 * swipeCoordinator lives only as long as the view.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.RecetasAdapter
import com.zalnenor.jalvilin.adapters.RecyclerViewItemClick
import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.databinding.FragmentRecetasBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SwipeRefreshCoordinator
import com.zalnenor.jalvilin.helpers.attachCoordinator
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.repositories.RecetasRepository
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.zalnenor.jalvilin.viewModel.RecetasVM

import kotlinx.coroutines.launch

class RecetasFragment : Fragment(), RecyclerViewItemClick {
    companion object {
        const val TAG = "RecetasFragment"
    }

    internal lateinit var binding: FragmentRecetasBinding
    private lateinit var recetasAdapter: RecetasAdapter
    internal var swipeCoordinator: SwipeRefreshCoordinator? = null
    private lateinit var context: Context
    internal var didFragmentRun = false

    private var fragmentSwitchInterface: FragmentSwitchInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement FragmentSwitchInterface, the cast throws, the
            // error is logged and the field stays null, so item clicks then do nothing.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: " + e.message)
        }
    }

    internal val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The factory runs only when the activity has no RecetasVM yet, building the repository over a
     * Retrofit CustomContentInterface.
     */
    internal val viewModel: RecetasVM by activityViewModels {
        val recetasRepository = RecetasRepository(
            RetrofitBuilder.initRetrofit().create(CustomContentInterface::class.java)
        )
        RecetasVM.RecetasFragmentVMFactory(recetasRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecetasBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context = if (activity != null && isAdded) {
            requireContext()
        } else {
            MainActivity()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on stop and runs again from the top each time the view
            // returns to STARTED, so the online check below is repeated on every restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The first subscription needs a connection; after a first run every restart
                // subscribes again
                if (!didFragmentRun && !Utils.isOnline(context)) return@repeatOnLifecycle
                // Collection stays active while STARTED, so retries and swipe refreshes still
                // render here. didFragmentRun lets a restart subscribe again even when offline.
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        RecetasVM.RecetasUiState.Loading -> {
                            // Only this branch turns the indicator on; showError and showRecetas
                            // turn it off again.
                            mainViewModel.showLoadingIndicator.value = true
                        }
                        is RecetasVM.RecetasUiState.Error -> {
                            showError()
                            // The listener is replaced on each Error, so one tap hides the layout
                            // and starts exactly one retry.
                            binding.recetasErrorLayout.setOnClickListener {
                                hideError()
                                viewModel.retryApiCall()
                            }
                            // swipeCoordinator stays null until a first Success, so an error on
                            // the first load skips this call.
                            swipeCoordinator?.finish(true)
                        }
                        is RecetasVM.RecetasUiState.Success -> {
                            // Clears any earlier plain listener, and every Success replaces the
                            // coordinator with a new one bound to the current view lifecycle.
                            binding.recetasRefresh.setOnRefreshListener(null)
                            swipeCoordinator = binding.recetasRefresh.attachCoordinator(viewLifecycleOwner) {
                                // The list stays hidden during the swipe retry until the next
                                // Success makes it visible again in showRecetas.
                                binding.rvRecetas.visibility = View.GONE
                                viewModel.retryApiCall()
                                HapticHelper.vibrate(context)
                            }
                            showRecetas(uiState.recetas)
                            swipeCoordinator?.finish(true)
                        }
                    }
                    // Set after every state, Loading included, so a later restart subscribes even
                    // when offline.
                    didFragmentRun = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.log(context, "Recetas")
    }

    override fun onPause() {
        super.onPause()
        // Clears the indicator so a pending Loading state does not leave it showing over the next
        // screen.
        mainViewModel.showLoadingIndicator.value = false
    }

    private fun showRecetas(recetas: List<CustomContent>) {
        binding.rvRecetas.visibility = View.VISIBLE
        // postValue applies the change later on the main thread, unlike the direct assignment used
        // for Loading.
        mainViewModel.showLoadingIndicator.postValue(false)

        // Each Success builds a new adapter and layout manager instead of updating the existing
        // list.
        recetasAdapter = RecetasAdapter(context, recetas, this)
        binding.rvRecetas.adapter = recetasAdapter
        binding.rvRecetas.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        (binding.rvRecetas.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun showError() {
        // Skipped entirely when the fragment has no activity, so the layout keeps its previous
        // visibility.
        activity?.runOnUiThread {
            mainViewModel.showLoadingIndicator.postValue(false)
            binding.recetasErrorLayout.visibility = View.VISIBLE
        }
    }

    private fun hideError() {
        binding.recetasErrorLayout.visibility = View.GONE
    }

    override fun itemClick(url: String) {
        val newsFragment = NewsFragment()
        val argumentBundle = Bundle()
        // NewsFragment reads the link from the "navigation_url" argument; buttonClick builds the
        // same bundle.
        argumentBundle.putString("navigation_url", url)
        newsFragment.arguments = argumentBundle
        fragmentSwitchInterface?.switchFragment(newsFragment)
    }

    override fun buttonClick(url: String) {
        val newsFragment = NewsFragment()
        val argumentBundle = Bundle()
        argumentBundle.putString("navigation_url", url)
        newsFragment.arguments = argumentBundle
        fragmentSwitchInterface?.switchFragment(newsFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the coordinator tied to the destroyed view, so a new view starts without one until
        // its first Success.
        swipeCoordinator = null
    }
}
