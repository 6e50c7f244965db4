/*
 * Shows a list of items fetched through an activity-scoped view model, along with a shared loading
 * flag, an error layout with retry and pull-to-refresh. When the view is created, it collects the
 * view model's UI state while the view lifecycle is STARTED. Loading raises the loading flag in
 * MainViewModel. Success rebuilds the list from the first content entry, and Error shows the error
 * layout. Tapping an item opens NewsFragment through the host activity's FragmentSwitchInterface.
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.RecyclerViewItemClick
import com.zalnenor.jalvilin.adapters.ResumenIAAdapter
import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.databinding.FragmentResumenIaBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SwipeRefreshCoordinator
import com.zalnenor.jalvilin.helpers.attachCoordinator
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.model.CustomContentItem
import com.zalnenor.jalvilin.repositories.ResumenIARepository
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.zalnenor.jalvilin.viewModel.ResumenIAVM
import kotlinx.coroutines.launch

/**
 * Passes itself to the adapter as the click receiver, so row clicks come back to itemClick.
 */
class ResumenIAFragment : Fragment(), RecyclerViewItemClick {

    companion object {
        const val TAG = "ResumenIAFragment"
    }

    /**
     * Stays null if the host cannot be cast, and then itemClick opens nothing.
     */
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    lateinit var binding: FragmentResumenIaBinding
    var swipeCoordinator: SwipeRefreshCoordinator? = null
    private lateinit var context: Context
    /**
     * Set after any state is handled, Loading included, so later STARTED cycles skip the online
     * check.
     */
    var didFragmentRun = false
    var news: List<CustomContentItem> = listOf()
    private lateinit var newsAdapter: ResumenIAAdapter

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The factory is only used when the activity's store does not already hold a ResumenIAVM, so
     * fragments in the same activity share one state stream.
     */
    private val viewModel: ResumenIAVM by activityViewModels {
        val service = RetrofitBuilder.initRetrofit().create(CustomContentInterface::class.java)
        val repository = ResumenIARepository(service)
        ResumenIAVM.ResumenIAFragmentVMFactory(repository)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentResumenIaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit context is assigned here, and onResume, showNews and the refresh callback
        // read it later.
        context = if (activity != null && isAdded) {
            requireContext()
        } else {
            MainActivity()
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed, is cancelled
        // on STOPPED and starts again on STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each return to STARTED collects again. Only the first subscription needs a
                // connection; while offline the check repeats on the next STARTED.
                if (!didFragmentRun && !Utils.isOnline(context)) return@repeatOnLifecycle

                viewModel.uiState.collect { state ->
                    when (state) {
                        is ResumenIAVM.ResumenIAUiState.Loading -> {
                            mainViewModel.showLoadingIndicator.value = true
                        }
                        is ResumenIAVM.ResumenIAUiState.Success -> {
                            // Clears any earlier refresh listener before a new coordinator is
                            // attached, so each Success leaves exactly one refresh handler.
                            binding.resumenIaRefresh.setOnRefreshListener(null)
                            swipeCoordinator = binding.resumenIaRefresh.attachCoordinator(viewLifecycleOwner) {
                                // A pull hides the list and asks for a retry; the list shows again
                                // when the next Success calls showNews.
                                binding.resumenIaItems.visibility = View.GONE
                                viewModel.retryApiCall()
                                HapticHelper.vibrate(context)
                            }
                            // The first entry of state.news must be a CustomContent, and only its
                            // items are shown. For example, an entry holding 3 items gives 3 rows.
                            news = (state.news[0] as CustomContent).items
                            showNews()
                            swipeCoordinator?.finish(true)
                        }
                        is ResumenIAVM.ResumenIAUiState.Error -> {
                            showError()
                            binding.resumenIaErrorLayout.setOnClickListener {
                                hideError()
                                viewModel.retryApiCall()
                            }
                            // swipeCoordinator is still null if no Success has arrived yet, so
                            // this call is then skipped.
                            swipeCoordinator?.finish(true)
                        }
                    }
                    didFragmentRun = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        context.let { safeContext ->
            AnalyticsHelper.log(safeContext, "En 5")
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared flag so it does not stay raised while this fragment is not in front.
        mainViewModel.showLoadingIndicator.value = false
    }

    private fun showNews() {
        binding.resumenIaItems.visibility = View.VISIBLE
        // postValue applies the value later on the main thread, unlike the direct assignment in
        // the Loading branch.
        mainViewModel.showLoadingIndicator.postValue(false)

        // Every Success builds a new adapter over a mutable copy, so edits inside the adapter do
        // not touch news.
        newsAdapter = ResumenIAAdapter(context, news.toMutableList(), this)
        binding.resumenIaItems.adapter = newsAdapter
        binding.resumenIaItems.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        // The cast requires the default SimpleItemAnimator. Turning off change animations stops
        // rows from cross-fading when they are updated.
        val itemAnimator = binding.resumenIaItems.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun showError() {
        // If the fragment has no activity, the block is not run and the layout stays hidden.
        activity?.runOnUiThread {
            mainViewModel.showLoadingIndicator.postValue(false)
            binding.resumenIaErrorLayout.visibility = View.VISIBLE
        }
    }

    private fun hideError() {
        binding.resumenIaErrorLayout.visibility = View.GONE
    }

    override fun itemClick(url: String) {
        val newsFragment = NewsFragment()
        val args = Bundle()
        // The tapped URL reaches NewsFragment only through this argument key.
        args.putString("navigation_url", url)
        newsFragment.arguments = args
        fragmentSwitchInterface?.switchFragment(newsFragment)
    }

    override fun buttonClick(url: String) {
        // No-op
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the coordinator with the view; the next Success after the view is recreated
        // attaches a new one.
        swipeCoordinator = null
    }
}
