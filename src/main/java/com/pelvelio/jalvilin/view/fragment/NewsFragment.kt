/*
 * Shows a paged news feed in a RecyclerView with pull-to-refresh, a scroll-to-top button and an
 * error panel, and keeps live match rows updated. NewsViewModel supplies the PagedList and the
 * paging state as LiveData, which observe() feeds into one long-lived PagedViewTypeAdapter. After
 * list updates, scrolls, the button's scroll or resume, checkViewHolders loads banner ads and
 * collects the visible ViewType012 rows that still want MaM updates into mamViewModel.map.
 * startCheckingMaM then runs runnable on a background HandlerThread, which fetches each row's
 * detail, notifies the adapter on the main thread and reposts every MAM_DELAY until the map is
 * empty. Pause, refresh or an empty scan call stopCheckingMaM, and onDestroy quits the thread.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType1003
import com.pelvelio.jalvilin.model.ViewTypePagingState
import com.pelvelio.jalvilin.model.mam.Sport
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.utils.NpaLayoutManager
import com.pelvelio.jalvilin.utils.betterSmoothScrollToPosition
import com.pelvelio.jalvilin.utils.navigateToNewsDetail
import com.pelvelio.jalvilin.utils.navigateToNewsDetailsImagesFragment
import com.pelvelio.jalvilin.utils.onIdle
import com.pelvelio.jalvilin.utils.registerFabBehaviour
import com.pelvelio.jalvilin.view.adapter.PagedViewTypeAdapter
import com.pelvelio.jalvilin.view.adapter.datasource.PagingState
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderBanner
import com.pelvelio.jalvilin.viewmodel.MainViewModel
import com.pelvelio.jalvilin.viewmodel.MamViewModel
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel
import com.pelvelio.jalvilin.viewmodel.NewsViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Each of these getters calls findViewById on every access, so nothing is cached and a fresh
 * lookup runs each time.
 */
private val View.recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
private val View.swipe get() = findViewById<SwipeRefreshLayout>(R.id.swipe)
private val View.fab get() = findViewById<FloatingActionButton>(R.id.fab)
private val View.noInternetInNews get() = findViewById<View>(R.id.noInternetInNews)

class NewsFragment : Fragment(), ScrollableFragment {

    // The thread is created with the fragment but only started when handler is first read; if
    // handler is never read, the quit in onDestroy finds it not running.
    val handlerThread: HandlerThread = HandlerThread("thread")

    // The first read starts the thread and binds a Handler to its looper; getLooper waits until
    // that looper exists.
    val handler: Handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    private lateinit var mamViewModel: MamViewModel

    private lateinit var newsViewModel: NewsViewModel

    // Polls the visible match items every MAM_DELAY while any of them still needs updates
    val runnable = object : Runnable {
        override fun run() {
            // Runs on handlerThread, so getNewsDetail is called synchronously here; the first pass
            // only gathers results keyed by adapter position.
            val hashMap = HashMap<Int, ViewType012>()
            for (i in mamViewModel.map.keys) {
                val newsId = mamViewModel.map[i]
                newsId?.let {
                    ServiceGenerator.clearCache()
                    val newsDetail = mamViewModel.getNewsDetail(it)
                    newsDetail?.let {
                        hashMap[i] = it
                    }
                }
            }
            // The second pass applies each result to whatever row now sits at that position, and
            // only if that row is still a ViewType012.
            for (i in hashMap.keys) {
                val newsDetail = hashMap[i]
                newsDetail?.let {
                    val item = adapterPaged?.currentList?.getOrNull(i)
                    item?.let {
                        var newsItem = item as? ViewType012
                        newsItem?.let {
                            it.updateMaMList(newsDetail)
                            // Removing the position once the item no longer wants updates is what
                            // lets the polling end.
                            if (!it.mamShouldRequestUpdate) {
                                Log.d(TAG,"MaM updates removed for ${it.id}")
                                mamViewModel.map.remove(i)
                            }
                        }
                        // notifyItemChanged must run on the main thread, hence the hop; it is sent
                        // for any row found at the position.
                        doAsync {
                            uiThread {
                                Log.d("NewsItemDetailFragment" ,"MaM updated for $i")
                                adapterPaged?.notifyItemChanged(i)
                            }
                        }
                    }
                }

            }
            // For example, with two watched positions where one stops wanting updates, one is left
            // and the run repeats 20000 ms later; once none are left, isCheckingMaM is cleared so
            // startCheckingMaM can start again.
            if (!mamViewModel.map.isEmpty()) {
                handler.postDelayed(this, MAM_DELAY)
            } else {
                mamViewModel.isCheckingMaM = false
            }
        }
    }


