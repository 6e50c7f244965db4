/*
 * Shows news detail items in a swipeable pager, either one item fetched by the id in the arguments
 * or the list around an item chosen earlier. Data arrives through LiveData in NewsDetailsViewModel
 * and NewsStoreViewModel, is flattened into viewTypeList, and the inner pager adapter reads that
 * list for its page count and pages. viewTypeList and currentItemPosition are shared by the share,
 * read-later and card-enabling code, so each of them acts on the page the pager shows. Loading
 * must start after the view exists, because the setup uses requireView, and the adapter is created
 * before the observers are registered.
 */
package com.pelvelio.jalvilin.view.fragment

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.paging.PagedList

import com.google.android.material.snackbar.Snackbar
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType9000
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.firstIndexFor
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.utils.navigateToLoginFragment
import com.pelvelio.jalvilin.utils.navigateToSubscribeFragment
import com.pelvelio.jalvilin.utils.onPageChanged
import com.pelvelio.jalvilin.utils.shareNews
import com.pelvelio.jalvilin.view.custom.NewsItemsViewPager
import com.pelvelio.jalvilin.view.custom.TextSizeEditor
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel
import com.pelvelio.jalvilin.viewmodel.UserViewModel

import java.lang.ref.WeakReference

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Hosts the pager. It also enforces portrait orientation, and in list mode it checks the paywall
 * when a page's zoom returns to normal.
 */
class NewsDetailFragmentContainer : Fragment() {

    companion object {
        const val TAG = "NewsDetailFragContainer"
        const val NEWS_SOURCE = "source"
        const val NEW_ID = "newId"
        const val SCREEN_NAME = "Detail"
    }

    var viewTypeList: ArrayList<ViewType>? = null
    var selectedViewType: ViewType? = null
    /**
     * The getter always reads the list at currentItemPosition and ignores any assigned value. It
     * is null while the list is unset or the position is out of range.
     */
    var currentViewType: ViewType? = null
        get() = viewTypeList?.getOrNull(currentItemPosition)
    var adapter: NewsDetailPagerAdapter? = null
    var currentItemPosition = 0
    var onScaleChangedListener: NewsItemDetailFragment.OnScaleChangedListener? = null
    /**
     * Set only when the paywall check answers NONE. It lets selectCurrentViewTypePage mark a lone
     * item as read.
     */
    var countRead = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData hands its latest value to each new observer, so results left over from an
        // earlier screen are cleared before this one observes.
        activity?.run {
            NewsDetailsViewModel.singleItemListLiveData.value = null
            NewsDetailsViewModel.errorLiveData.value = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run here and not in onCreate, because the loaders look up views with requireView.
        loadInitialData()
        requireView().findViewById<ImageButton>(R.id.textSizeButton).setOnClickListener { showTextSizeEditor() }
        requireView().findViewById<ImageButton>(R.id.shareButton).setOnClickListener { share() }
        requireView().findViewById<ImageButton>(R.id.readItLaterButton).setOnClickListener { readItLaterClicked() }
        requireView().findViewById<ImageView>(R.id.bigLogoImageView).setOnClickListener {
            // The same flag makes onResume finish the activity, so any instance of this screen
            // that resumes while it is set also closes.
            NewsDetailsViewModel.goToHome = true
            activity?.finish()
        }
        // Retry runs the whole load again. observeSingle drops its old observers first, so a retry
        // does not register them twice.
        requireView().findViewById<View>(R.id.noInternetInNews).findViewById<Button>(R.id.retryButton)
            .setOnClickListener { loadInitialData() }

        AnalyticsManager.setCurrentScreen(activity, SCREEN_NAME)

        (requireView().findViewById<View>(R.id.back) as? ImageButton)?.let { initBackButton(it) }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()

        if (NewsDetailsViewModel.goToHome) {
            activity?.finish()
        }

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // Publishes the visible item again when returning, since another screen may have changed
        // the selection.
        NewsDetailsViewModel.setSelected(currentViewType)

        loadReadLaterIcon()

        // Restores the enabled state of the visible card and its neighbours.
        enablePageAt(currentItemPosition)
    }

