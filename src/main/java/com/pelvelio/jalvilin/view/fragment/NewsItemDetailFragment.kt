/*
 * Shows one article's detail list inside a card that grows from 0.85 to full size as the user
 * drags upward, and tracks how far the article has been read. After onViewCreated, loadDetails
 * attaches the adapter and setupScrollToZoom installs the scroll and touch listeners. Finger moves
 * then flow through handleMove and onVerticalScroll into refreshPageScale, which sets the card's
 * scale, corner radius, fade alpha and top margin. The fields pageScale, scrollY,
 * recyclerViewScrollY, lastY, expand and listenerAdded are shared by all of these callbacks.
 * enableCard and disableCard start and stop a loop on a background HandlerThread that refreshes
 * visible MaM rows and submits the list again with the recommendations appended.
 */
package com.pelvelio.jalvilin.view.fragment

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType8000
import com.pelvelio.jalvilin.model.mam.Sport
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.ContainerRequest
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.utils.onIdle
import com.pelvelio.jalvilin.view.adapter.NewsDetailAdapter
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderBanner
import com.pelvelio.jalvilin.view.custom.CustomCardView
import com.pelvelio.jalvilin.view.custom.FixedRecyclerView
import com.pelvelio.jalvilin.viewmodel.MamViewModel
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * viewType must be set before the view is created, or the hosting activity is finished; the host
 * drives the card through setHorizontalOffset, enableCard and disableCard.
 */
class NewsItemDetailFragment : Fragment() {

    var adapter: NewsDetailAdapter? = null

    /**
     * Setting true does nothing more: listeners removed earlier are not reinstalled. Setting false
     * only writes the pageScale field; the views change on the next refreshPageScale or onResume.
     */
    var canScale = true
        set(value) {
            field = value
            if (!value) {
                // Set page scale to max
                pageScale = MAX_SCALE
                // Remove the scroll listener unless expanded
                if(!expand) {
                    removeScrollListener()
                }
            }
        }

    /**
     * Running sum of dy from the zoom scroll listener; 0 is read as the list being at its top.
     */
    var recyclerViewScrollY = 0
    /**
     * Finger distance in pixels accumulated by handleMove; onVerticalScroll divides it by
     * maxZoomDistance to get zoom progress.
     */
    var scrollY = 0
    var viewType: ViewType? = null
    /**
     * Kept between MIN_SCALE and MAX_SCALE by onVerticalScroll and the canScale setter.
     */
    var pageScale = MIN_SCALE
    /**
     * Float.MAX_VALUE means no drag is in progress; handleMove uses the first move after it as the
     * starting point.
     */
    var lastY = Float.MAX_VALUE
    var onScaleChangedListener: OnScaleChangedListener? = null

    private var cardViewMarginTop = 0
    private var canScaleDown = false
    private var maxZoomDistance = 0f
    private var maxCardViewRadius = 0
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * True after a move that zoomed; while set, moves not consumed are shifted by offsetLocation.
     * UP or CANCEL clears it.
     */
    private var applyScrollFix = true
    /**
     * Makes markAsRead run once per full zoom; setHorizontalOffset re-arms it when the page is
     * reset.
     */
    private var shouldUpdateReadDate = true
    /**
     * Holds ACTION_DOWN, ACTION_UP or -1 for any other action, so a DOWN followed directly by an
     * UP counts as a tap.
     */
    var lastMotionEvent = -1
    private var canScaleUp = true

    /**
     * Set by a tap expansion; while true, onVerticalScroll does nothing and the zoom scroll
     * listener ignores scrolling until 50 px have been scrolled.
     */
    var expand = false

