/*
 * Shows the section tabs held by SectionsVM in a vertical RecyclerView and sends taps on a tab to
 * a web page or news screen. onAttach keeps the host activity as a FragmentSwitchInterface.
 * onViewCreated collects viewModel.uiState while the view is at least STARTED. Loading turns on
 * the loading indicator in the MainViewModel shared with the activity, Success builds the list,
 * and Error shows a retry layout. Both view models are scoped to the activity, so their state
 * outlives this fragment's views. A tap builds a new fragment with a "navigation_url" argument and
 * hands it to the host.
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
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.SectionsAdapter
import com.zalnenor.jalvilin.adapters.SectionsItemClick
import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.databinding.FragmentSectionsBinding
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.SectionTab
import com.zalnenor.jalvilin.repositories.SectionsRepository
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.zalnenor.jalvilin.viewModel.SectionsVM
import kotlinx.coroutines.launch

class SectionsFragment : Fragment(), SectionsItemClick {
    /**
     * Assigned in onViewCreated, which runs before onResume and the first showSections, so both
     * can read it.
     */
    private lateinit var context: Context
    lateinit var binding: FragmentSectionsBinding
    /**
     * Checked each time the lifecycle enters STARTED. It is set once the first state has been
     * handled and cleared for every new view.
     */
    var didFragmentRun = false

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The lambda runs on first access to viewModel. If the activity already holds a SectionsVM,
     * that instance is returned and this repository is not used.
     */
    private val viewModel: SectionsVM by activityViewModels {
        val retrofit =
            RetrofitBuilder.initRetrofit().create(CustomContentInterface::class.java)
        val repository = SectionsRepository(retrofit)
        SectionsVM.SectionsFragmentVMFactory(
            repository
        )
    }

    companion object {
        const val TAG: String = "SectionsFragment"
    }

    private var fragmentSwitchInterface: FragmentSwitchInterface? = null

    //region Overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A null activity casts to null because the target type is nullable. A host that does
            // not implement the interface leaves it null, so taps do nothing.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: " + e.message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentSectionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context = if (activity == null || !isAdded) MainActivity() else requireContext()
        didFragmentRun = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and this block runs again
            // when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Once any state has been handled, later returns to STARTED skip collection
                // entirely; the flag is reset whenever a new view is created.
                if (didFragmentRun) {
                    return@repeatOnLifecycle
                }
                // While offline nothing is collected, so neither the loading indicator nor the
                // error layout appears.
                if(!Utils.isOnline(context)){
                    return@repeatOnLifecycle
                }
                // collect suspends until the block is cancelled, so later states are still handled
                // after the first one, such as those from a retry.
                viewModel.uiState.collect { state ->
                    when (state) {
                        is SectionsVM.SectionsUiState.Loading -> {
                            mainViewModel.showLoadingIndicator.value = true
                        }

                        is SectionsVM.SectionsUiState.Success -> {
                            showSections(state.sections)
                        }

                        is SectionsVM.SectionsUiState.Error -> {
                            showError()
                            // Each Error replaces the previous listener, so one tap makes one
                            // retry call.
                            binding.sectionsErrorLayoutRetry.setOnClickListener {
                                hideError()
                                viewModel.retryApiCall()
                            }
                        }
                    }
                    // Set after any state, Loading included. If the view stops after only Loading,
                    // a later return to STARTED skips collection.
                    didFragmentRun = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.log(context, "Secciones")
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared indicator so it does not stay on after leaving in the middle of a
        // load.
        mainViewModel.showLoadingIndicator.value = false
    }

    //endregion

    private fun showSections(sections: List<SectionTab>) {
        // Every Success creates a new adapter and layout manager, working on a mutable copy of the
        // list.
        val adapter = SectionsAdapter(context, sections.toMutableList(), this)
        binding.recyclerSections.adapter = adapter
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerSections.layoutManager = manager
    }

    private fun showError() {
        activity?.runOnUiThread {
            // postValue queues the change on the main thread's LiveData dispatch, not as an
            // immediate set.
            mainViewModel.showLoadingIndicator.postValue(false)
            binding.sectionsErrorLayout.visibility = View.VISIBLE
        }
    }

    private fun hideError() {
        binding.sectionsErrorLayout.visibility = View.GONE
    }

    override fun itemClickSection(sectionUrl: String?) {
        // A null or empty URL is ignored.
        if (!sectionUrl.isNullOrEmpty()) {
            // The match ignores case, so "https" and "HTTP" links also open in the WebViewFragment
            // unchanged.
            if (sectionUrl.startsWith("http", true)) {
                val fragment = WebViewFragment()
                val bundle = Bundle()
                bundle.putString("navigation_url", sectionUrl)
                fragment.arguments = bundle
                fragmentSwitchInterface?.switchFragment(fragment)
            } else if (sectionUrl.startsWith("/")) {
                val bundle = Bundle()
                val fragment = NewsFragment()
                bundle.putString(
                    "navigation_url",
                    FirebaseDataManager.getInstance().config!!.baseUrl + sectionUrl
                )
                fragment.arguments = bundle
                fragmentSwitchInterface?.switchFragment(fragment)
            } else {
                // Any other value is only logged, and nothing opens.
                Log.w("Sections", "Slug desconocido: $sectionUrl")
                return
            }
        }
    }


}