    private fun loadInitialData() {
        // With an id, one item is fetched. Otherwise the pager shows the list around the item
        // selected earlier, and nothing loads if no item was selected.
        if (arguments != null && arguments?.containsKey(NEW_ID) == true) {
            loadViewDetail(arguments!!.getString(NEW_ID)!!)
            observeSingle()
            return
        }else{
            // The scale listener exists only in list mode, so pages in single-item mode are built
            // without a paywall check.
            onScaleChangedListener = object : NewsItemDetailFragment.OnScaleChangedListener {
                override fun onScaleChanged(scale: Float) {
                    // An exact comparison: the check runs only once a page is back at exactly
                    // scale 1.
                    if (scale == 1f) {
                        checkPaywall()
                    }
                }
            }
            selectedViewType = NewsDetailsViewModel.selectedViewType.value
            if (selectedViewType != null) {
                loadViewTypeList()
            }
        }

    }

    private fun checkPaywall() {
        // Skipped only when the paywall is disabled and the build is in debug mode. Either
        // condition alone still runs the check.
        if(!PreferencesHelper.paywallEnabled && BuildConfig.DEBUG_MODE) return
        Log.d(TAG, "checkPaywall")
        UserViewModel.getLoginMessage {
            when (it){
                UserViewModel.SubscriptionCase.LOGIN -> redirectToLogin()
                UserViewModel.SubscriptionCase.SUSCRIPTION -> redirectToSubscription()
                UserViewModel.SubscriptionCase.NONE -> countRead = true
                else -> Unit
            }
        }
    }

    private fun redirectToSubscription() {
        // During grace time nothing happens and the reader stays on the article.
        if (!UserViewModel.isInGraceTime) {
            NewsDetailsViewModel.goToHome = true
            view?.navigateToSubscribeFragment()
            activity?.finish()
        }

    }

    private fun redirectToLogin() {
        NewsDetailsViewModel.goToHome = true
        view?.navigateToLoginFragment(true)
        activity?.finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    private fun loadViewDetail(newId: String) {
        requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.noInternetInNews).visibility = View.GONE
        NewsDetailsViewModel.errorLiveData.value = null
        // Once the detail arrives, it is marked as read and tagged with the source passed in the
        // arguments.
        NewsDetailsViewModel.getNewsDetail(newId) {
            NewsStoreViewModel.markAsRead(context, it, arguments?.getString(NEWS_SOURCE))
        }

        // In this path selectedViewType is still null, so no list observers are added; the single
        // item comes through observeSingle instead.
        loadViewTypeList()
    }

    private fun loadViewTypeList() {

        if (adapter == null) {
            adapter = NewsDetailPagerAdapter(childFragmentManager)
            adapter?.onScaleChangedListener = onScaleChangedListener
        }

        // List observers are registered only when an item was selected before this screen opened.
        if (selectedViewType != null) observe()

        // Each page change moves the shared position. The selected item, the read-later icon and
        // the enabled cards then follow that position.
        requireView().findViewById<NewsItemsViewPager>(R.id.newItemsViewPager).onPageChanged {
            currentItemPosition = it

            NewsDetailsViewModel.setSelected(currentViewType)

            loadReadLaterIcon()

            viewTypeList?.let { list ->
                //If current is three items from the end, then load more on paged screens
                if (it == list.size - 3) {
                    NewsDetailsViewModel.loadMore()
                    currentViewType = list[it]
                }
            }

            enablePageAt(it)
        }

        // The adapter is attached after the page listener is set up.
        requireView().findViewById<NewsItemsViewPager>(R.id.newItemsViewPager).adapter = adapter
    }