    /**
     * Tracks whether recyclerViewListener is attached, so refreshPageScale never adds it twice.
     */
    var listenerAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The card reaches full size after a drag of 5% of the screen height, e.g. 100 px on a
        // 2000 px tall screen; with no context it is 0.
        maxZoomDistance = 0.05f * (context?.resources?.displayMetrics?.heightPixels ?: 0)
        maxCardViewRadius = context?.resources?.getDimensionPixelSize(R.dimen.news_detail_card_view_radius) ?: 0
        cardViewMarginTop = context?.resources?.getDimensionPixelSize(R.dimen.news_detail_card_view_margin_top) ?: 0
        mamViewModel = ViewModelProviders.of(this).get(MamViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news_item_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewType?.let {
            loadDetails(it)
        } ?: run {
            activity?.finish()
        }
        // Attached from the start, which matches listenerAdded being true; refreshPageScale
        // detaches it once the scale reaches MAX_SCALE.
        requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).addOnItemTouchListener(recyclerViewListener)
        listenerAdded = true
    }

    /**
     * While the card is below full size, every event is taken so the rows neither scroll nor get
     * clicks. A DOWN followed directly by an UP expands the card, and any MOVE in between resets
     * lastMotionEvent so a drag is not a tap.
     */
    var recyclerViewListener: RecyclerView.OnItemTouchListener = object: RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (getCanScaleUp()==false) {
                setLastEvent(e)
                return true
            }
            if (e.action == MotionEvent.ACTION_UP && lastMotionEvent == MotionEvent.ACTION_DOWN) {
                expandManual()
                setLastEvent(e)
                return true
            }

            setLastEvent(e)
            return getCanScaleUp()
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            Log.d("onTouchEvent", "onRequestDisallowInterceptTouchEvent")
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            Log.d("onTouchEvent", "onTouchEvent " + e.action)
            // Once the DOWN is intercepted, the rest of the gesture comes here, so the tap is told
            // here too.
            onInterceptTouchEvent(rv, e)
        }
    }


    /**
     * Re-binds every row on the local "TextSizeUpdated" broadcast; it is registered only between
     * onResume and onPause.
     */
    private val textSizeUpdatedBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Compares e.action rather than actionMasked, so pointer actions from a second finger also
     * record -1.
     */
    fun setLastEvent(e: MotionEvent) {
        if (e.action == MotionEvent.ACTION_DOWN) {
            lastMotionEvent = MotionEvent.ACTION_DOWN
        } else if (e.action == MotionEvent.ACTION_UP) {
            lastMotionEvent = MotionEvent.ACTION_UP
        } else {
            lastMotionEvent = -1
        }
    }

    /**
     * Lets the card take touches and starts the MaM check for the rows on screen; disableCard
     * reverses both.
     */
    fun enableCard() {
        var view = requireView().findViewById<CustomCardView>(R.id.cardView)
        view?.isTouchEnabled = true
        checkMaMVisible()
    }

    fun disableCard() {
        var view = requireView().findViewById<CustomCardView>(R.id.cardView)
        view?.isTouchEnabled = false
        stopCheckingMaM()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                    textSizeUpdatedBroadcast, IntentFilter("TextSizeUpdated")
            )
        }
        // Puts the scale back on the views when the fragment returns; when scaling is off, full
        // size is forced.
        if(canScale) {
            refreshPageScale(pageScale)
        } else {
            refreshPageScale(MAX_SCALE)
        }
    }

    override fun onStop() {
        stopCheckingMaM()
        super.onStop()
    }

    override fun onDestroy() {
        // Reading handler in stopCheckingMaM starts the thread lazily, so it may be running even
        // if no poll ever ran.
        handlerThread.quit()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(textSizeUpdatedBroadcast)
        }
    }

    private fun getCanScaleDown() = pageScale > MIN_SCALE

    private fun getCanScaleUp() = pageScale < MAX_SCALE

    private fun loadDetails(viewType: ViewType) {
        // The adapter is built once and only for ViewType012; later calls reuse it but still add a
        // new set of scroll listeners.
        if (adapter == null && viewType is ViewType012) {
            adapter = NewsDetailAdapter()
            adapter?.submitList(viewType.viewTypeDetails)
            checkCxense(viewType)
        }

        requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).adapter = adapter
        requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).layoutManager = LinearLayoutManager(context)

        setupScrollToZoom()
        requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).onIdle {
            checkAds()
        }
    }

    private fun checkAds() {
        (requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView)?.layoutManager as? LinearLayoutManager)?.let {
            requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).adapter?.let { a ->
                // Load the ad of every banner that is currently bound
                for (i in 0 until a.itemCount) {
                    (requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView)?.findViewHolderForAdapterPosition(i) as? ViewHolderBanner)?.loadAd()
                }
            }
        }
    }

    /**
     * When a widget id exists, the extra items are fetched. A non-empty result builds article rows
     * plus header plus items off the main thread, then the block height is estimated from one
     * interest row and one section header measured unconstrained. For example, 3 rows of 120 px
     * and a 60 px header give 420. An empty result sets 0.
     */
    private fun checkCxense(viewType: ViewType012) {
        viewType.cXenseWidgetIdIntNota?.let { widgetId ->
            ContainerRequest.reloadCxenseItems(widgetId) { moreItems ->
                if (moreItems.isNotEmpty()) {
                    doAsync {
                        val header = ViewType8000().apply {
                            text = activity?.getString(R.string.interest_header)
                        }

                        val list = ArrayList<Any>(viewType.viewTypeDetails).apply {
                            add(header)
                            addAll(moreItems)
                        }

                        uiThread {
                            // Kept so the MaM runnable can append the same block after it
                            // refreshes the article rows.
                            recommendations = listOf(header) + moreItems
                            adapter?.submitList(list)
                            (view as? ViewGroup)?.let {parent ->
                                val interestItem = layoutInflater.inflate(R.layout.list_item_interest, parent, false)
                                interestItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                containerHeight = interestItem.measuredHeight * moreItems.size

                                val sectionHeader = layoutInflater.inflate(R.layout.list_item_section_header, parent, false)
                                sectionHeader.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                containerHeight = containerHeight!! + sectionHeader.measuredHeight
                            }
                        }
                    }
                } else {
                    containerHeight = 0
                }
            }
        }
    }

    /**
     * Pixel height of the recommendation block left out of the read percentage; while null, no
     * scroll is tracked.
     */
    var containerHeight: Int? = null

    /** The header and the recommendations shown after the article, kept when MaM updates it. */
    private var recommendations: List<Any> = emptyList()

    private fun setupScrollToZoom() {
        requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Percentage = offset × 100 / (range − containerHeight − extent). For example,
                // range 5000, block 420 and extent 1500 give 3080, and offset 1540 gives 50. The
                // end of the article maps to 100, and scrolling into the recommendations goes
                // above it.
                containerHeight?.let { containerHeight ->
                    val positionVertical = recyclerView.computeVerticalScrollOffset()
                    val tsize = recyclerView.computeVerticalScrollExtent()
                    val cmax = recyclerView.computeVerticalScrollRange() - containerHeight - tsize
                    ((positionVertical.toFloat() * 100f) / cmax).toInt().let {
                        NewsDetailsViewModel.trackScroll(it)
                    }

                }
            }
        })

        // The read-tracking listener above stays in every case; only the zoom listeners depend on
        // canScale.
        if (!canScale) return

        // With no finger drag in progress (lastY at its sentinel), scrolling back up to the top
        // animates the scale down to MIN_SCALE over 100 ms and clears scrollY.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerViewScrollY += dy

                if (expand && recyclerViewScrollY < 50)
                    return

                expand = false

                if (lastY == Float.MAX_VALUE) {
                    if (dy < 0 && recyclerViewScrollY == 0) {

                        scrollY = 0

                        val va = ValueAnimator.ofFloat(pageScale, MIN_SCALE)
                        va.duration = 100
                        va.addUpdateListener { animation ->
                            pageScale = animation.animatedValue as Float
                            refreshPageScale(pageScale)
                        }
                        va.start()
                    }
                }
            }
        }

        requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).addOnScrollListener(scrollListener!!)

        // MOVE events go to handleMove; UP and CANCEL end the drag by restoring the lastY sentinel
        // and stopping the offset shift.
        requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.let {
                    when (it.actionMasked) {
                        MotionEvent.ACTION_MOVE -> {
                            // A move that zooms is taken here, but still means the gesture is no
                            // tap.
                            setLastEvent(it)
                            return handleMove(it)
                        }
                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL -> {
                            lastY = Float.MAX_VALUE
                            applyScrollFix = false
                        }
                    }
                }
                return false
            }
        })

    }

    /**
     * expand is set before canScale becomes false, so the canScale setter keeps the zoom
     * listeners. refreshPageScale(MAX_SCALE) has already detached recyclerViewListener.
     */
    private fun expandManual() {
        refreshPageScale(MAX_SCALE)
        viewType?.let { viewType ->
            NewsStoreViewModel.markAsRead(context, viewType)
        }
        expand = true
        canScale = false
        requireView().findViewById<View>(R.id.fadeView).visibility = View.GONE
    }

    /**
     * Removes the touch listener and the zoom scroll listener; the read-tracking scroll listener
     * stays.
     */
    private fun removeScrollListener() {
        if(requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView) != null) {
            requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).setOnTouchListener(null)
            scrollListener?.let {
                requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).removeOnScrollListener(it)
            }
        }
    }

    /**
     * dy is positive when the finger moves up, e.g. lastY 800 and rawY 780 give 20. The move zooms
     * when the card can still grow and the finger goes up, or when the list is at its top, the
     * card is above minimum and the finger goes down. Returning true keeps the list from
     * scrolling.
     */
    private fun handleMove(event: MotionEvent): Boolean {
        if (lastY == Float.MAX_VALUE) {
            lastY = event.rawY
        }
        val dy = lastY - event.rawY
        lastY = event.rawY

        if (getCanScaleUp() && dy >= 0 || recyclerViewScrollY == 0 && getCanScaleDown() && dy <= 0) {
            scrollY += dy.toInt()
            applyScrollFix = true

            if(recyclerViewScrollY==0 && dy < 0) {
                expand = false
            }

            onVerticalScroll()
            return true
        }

        if (pageScale != MIN_SCALE || dy >= 0) {
            if (applyScrollFix) {
                event.offsetLocation(0f, 1000f)
            }
        }

        // At minimum scale a downward drag is also consumed, since the first branch cannot take it
        // there.
        return pageScale == MIN_SCALE && dy < 0
    }

    /**
     * factor is 1 at scale 0.85 and 0 at full size; 0.925 gives 0.5, so the radius, fade alpha and
     * top margin are all halved. The fade is shown whenever factor is non-zero but never hidden
     * here. The listener is notified on every call, including each animator frame.
     */
    fun refreshPageScale(scale: Float) {
        requireView().findViewById<CustomCardView>(R.id.cardView)?.scaleX = scale
        requireView().findViewById<CustomCardView>(R.id.cardView)?.scaleY = scale

        val factor = ((1 - scale) / (MAX_SCALE - MIN_SCALE))
        requireView().findViewById<CustomCardView>(R.id.cardView)?.radius = maxCardViewRadius * factor
        onScaleChangedListener?.onScaleChanged(scale)
        requireView().findViewById<View>(R.id.fadeView)?.alpha = factor
        if (factor != 0f) {
            requireView().findViewById<View>(R.id.fadeView)?.visibility = View.VISIBLE
        }

        // The item touch listener is attached only at exactly MIN_SCALE and detached at MAX_SCALE;
        // in between its state is kept.
        if(scale==MIN_SCALE && listenerAdded==false) {
            listenerAdded = true
            requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).addOnItemTouchListener(recyclerViewListener)
        } else if(scale == MAX_SCALE && listenerAdded==true) {
            listenerAdded = false
            lastMotionEvent = -1
            requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView).removeOnItemTouchListener(recyclerViewListener)
        }

        (requireView().findViewById<CustomCardView>(R.id.cardView)?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            layoutParams.topMargin = (factor * cardViewMarginTop).toInt()
            requireView().findViewById<CustomCardView>(R.id.cardView)?.layoutParams = layoutParams
        }
    }

    /**
     * The local pageScale is progress from 0 to 1, clamped, and mapped onto MIN_SCALE..1. For
     * example, scrollY 50 with maxZoomDistance 100 gives 0.5 and a scale of 0.925. Reaching 1
     * marks the article read once.
     */
    private fun onVerticalScroll() {
        if(expand) return

        var pageScale = Math.max(scrollY / maxZoomDistance, 0f)

        if (pageScale > 1f) {
            pageScale = 1f
        }

        if (pageScale == 1f && shouldUpdateReadDate) {
            shouldUpdateReadDate = false

            viewType?.let { viewType ->
                NewsStoreViewModel.markAsRead(context, viewType)
            }
        }

        this.pageScale = (1 - pageScale) * MIN_SCALE + pageScale

        refreshPageScale(this.pageScale)
    }


    /**
     * Blends from MIN_SCALE (percent 0) to the current pageScale (percent 1) without changing the
     * field.
     */
    private fun onHorizontalScroll(scrollPercent: Float) {
        refreshPageScale(scrollPercent * (pageScale - MIN_SCALE) + MIN_SCALE)
    }

    /**
     * An offset above 1 returns the page to its start: minimum scale, top of the list and read
     * date re-armed. The scale then stays 0.85, because pageScale − MIN_SCALE is 0. For example,
     * an offset of 0.3 applies 70% of the current zoom.
     */
    fun setHorizontalOffset(positionOffset: Float) {
        if (positionOffset > 1) {
            pageScale = MIN_SCALE
            refreshPageScale(pageScale)
            scrollY = 0
            recyclerViewScrollY = 0
            requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView)?.scrollToPosition(0)
            shouldUpdateReadDate = true
        }
        onHorizontalScroll(1 - positionOffset)
    }

    private lateinit var mamViewModel: MamViewModel

    /**
     * The visible range is read on the main thread. Positions are -1 when nothing is shown, and
     * getOrNull then returns null. Off the main thread, each visible football MaM row that wants
     * updates maps its position to this article's id. An empty map stops polling; otherwise
     * polling starts.
     */
    private fun checkMaMVisible() {
        val linearLayoutManager = requireView().findViewById<FixedRecyclerView>(R.id.detailsRecyclerView)?.layoutManager
        if (linearLayoutManager is LinearLayoutManager) {

            val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisible = linearLayoutManager.findLastVisibleItemPosition()

            doAsync {
                val map = HashMap<Int, String>()
                for (i in firstVisible..lastVisible) {
                    (adapter?.list?.getOrNull(i)
                            as? ViewTypeMaM)?.let {
                        if(it.deporte?.id == Sport.FUTBOL.id && it.shouldRequestUpdate) {
                            (viewType as? ViewType012)?.let {
                                it.id?.let { id ->
                                    map[i] = id
                                }
                            }
                        }
                    }
                }
                if (map.isEmpty()) {
                    stopCheckingMaM()
                } else {
                    mamViewModel.map = map
                    startCheckingMaM()
                }
            }
        }
    }

    /**
     * handler starts the thread on first use, so every later poll runs off the main thread.
     */
    val handlerThread = HandlerThread("thread")
    val handler: Handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    fun startCheckingMaM() {
        // The view model flag stops a second loop. The first pass runs on the calling thread (a
        // doAsync thread from checkMaMVisible); later passes run on handlerThread.
        if(!mamViewModel.isCheckingMaM) {
            Log.d(TAG, "startCheckingMaM")
            mamViewModel.isCheckingMaM = true
            runnable.run()
        }
    }

    /**
     * Clears the map and pending posts; a pass already running still completes.
     */
    fun stopCheckingMaM() {
        Log.d(TAG, "stopCheckingMaM")
        mamViewModel.isCheckingMaM = false
        mamViewModel.map = HashMap()
        handler.removeCallbacks(runnable)
    }

    /**
     * For each position, the cache is cleared and the details are fetched synchronously, then
     * merged through updateMaMList. Positions whose article no longer needs updates are dropped.
     * The rows plus recommendations are submitted on the main thread, and the pass repeats every
     * 20 000 ms (20 s) while any position remains.
     */
    val runnable = object : Runnable {
        override fun run() {
            val news = HashMap<Int, ViewType012?>()

            for ((key, value) in mamViewModel.map) {
                value?.let {
                    ServiceGenerator.clearCache()
                    mamViewModel.getNewsDetail(it)?.let {
                        news[key] = it
                    }
                }
            }

            for ((key, value) in news) {
                value?.let {
                    (viewType as? ViewType012)?.let {
                        it.updateMaMList(value)

                        if (!it.mamShouldRequestUpdate) {
                            Log.d(TAG, "MaM updates removed for ${it.id}")
                            mamViewModel.map.remove(key)
                        }
                    }
                }
            }

            doAsync {
                uiThread {
                    Log.d(TAG, "MaM updated for ${(viewType as? ViewType012)?.id}")
                    adapter?.submitList((viewType as? ViewType012)?.viewTypeDetails?.plus(recommendations))
                }
            }

            if (mamViewModel.map.isNotEmpty()) {
                handler.postDelayed(this, 20000)
            } else {
                mamViewModel.isCheckingMaM = false
            }
        }
    }

    companion object {
        const val TAG = "NewsItemDetailFragment"

        /**
         * Until it is expanded, the card is shown at 85% of full size.
         */
        const val MAX_SCALE = 1f
        const val MIN_SCALE = 0.85f
    }

    /**
     * Receives the scale applied by each refreshPageScale call.
     */
    interface OnScaleChangedListener {
        fun onScaleChanged(scale: Float)
    }
}