    // Does nothing when the fragment has no view.
    override fun scrollToTop() {
        view?.recyclerView?.betterSmoothScrollToPosition(0)
    }


    // Outlives the view: built once by initAdapter and attached again to each new RecyclerView in
    // onViewCreated.
    private var adapterPaged: PagedViewTypeAdapter? = null

    // The ViewModels are scoped to this fragment; slug and isTag are copied from the arguments
    // before init(), and isTag is read only when a slug is present.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity!=null) {
            newsViewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)
            mamViewModel = ViewModelProviders.of(this).get(MamViewModel::class.java)
        }
        (arguments?.get(ARG_SLUG) as? String)?.let {
            newsViewModel.slug = it
            arguments?.getBoolean(ARG_IS_TAG)?.let { isTag -> newsViewModel.isTag = isTag }
        }
        newsViewModel.init()
    }

    // The click callback sends a paging-state row to retry, a ViewType1003 to the images screen
    // and any other row to the detail screen; the null check keeps one adapter across view
    // recreation.
    private fun initAdapter() {
        if (adapterPaged == null) {
            adapterPaged = PagedViewTypeAdapter() {
                if (it is ViewTypePagingState) {
                    newsViewModel.retry()
                } else {
                    if (it is ViewType1003) {
                        showTapa(it)
                    } else {
                        showDetails(it)
                    }
                }
            }
        }
    }

    // Runs initAdapter before onViewCreated attaches the adapter, and reuses the view the fragment
    // still holds instead of inflating another.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initAdapter()
        val v = view
        if (v != null) {
            return v
        }
        val inflatedView = inflater.inflate(R.layout.fragment_news, container, false)
        return inflatedView
    }

    // Observing here, after the view exists, is what makes viewLifecycleOwner usable in observe().
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().recyclerView.layoutManager = activity?.let { NpaLayoutManager(it) }
        requireView().recyclerView.adapter = adapterPaged
        requireView().swipe.setColorSchemeResources(R.color.black, R.color.accent);
        requireView().swipe.setOnRefreshListener {
            refresh()
        }
        // The spinner shows on a first open with no list yet; the list observer clears it once a
        // non-empty list arrives.
        if (newsViewModel.newsList.value == null) {
            requireView().swipe.isRefreshing = true
        }
        // The retry button in the error panel turns the spinner on and reloads the way a pull
        // does.
        requireView().noInternetInNews.findViewById<Button>(R.id.retryButton).setOnClickListener {
            requireView().swipe.isRefreshing = true
            refresh()
        }
        requireView().fab.setImageDrawable(
            IconicsDrawable(requireContext())
                .icon(CommunityMaterial.Icon.cmd_chevron_up)
                .colorRes(R.color.black)
                .sizeRes(R.dimen.mini_fab_icon_size)
        )

        requireView().recyclerView.registerFabBehaviour(requireView().fab)

        // Hides the button, scrolls to the top and checks view holders one second later, after the
        // smooth scroll has had time to move rows.
        requireView().fab.setOnClickListener {
            requireView().fab.hide()
            requireView().recyclerView.betterSmoothScrollToPosition(0)
            doAsync {
                Thread.sleep(1000)
                uiThread {
                    checkViewHolders()
                }
            }

        }

        requireView().recyclerView.onIdle {
            checkViewHolders()
        }
    }

    // Polling stops first so no stale positions are watched; the cache is cleared only when rows
    // are already shown, and invalidating the data source makes newsList emit a new PagedList.
    private fun refresh() {
        stopCheckingMaM()
        adapterPaged?.itemCount?.let {
            if (it > 0) {
                ServiceGenerator.clearCache()
            }
        }
        newsViewModel.invalidateDataSource()
    }

    private fun observe() {
        newsViewModel.newsList.observe(
            viewLifecycleOwner,
            object : Observer<PagedList<ViewType>> {
                // Empty lists are ignored, so the spinner stays on until rows arrive.
                override fun onChanged(t: PagedList<ViewType>?) {
                    t?.let {
                        if (t.size == 0) {
                            return
                        }
                        // Read before the spinner is cleared below, so the scroll to top happens
                        // only when the load came from a pull or retry.
                        val isRefreshing = requireView().swipe.isRefreshing
                        // Tracks a topic load only for a tag feed, and only while the adapter is
                        // still empty, which is its first non-empty list.
                        if (
                            adapterPaged?.itemCount == 0
                            &&
                            t.size > 0
                            &&
                            newsViewModel.isTag
                        ) {
                            newsViewModel.trackLoadTopic()
                        }
                        adapterPaged?.submitList(newsViewModel.newsList.value)
                        // Checks ads and live rows one second after the list is submitted; the
                        // scroll to top follows 500 ms after the submit.
                        this@NewsFragment.doAsync {
                            Thread.sleep(1000)
                            uiThread {
                                checkViewHolders()
                            }
                        }
                        if (isRefreshing) {
                            this@NewsFragment.doAsync {
                                Thread.sleep(500)
                                uiThread {
                                    view?.recyclerView?.betterSmoothScrollToPosition(0)
                                }
                            }
                        }
                        requireView().swipe?.isRefreshing = false
                    }

                }
            })

        newsViewModel.newsListLoaded?.observe(
            viewLifecycleOwner,
            object : Observer<PagedList<ViewType>> {
                override fun onChanged(t: PagedList<ViewType>?) {
                }
            }
        )

        // Any change to the read-later items rebinds every row.
        NewsStoreViewModel.readLaterItems.observe(viewLifecycleOwner, object :
            Observer<List<NewsStoreItem>> {

            override fun onChanged(t: List<NewsStoreItem>?) {
                adapterPaged?.notifyDataSetChanged()
            }
        })

        newsViewModel.pagingStateLiveData?.observe(
            viewLifecycleOwner,
            object : Observer<ViewTypePagingState> {
                // The state is always forwarded to the adapter; a 404 restarts the list, other
                // errors on the initial load swap the list for the error panel, errors on later
                // pages leave the list as it is, and any non-error state hides the panel.
                override fun onChanged(pagingState: ViewTypePagingState?) {
                    pagingState?.let { pagingS ->
                        adapterPaged?.setNetworkState(pagingS)
                        if (pagingS.pagingState == PagingState.ERROR) {
                            val error = pagingS.error

                            if (error?.statusCode != null && error.statusCode == 404) {
                                reInitList()
                            } else {
                                if (pagingS.isInitial) {
                                    if (requireView().swipe.isRefreshing) {
                                        requireView().swipe.isRefreshing = false
                                    }
                                    requireView().recyclerView.visibility = View.GONE
                                    requireView().noInternetInNews.visibility = View.VISIBLE
                                    val textView =
                                        requireView().noInternetInNews.findViewById<TextView>(R.id.textViewNoInternetError)
                                    textView.text = error?.message
                                    // The backend message is set either way but shown only when
                                    // BuildConfig.showBackendErrors is true.
                                    if (BuildConfig.showBackendErrors) {
                                        textView.visibility = View.VISIBLE
                                    } else {
                                        textView.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            requireView().noInternetInNews.visibility = View.GONE
                            requireView().recyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    // Clearing the adapter with submitList(null) drops the old rows before refresh reloads from
    // the start.
    private fun reInitList() {
        requireView().swipe.isRefreshing = true
        adapterPaged?.submitList(null)
        refresh()
    }

    private fun showTapa(viewType: ViewType) {
        NewsDetailsViewModel.setSelected(viewType)
        view?.navigateToNewsDetailsImagesFragment()
    }

    // Gives NewsDetailsViewModel the whole paged list and the selected item before navigating, so
    // the detail screen can page through the same feed.
    private fun showDetails(viewType: ViewType) {
        NewsDetailsViewModel.isDetailPaged = true
        NewsDetailsViewModel.newsPagedPagerList = newsViewModel.newsList
        NewsDetailsViewModel.setSelected(viewType)
        view?.navigateToNewsDetail()
    }

    // Walks every adapter position, but findViewHolderForAdapterPosition returns null for rows not
    // laid out, so only laid-out banners load.
    private fun checkAds() {
        val adsRecyclerView = requireView().recyclerView
        val layoutManager = adsRecyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val adapter = adsRecyclerView.adapter
            adapter?.let {
                for (index in 0 until adapter.itemCount) {
                    val holder = adsRecyclerView?.findViewHolderForAdapterPosition(index)
                    if (holder is ViewHolderBanner) {
                        holder.loadAd()
                    }
                }
            }
        }
    }

    fun checkViewHolders() {
        // The delayed checks may land after the pager has dropped this page's view.
        view ?: return
        checkAds()
        checkMaMVisible()
    }

    // Visible positions are read on the main thread and scanned on a worker; for example, first 3
    // and last 6 check positions 3 to 6, and with no rows both are -1, getOrNull finds nothing and
    // polling stops.
    fun checkMaMVisible() {
        val layoutManager = requireView().recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            doAsync {
                val hashMap = HashMap<Int, String>()
                for (i in firstVisible..lastVisible) {
                    var newsItem = adapterPaged?.currentList?.getOrNull(i) as? ViewType012
                    newsItem?.mam?.let {
                        // Watches only rows whose sport id equals Sport.FUTBOL.id and whose
                        // mamShouldRequestUpdate is still true.
                        if (it.deporte?.id == Sport.FUTBOL.id && newsItem.mamShouldRequestUpdate) {
                            newsItem.id?.let { newsId ->
                                hashMap[i] = newsId
                            }
                        }
                    }

                }
                uiThread {
                    if (hashMap.isEmpty()) {
                        stopCheckingMaM()
                    } else if (isResumed) {
                        mamViewModel.map = hashMap
                        startCheckingMaM()
                    }
                }
            }
        }
    }

    override fun onPause() {
        stopCheckingMaM()
        super.onPause()

    }

    override fun onDestroy() {
        handlerThread.quit()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        checkViewHolders()
        checkHashAndTime()
    }

    // Acts only after the app was in the background; the away time is in seconds, so if
    // backgroundDelay were 300 and 420000 ms passed, s is 420 and the list restarts.
    private fun checkHashAndTime() {
        if (MainViewModel.isInBackground) {
            adapterPaged?.itemCount?.let {
                if (it > 0) {
                    MainViewModel.backgroundTime?.let {
                        var s = (System.currentTimeMillis() - it) / 1000
                        if (s > BuildConfig.backgroundDelay) {
                            reInitList()
                        }
                    }
                }
            }
            // The background flags are cleared one second later on the main thread, and only when
            // this check ran.
            doAsync {
                Thread.sleep(1000)
                uiThread {
                    MainViewModel.isInBackground = false
                    MainViewModel.backgroundTime = null
                }
            }

        }
    }


    // The isCheckingMaM guard keeps a second chain of runnable posts from starting while one is
    // active.
    fun startCheckingMaM() {
        if (!mamViewModel.isCheckingMaM) {
            Log.d(TAG,"startCheckingMaM ${newsViewModel.slug}")
            mamViewModel.isCheckingMaM = true
            // The first run is posted to handlerThread, like the later runs.
            handler.post(runnable)
        }
    }

    // removeCallbacks drops only pending posts; a run already executing continues, and at its end
    // it sees the emptied map and does not post again.
    fun stopCheckingMaM() {
        Log.d(TAG,"stopCheckingMaM ${newsViewModel.slug}")
        mamViewModel.isCheckingMaM = false
        mamViewModel.map = HashMap()
        handler.removeCallbacks(runnable)
    }

    companion object {
        internal const val TAG = "NewsFragment"
        private const val ARG_SLUG = "slug"
        private const val ARG_IS_TAG = "is_tag"
        /**
         * slug may be null, and then onCreate leaves both slug and isTag unset on the ViewModel.
         */
        fun newInstance(slug: String?, isTag: Boolean = false) =
            NewsFragment().apply {
                val args = Bundle()
                args.putString(ARG_SLUG, slug)
                args.putBoolean(ARG_IS_TAG, isTag)
                arguments = args
            }
        /**
         * Milliseconds between polling passes, so 20 seconds.
         */
        const val MAM_DELAY = 20000L
    }


}