    private fun observeSingle() {
        // Clears the observers of an earlier call so that the handlers below run once per value.
        NewsDetailsViewModel.singleItemListLiveData.removeObservers(viewLifecycleOwner)
        NewsDetailsViewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        NewsDetailsViewModel.singleItemListLiveData.observe(viewLifecycleOwner, object : Observer<ArrayList<ViewType>> {
            override fun onChanged(list: ArrayList<ViewType>?) {
                list?.let {
                    NewsDetailsViewModel.setSelected(it.firstOrNull())
                    viewTypeList = it
                    requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility =
                            View.GONE
                    requireView().findViewById<View>(R.id.noInternetInNews).visibility = View.GONE
                    adapter?.notifyDataSetChanged()

                    loadReadLaterIcon()
                }
            }
        })

        NewsDetailsViewModel.errorLiveData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(errorMessage: String?) {
                errorMessage?.let { error ->
                    if (error.equals("404", true) && view != null) {
                        Snackbar.make(view!!, R.string.not_found_news, Snackbar.LENGTH_LONG).apply {
                            addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                    handleError()
                                }
                            })
                            show()
                        }
                    } else {
                        requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility =
                                View.GONE
                        requireView().findViewById<View>(R.id.noInternetInNews).visibility =
                                View.VISIBLE
                        requireView().findViewById<View>(R.id.noInternetInNews)
                            .findViewById<TextView>(R.id.textViewNoInternetError).apply {
                            text = error
                            visibility = if (BuildConfig.showBackendErrors) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        })
    }

    fun handleError() {
        // Cleared first so that the error is not replayed to the next observer.
        NewsDetailsViewModel.errorLiveData.value = null
        activity?.onBackPressed()
    }

    private fun observe() {
        //Keep observers to load more content given by paging
        NewsDetailsViewModel.newsPagedPagerList?.let {
            // Both sources are always observed, but isDetailPaged decides which one updates the
            // pager. Values from the other source are ignored.
            it.observe(viewLifecycleOwner, object : Observer<PagedList<ViewType>> {
                override fun onChanged(newList: PagedList<ViewType>?) {
                    if (NewsDetailsViewModel.isDetailPaged) {
                        newList?.let { pagerList -> loadPagerItems(ArrayList(pagerList.filterNotNull())) }
                    }
                }
            })
        }

        //Keep observers to load more content given by the actual api
        NewsDetailsViewModel.newsPagerList.observe(viewLifecycleOwner, object : Observer<List<ViewType?>> {
            override fun onChanged(list: List<ViewType?>?) {
                if (!NewsDetailsViewModel.isDetailPaged) {
                    list?.filterNotNull()?.let {
                        loadPagerItems(ArrayList(it))
                    }
                }

            }
        })

        NewsStoreViewModel.readLaterItems.observe(
            viewLifecycleOwner,
            object : Observer<List<NewsStoreItem>> {
                override fun onChanged(list: List<NewsStoreItem>?) {
                    loadReadLaterIcon()
                }
            })
    }

    /**
     * Flattens the feed. ViewType9000 and ViewTypeCarrousel contribute their contentItems,
     * ViewType012 is kept as is, and any other type is dropped. For example, [a 9000 holding 3
     * items, a 012, another type] becomes 4 pages.
     */
    private fun loadPagerItems(items: ArrayList<ViewType>) {
        val itemList: ArrayList<ViewType> = ArrayList()
        items.forEach {
            if (it is ViewType9000) {
                itemList.addAll(it.contentItems)
            } else if(it is ViewTypeCarrousel){
                itemList.addAll(it.contentItems)
            }else if(it is ViewType012){
                itemList.add(it)
            }
        }

        //Listen this for scroll after first data load
        val wasEmpty = (viewTypeList == null)

        viewTypeList = itemList

        adapter?.notifyDataSetChanged()

        if (wasEmpty) {
            selectCurrentViewTypePage()
        }

        // viewTypeList was just assigned, so the progress bar is always hidden here.
        viewTypeList?.let {
            requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility =
                    View.GONE
        }
    }

    /**
     * Enables the card at the position and disables the cards on either side. It reaches only
     * fragments the adapter built and still holds; neighbours outside the list, such as position
     * -1, are not in the SparseArray and are skipped.
     */
    fun enablePageAt(position: Int) {
        (adapter?.getFragmentAt(position) as? NewsItemDetailFragment)?.enableCard()
        (adapter?.getFragmentAt(position - 1) as? NewsItemDetailFragment)?.disableCard()
        (adapter?.getFragmentAt(position + 1) as? NewsItemDetailFragment)?.disableCard()
    }

    private fun selectCurrentViewTypePage() {
        // Runs only when firstIndexFor yields an index for the selected item. Otherwise the pager
        // stays on page 0.
        viewTypeList.firstIndexFor(selectedViewType)?.let { index ->
            currentItemPosition = index

            requireView().findViewById<NewsItemsViewPager>(R.id.newItemsViewPager)
                .setCurrentItem(currentItemPosition, false)

            // setCurrentItem does not build the page fragments at once, and enablePageAt sees only
            // fragments that getItem has already registered, so it is called again after 500 ms.
            doAsync {
                Thread.sleep(500)
                uiThread {
                    // The screen may have closed during the wait.
                    if (view != null) enablePageAt(index)
                }
            }

            // A one-page list with an allowed read is marked as read right away, since no page
            // change will follow.
            if(viewTypeList?.size==1){
                viewTypeList?.firstOrNull()?.let {
                    if(countRead){
                        NewsStoreViewModel.markAsRead(context,it)
                    }
                }
            }
        }
    }

    private fun showTextSizeEditor() {
        context?.let {
            val popupWindow = PopupWindow(TextSizeEditor(it), WRAP_CONTENT, WRAP_CONTENT)
            popupWindow.elevation = 5.0f
            // ColorDrawable(0) gives the popup a transparent background. Together with being
            // outside-touchable and focusable, this lets a tap outside it or the back key close
            // the popup.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.showAtLocation(this@NewsDetailFragmentContainer.view, Gravity.CENTER, 0, 0)
        }
    }

    private fun share() {
        viewTypeList?.getOrNull(currentItemPosition)?.let {
            context?.shareNews(it)
        }
    }

    private fun readItLaterClicked() {
        // Only ViewType012 items can be saved for later; on other pages the button does nothing.
        var viewType = viewTypeList?.getOrNull(currentItemPosition) as? ViewType012
        viewType?.let {
            // The icon is set from the state before the toggle, so it already shows the new state.
            setReadLaterIcon(!NewsStoreViewModel.isMarkedAsReadLater(it))
            NewsStoreViewModel.toggleReadLater(context, it)
        }
    }

    private fun loadReadLaterIcon() {
        val viewType = viewTypeList?.getOrNull(currentItemPosition) as? ViewType012
        viewType?.let {
            setReadLaterIcon(NewsStoreViewModel.isMarkedAsReadLater(it))
        }
    }

    private fun setReadLaterIcon(markedAsReadLater: Boolean) {
        val resId = if (markedAsReadLater) R.drawable.ic_picto_leer else R.drawable.ic_picto_leer_positivo
        requireView().findViewById<ImageButton>(R.id.readItLaterButton).setImageResource(resId)
    }

    /**
     * Reads the outer viewTypeList directly, so notifyDataSetChanged must follow every change to
     * that list.
     */
    inner class NewsDetailPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        var onScaleChangedListener: NewsItemDetailFragment.OnScaleChangedListener? = null
        /**
         * Weak references let the fragments the pager destroys be collected. After that,
         * getFragmentAt returns null for their positions.
         */
        private val fragments = SparseArray<WeakReference<Fragment>>()

        override fun getItem(position: Int): Fragment {
            val newsItemDetailFragment = NewsItemDetailFragment()

            // If the list is unset, the page is blank and is not registered, so enablePageAt
            // cannot reach it.
            viewTypeList?.get(position)?.let {
                newsItemDetailFragment.viewType = it
                newsItemDetailFragment.onScaleChangedListener = onScaleChangedListener
                fragments.put(position, WeakReference<Fragment>(newsItemDetailFragment))
            }

            return newsItemDetailFragment
        }

        override fun getCount(): Int {
            // Zero until the first list arrives, so no pages are built before then.
            return viewTypeList?.size ?: 0
        }

        fun getFragmentAt(position: Int): Fragment? {
            val fragment = (fragments.get(position)?.get() as? NewsItemDetailFragment)?.apply {
                // Counts the registered fragments, not the list size. While only one page fragment
                // has been built, canScale is false.
                this.canScale = fragments.size() > 1
            }

            return fragment
        }
    }
}
