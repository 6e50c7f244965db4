/*
 * Builds a tabbed front page whose sections come from the activity-scoped TapaFragmentVM. While
 * the view is started and the device was online at view creation, the fragment collects uiState.
 * The first Success that has items creates the SectionSlidePagerAdapter, links the tabs with a
 * TabLayoutMediator, picks the start page and registers a page-change callback. The view model's
 * currentItem holds the selected page that all of these steps share. Page changes log swipe
 * analytics and, for web sections, request metadata through MetadataService, which calls back into
 * this fragment as MetadataPresenter, while Error states and offline checks show one
 * NetworkErrorDialog.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.SectionSlidePagerAdapter
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.api.navigation.NavigationInterface
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.databinding.FragmentTapaBinding
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.model.NavigationItem
import com.zalnenor.jalvilin.repositories.NavigationItemsRepository
import com.zalnenor.jalvilin.utils.Constants
import com.zalnenor.jalvilin.utils.ExtensionFunctions.reduceDragSensitivity
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.zalnenor.jalvilin.viewModel.TapaFragmentVM
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import unnamed.TutorialOverlayHelper

class TapaFragment : Fragment(), MetadataPresenter {

    /**
     * Set in onCreateView together with viewPager and sectionTabs, so none of them can be touched
     * before that callback.
     */
    private lateinit var binding: FragmentTapaBinding
    private lateinit var context: Context
    /**
     * Becomes true after the first collected state is handled; together with an attached adapter
     * it makes later STARTED repeats return without collecting again.
     */
    var didFragmentRun: Boolean = false
    lateinit var viewPager: ViewPager2
    lateinit var pagerAdapter: SectionSlidePagerAdapter
    lateinit var sectionTabs: TabLayout
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * True from the start of a drag until the pager is idle, so onPageSelected logs a swipe only
     * for user-driven changes and not for setCurrentItem calls made in code.
     */
    var isUserScroll: Boolean = false
    /**
     * Scoped to the activity, so currentItem outlives this fragment's view. The factory lambda
     * builds the repository on a Retrofit NavigationInterface and only runs when the activity
     * holds no instance yet.
     */
    internal val viewModel: TapaFragmentVM by activityViewModels {
        val navigationService = RetrofitBuilder.initRetrofit().create(NavigationInterface::class.java)
        val navigationItemsRepository = NavigationItemsRepository(navigationService)
        TapaFragmentVM.TapaFragmentVMFactory( navigationItemsRepository )
    }

    /**
     * Shared with the activity and passed to the adapter's applyMediaControllerRule.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentTapaBinding.inflate(inflater, container, false)
        viewPager = binding.sectionPager
        sectionTabs = binding.sectionTabs

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fall back to a new MainActivity when the fragment is not attached
        context = if(activity != null && isAdded) requireContext() else MainActivity()

        // Connectivity is checked only once here; when offline nothing is collected, so no pager
        // is built until the view is created again.
        if(Utils.isOnline(context)) {

            // Launch a coroutine tied to the lifecycle of the view
            viewLifecycleOwner.lifecycleScope.launch {
                // Repeat this block every time the fragment is STARTED and cancel it when STOPPED
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Once a state has been handled and the current pager has its adapter, later
                    // restarts skip collecting.
                    if(didFragmentRun && viewPager.adapter != null) return@repeatOnLifecycle
                    // collect suspends until leaving STARTED cancels the block, handling each
                    // emitted state in turn.
                    viewModel.uiState.collect { newState ->

                        when (newState) {
                            is TapaFragmentVM.TapaFragmentUiState.Loading -> {

                            }
                            is TapaFragmentVM.TapaFragmentUiState.Success -> {
                                // An empty list leaves the pager without an adapter. Because of
                                // the adapter-null check, a later Success is ignored once an
                                // adapter is set.
                                if(newState.navigationItems.isNotEmpty()) {
                                // Only when SectionSlidePagerAdapter hasn't been set yet
                                if(viewPager.adapter == null){

                                    val adapterHolder = SectionSlidePagerAdapter(requireActivity(), newState.navigationItems.toMutableList())
                                    pagerAdapter = adapterHolder
                                    viewPager.apply {
                                        adapter = pagerAdapter
                                        isUserInputEnabled = true
                                        // Keeps up to ten pages on each side of the current one
                                        // created.
                                        offscreenPageLimit = 10
                                        reduceDragSensitivity()
                                    }
                                    // Tab titles are taken by position from the same list given to
                                    // the adapter, so tabs and pages line up index for index.
                                    tabLayoutMediator = TabLayoutMediator(sectionTabs, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                                                tab.text = newState.navigationItems[position].name
                                            })
                                    tabLayoutMediator.attach()

                                    // Defaults to 0, and the last item flagged primary wins; for
                                    // items [A, B(primary), C(primary)] the page is 2.
                                    var page = 0

                                    newState.navigationItems.forEachIndexed { index, item ->
                                        if(item.extras.primary) {
                                            page = index
                                        }
                                    }
                                    // A stored value, for example from before the view was
                                    // recreated, overrides the primary choice; otherwise the
                                    // computed page is stored so the callback's non-null reads
                                    // hold.
                                    if (viewModel.currentItem.value != null) {
                                        page = viewModel.currentItem.value!!
                                    } else {
                                        viewModel.currentItem.value = page
                                    }

                                    // Only move to the page on a fresh start or when no fragment tag was saved
                                    if ((savedInstanceState == null)
                                        || (SharedPreferencesHelper.getLastFragmentTag(requireContext()) == "")
                                    ) {
                                        // The jump has no animation. The callback is registered
                                        // only after this, so the initial page is logged by the
                                        // explicit call below.
                                        viewPager.setCurrentItem(page, false)
                                    }
                                    // Applies the adapter's media controller rule for the starting
                                    // page, the same call applyMediaControllerRuleForCurrentPage
                                    // makes for the current page.
                                    pagerAdapter.applyMediaControllerRule(page, mainViewModel)
                                    maybeLogSectionAnalytics(page, newState.navigationItems)
                                    viewPager.registerOnPageChangeCallback(object :
                                        ViewPager2.OnPageChangeCallback() {
                                        override fun onPageScrollStateChanged(state: Int) {
                                            when (state) {
                                                ViewPager2.SCROLL_STATE_DRAGGING -> {
                                                    // A drag means the page change comes from the user
                                                    isUserScroll = true
                                                }

                                                ViewPager2.SCROLL_STATE_IDLE -> {
                                                    isUserScroll = false
                                                }
                                            }
                                        }

                                        // When offline the dialog is shown and currentItem keeps
                                        // its old value.
                                        override fun onPageSelected(position: Int) {
                                            if(Utils.isOnline(context)) {
                                                if (isUserScroll) {
                                                    val items = newState.navigationItems
                                                    // currentItem is read before it is overwritten
                                                    // below, so it still holds the previous page here.
                                                    val current =
                                                        items.getOrNull(viewModel.currentItem.value!!)
                                                    val next = items.getOrNull(position)
                                                    val currentName = current?.name ?: ""
                                                    val nextName = next?.name ?: ""
                                                    AnalyticsHelper.logEvent(
                                                        context,
                                                        "swipe",
                                                        mapOf(
                                                            "swipeDirection" to when {
                                                                // Compares the new position with the previous page:
                                                                // moving from 2 to 3 gives "derecha", from 2 to 1
                                                                // "izquierda", and an equal index "sin_cambio".
                                                                position > viewModel.currentItem.value!! -> "derecha"
                                                                position < viewModel.currentItem.value!! -> "izquierda"
                                                                else -> "sin_cambio"
                                                            },
                                                            "content_category" to "",
                                                            "content_category_ant" to "jalvilin-${currentName}",
                                                            "content_category_post" to "jalvilin-${nextName}"
                                                        )
                                                    )
                                                }
                                                // Stored after logging so the next swipe compares
                                                // against this page.
                                                viewModel.currentItem.value = position
                                                maybeLogSectionAnalytics(position, newState.navigationItems)
                                            } else {
                                                // showNetworkErrorDialog first dismisses any dialog
                                                // already shown under the same tag.
                                                showNetworkErrorDialog()
                                            }
                                        }
                                    })
                                }
                                }
                            }

                            is TapaFragmentVM.TapaFragmentUiState.Error -> {
                                    showNetworkErrorDialog()
                            }
                        }
                        didFragmentRun = true
                    }
                }
            }

        } else {
            showNetworkErrorDialog()
        }
    }

    /**
     * Requires that a Success has already created tabLayoutMediator, since reading an
     * uninitialized lateinit property throws.
     */
    private fun unlinkTabsAndPager() {
        tabLayoutMediator.detach()
    }

    /**
     * Does nothing until the first Success has built the adapter; otherwise it reapplies the media
     * rule for the page now shown.
     */
    fun applyMediaControllerRuleForCurrentPage() {
        if (::pagerAdapter.isInitialized && ::viewPager.isInitialized) {
            pagerAdapter.applyMediaControllerRule(viewPager.currentItem, mainViewModel)
        }
    }

    private fun shouldShowTutorial() {
        // The boolean preference records that the overlay was shown, so it appears only while that
        // key is unset.
        if(!SharedPreferencesHelper.getBooleanValue(requireContext(), "key_home_tutorial_shown")){
            TutorialOverlayHelper.show(
                requireActivity(),
                R.drawable.ic_touch,
                R.string.tutorial_home,
                Constants.TutorialMoveDirection.HORIZONTAL
            )
            SharedPreferencesHelper.applyValue(requireContext(), "key_home_tutorial_shown", true)
        }
    }

    /**
     * Returns early unless the adapter exists, page is within navItems and the device is online;
     * an index of -1 or navItems.size is dropped here.
     */
    private fun maybeLogSectionAnalytics(page: Int, navItems: List<NavigationItem>) {
        if (!::pagerAdapter.isInitialized) return
        if (page < 0 || page >= navItems.size) return
        if (!Utils.isOnline(context)) return

        val item = navItems[page]
        val fragment = pagerAdapter.getFragmentAt(page)

        // Only log for WebView sections or "slug" destinations (e.g. "/programacion"),
        // and only request metadata when there is a url.
        val isWebSection = fragment is WebViewFragment || item.slug.startsWith("/")
        if (!isWebSection) {
            return
        }

        val url = item.url

        // A blank url skips the metadata request even for web sections.
        if (url.isBlank()) return

        // The result comes back asynchronously through this fragment's MetadataPresenter
        // callbacks, such as onSuccessGetMetadata.
        MetadataService(url, this@TapaFragment).getMetadata()
    }

    fun showNetworkErrorDialog(){
        // Avoid multiple dialogs
        val previousDialog = fragmentManager?.findFragmentByTag("ErrorDialogFragment") as? NetworkErrorDialog
        previousDialog?.dismiss()

        // Create Dialog
        val errorDialog = NetworkErrorDialog()
        // When fragmentManager is null the function returns without showing anything.
        errorDialog.show(fragmentManager ?: return , "ErrorDialogFragment")
    }

    override fun onSuccessGetMetadata(metadata: Metadata) {
        // Logs only while attached, with the application context, since the callback can arrive
        // after the fragment is gone.
        if (isAdded) context.applicationContext?.let { appContext ->
            AnalyticsHelper.log(appContext, metadata.subtitle, "", metadata.analytics)}
    }

    override fun onErrorGetMetadata(t: Throwable) {

    }

    override fun onErrorApi(tag: String, t: Throwable) {

    }

    override fun onTimeOutMetadata() {

    }

    companion object {
        const val TAG = "FrontPageFragment"
    }
}
