/*
 * Shows benefit items as a vertical, page-snapping list whose visible item is played, loading them
 * through Benefits365Service with this fragment as the callback receiver. Each load, whether
 * initial, swipe, or error-tap, turns the shared loading indicator on; the success callback builds
 * a fresh adapter and snap behaviour, while both error callbacks show the error layout. Every
 * result also ends the swipe-refresh coordinator. Pausing releases all players, and resuming
 * rebinds the list so the visible item starts again.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.Benefits365Adapter
import com.zalnenor.jalvilin.api.benefits365.Benefits365Presenter
import com.zalnenor.jalvilin.api.benefits365.Benefits365Service
import com.zalnenor.jalvilin.components.viewPager.CustomPagerSnapHelper
import com.zalnenor.jalvilin.databinding.FragmentBenefits365Binding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.SwipeRefreshCoordinator
import com.zalnenor.jalvilin.helpers.attachCoordinator
import com.zalnenor.jalvilin.model.Benefit365Item
import com.zalnenor.jalvilin.utils.Constants
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import com.zalnenor.jalvilin.viewModel.BottomBarsState
import com.zalnenor.jalvilin.viewModel.MainViewModel
import unnamed.TutorialOverlayHelper

class Benefits365Fragment : Fragment(), Benefits365Presenter {

    private var _binding: FragmentBenefits365Binding? = null
    /**
     * Throws once _binding is cleared in onDestroyView, so the result callbacks check _binding or
     * use ?. before touching views.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only in onViewCreated, and read later by onResume and the refresh action, so it
     * must be set before either runs.
     */
    private lateinit var context: Context

    private lateinit var rvBenefits365: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: Benefits365Adapter

    /**
     * Scoped to the host activity, so the loading indicator and bottom-bar state are shared with
     * it and other fragments.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Set per view and nulled in onDestroyView, so calls to finish after that do nothing.
     */
    private var swipeCoordinator: SwipeRefreshCoordinator? = null

    companion object {
        const val TAG = "Benefits365Fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBenefits365Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null && isAdded) {
            context = requireContext()
        } else {
            MainActivity()
        }

        initViews()

        binding.beneficios365ErrorLayout.setOnClickListener {
            hideError()
            getBenefits365()
        }

        // Swipe-to-refresh gestionado por el coordinator.
        binding.beneficios365Refresh.setOnRefreshListener(null)
        // A swipe hides the list until the next successful load makes it visible again. The
        // coordinator is finished by the result callbacks, not here.
        swipeCoordinator = binding.beneficios365Refresh.attachCoordinator(
            viewLifecycleOwner
        ) {
            binding.rvBenefits365.visibility = View.GONE
            getBenefits365()
            HapticHelper.vibrate(context)
        }

        // Runs on every view creation, so returning to this fragment always reloads.
        getBenefits365()

    }


    override fun onResume() {
        super.onResume()

        AnalyticsHelper.log(context, "Beneficios 365")

        // Mostrar tutorial de movimiento vertical (solo la primera vez)
        showTutorialIfNeeded()

        // onPause released every player; rebinding builds them again and the visible one plays.
        if (::adapter.isInitialized) {
            // The players were released in onPause, so a full rebind is needed before one can
            // play. The post waits for that layout pass.
            adapter.notifyDataSetChanged()
            rvBenefits365.post { adapter.playVisibleItem(rvBenefits365) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the indicator in case a request is still pending when the user leaves.
        mainViewModel.showLoadingIndicator.value = false
        if (::adapter.isInitialized) adapter.releaseAllPlayers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Suelta la referencia al coordinator al destruir la vista.
        swipeCoordinator = null
    }

    private fun initViews(){

        rvBenefits365 = binding.rvBenefits365
        // This manager is replaced in configRVandAdapter by a default one, which is also vertical
        // and not reversed.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvBenefits365.layoutManager = layoutManager

        with(ExtensionFunctions) {
            binding.root.addSystemWindowInsetToPadding(bottom = true)
        }
    }

    private fun getBenefits365() {
        mainViewModel.showLoadingIndicator.value = true
        // A new service is created for each request. Its outcome returns through
        // onSuccessGetBenefits365, onErrorGetBenefits365 or onErrorApi.
        Benefits365Service(this@Benefits365Fragment).getBenefits365()
    }

    private fun configRVandAdapter(benefits365: List<Benefit365Item>) {

        // Leer el estado actual de las barras
        val currentBarsState = mainViewModel.bottomBarsStateLiveData.value
            ?: BottomBarsState.BottomNavVisible

        // Every successful load, refreshes included, replaces the adapter with one built from the
        // new list.
        adapter = Benefits365Adapter(requireContext(), benefits365, currentBarsState)
        rvBenefits365.adapter = adapter
        rvBenefits365.layoutManager = LinearLayoutManager(requireContext())

        val snapHelper = CustomPagerSnapHelper(rvBenefits365)

        // Asegúrate de que no estén ya adjuntado al RecyclerView
        if (snapHelper.mRecyclerView.onFlingListener == null) {
            snapHelper.attachToRecyclerView(rvBenefits365)
        }

        // This callback reads the adapter property when it fires, so it always drives the newest
        // adapter, and it plays the item that ends up visible once scrolling stops.
        rvBenefits365.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.playVisibleItem(recyclerView)
                }
            }
        })

        // Deferred until after layout, so the visible child can be found.
        rvBenefits365.post {
            adapter.playVisibleItem(rvBenefits365)
        }


        rvBenefits365.visibility = View.VISIBLE

        // Remover observer anterior para evitar duplicados
        mainViewModel.bottomBarsStateLiveData.removeObservers(viewLifecycleOwner)

        // Observar cambios del estado de las barras
        mainViewModel.bottomBarsStateLiveData.observe(viewLifecycleOwner) { state ->
            adapter.updateBarsState(state)
            // The rebind leaves every player paused; the visible one is played again.
            rvBenefits365.post { adapter.playVisibleItem(rvBenefits365) }
        }

        // Posted rather than set directly, so this works from whatever thread delivered the
        // result.
        mainViewModel.showLoadingIndicator.postValue(false)
    }

    private fun showError(){
        // The view change and indicator update are queued onto the main thread, whichever thread
        // the error arrives on.
        activity?.runOnUiThread {
            mainViewModel.showLoadingIndicator.postValue(false)
            _binding?.beneficios365ErrorLayout?.visibility = View.VISIBLE
        }
    }

    private fun hideError(){
        _binding?.beneficios365ErrorLayout?.visibility = View.GONE
    }

    override fun onSuccessGetBenefits365(benefits365: List<Benefit365Item>) {
        // A result that arrives after the view is gone is dropped.
        if (_binding == null) return
        configRVandAdapter(benefits365)
        swipeCoordinator?.finish()
    }

    override fun onErrorGetBenefits365(tag: String, t: Throwable) {
        showError()
        // Passes true, which the success path never does.
        swipeCoordinator?.finish(true)
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        showError()
        swipeCoordinator?.finish(true)
    }

    private fun showTutorialIfNeeded() {
        if (!isAdded || activity == null || view == null) return
        Log.e("Benefits365Fragment", "Se ejecuto showTutorialIfNeeded() en benefits365")
        // The flag is written right after showing, so the overlay appears only on the first resume
        // where it is unset.
        if (!SharedPreferencesHelper.getBooleanValue(requireContext(),
                "key_benefits365_tutorial_shown")) {
            TutorialOverlayHelper.show(
                activity = requireActivity(),
                iconRes = R.drawable.ic_touch,
                text = R.string.tutorial_benefits365,
                moveDirection = Constants.TutorialMoveDirection.VERTICAL)
            SharedPreferencesHelper.applyValue(requireContext(), "key_benefits365_tutorial_shown", true)
        }
    }
}
