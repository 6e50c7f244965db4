/*
 * Shows one news URL, or offline content, in a child web view and connects the toolbar and bottom
 * bar to navigation, font size, sharing and bookmarks. Setup in onViewCreated runs once per
 * instance and adds the child WebViewFragment. For an online URL it also starts a chain of
 * asynchronous callbacks. The metadata result sets the title and button visibility through NewsVM,
 * then either login is requested or the wall and bookmark-status services are called. Their
 * presenter callbacks write results back into NewsVM, whose LiveData observers update the toolbar
 * and the bookmark icon.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.IWallModal
import com.zalnenor.jalvilin.api.bookmark.BookmarkPresenter
import com.zalnenor.jalvilin.api.bookmark.BookmarkService
import com.zalnenor.jalvilin.api.bookmark.offline.BookmarkOfflineService
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.api.wall.WallPresenter
import com.zalnenor.jalvilin.api.wall.WallService
import com.zalnenor.jalvilin.components.fontSize.FontSizeModalSheet
import com.zalnenor.jalvilin.components.wall.WallModal
import com.zalnenor.jalvilin.databinding.FragmentNewsBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.StatusHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.model.Wall
import com.zalnenor.jalvilin.utils.ExtensionFunctions.applyToolbarInsetAsPadding
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.zalnenor.jalvilin.viewModel.NewsVM
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Implements the presenter interfaces so that the services created below can call back into this
 * instance with results and errors.
 */
class NewsFragment : Fragment(), MetadataPresenter, BookmarkPresenter, WallPresenter,
    IWallModal {

    /**
     * Assigned in onCreateView; every menu, toolbar and Snackbar access goes through it, so
     * nothing here may run before the view exists.
     */
    internal lateinit var binding: FragmentNewsBinding
    /**
     * Lets executeWebViewFragmentTransaction add the child WebViewFragment at most once.
     */
    private var isFragmentAdded = false
    private var isWallShowing = false
    /**
     * Set at the end of the first STARTED pass; later passes of repeatOnLifecycle return early
     * while it is true.
     */
    internal var didFragmentRun = false
    /**
     * Kept so the same child instance, with the arguments it was created with, is reused instead
     * of being built again.
     */
    internal var webViewFragment: WebViewFragment? = null
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    /**
     * The URL loaded on this screen, read by the metadata, share, bookmark and wall calls; it
     * stays empty in offline mode.
     */
    internal var currentUrl = ""
    /**
     * Local copy of the bookmark state that handleBookmark toggles; NewsVM observers overwrite it
     * when the server reports the status.
     */
    private var isCurrentUrlBookmarked = false
    /**
     * Assigned only by onSuccessGetMetadata; checkLoginStatus, putWall and onSuccessPutWall read
     * it and would throw if reached earlier.
     */
    private lateinit var metadata: Metadata
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Scoped to the host activity, so font size, login result and user data are shared with other
     * fragments of that activity.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the current URL, title and bookmark flags survive a
     * configuration change.
     */
    internal val newsVM: NewsVM by viewModels()
    /**
     * Set by askForLogin; the loginSuccessful observer pops this screen only while this is true.
     */
    internal var didLoginShow = false
    internal lateinit var fragmentContext: Context

    /**
     * OnAttach Fragment
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host activity does not implement FragmentSwitchInterface, the cast throws and
            // the error is logged. The field then stays null, so the alerts menu item does
            // nothing.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: ${e.message}")
        }
    }

    companion object {
        const val TAG = "NewsFragment"
    }


    /**
     * Create View
     */


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentNewsBinding.inflate(layoutInflater, container, false)
        binding.toolbarNews.applyToolbarInsetAsPadding()
        return binding.root
    }

    /**
     * ViewCreated
     */


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fragmentContext is only assigned when the fragment is attached to an activity; every
        // helper call below that passes fragmentContext relies on this branch.
        if (activity != null && isAdded) {
            fragmentContext = requireContext()
        } else {
            MainActivity()
        }

        // Create my lifecycle
        viewLifecycleOwner.lifecycleScope.launch {


            // Lifecycle -> Status -> Started = create/start/resume
            // This way you can repeat this only one time and avoid duplicates
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // repeatOnLifecycle runs this block each time the view lifecycle reaches STARTED,
                // for example on return from the background, and the flag limits the work to the
                // first pass. The flag lives on the fragment, not the view, so a new view for the
                // same instance also skips this block.
                if (didFragmentRun) return@repeatOnLifecycle

                // Creating objects
                setupOnBackPressed()

                // Arguments (current url)
                if (arguments != null) {
                    // Arguments for the child web view: navigation_url in the online case, or
                    // offline_content and offline_mode in the offline case.
                    val bundle = Bundle()
                    val containsUrl = requireArguments().containsKey("navigation_url")
                    if (containsUrl) {
                        setupToolbarClickListeners()
                        setupBottomAppBar()
                        setupLiveDataObservers()
                        // The argument is copied into NewsVM only while it holds no URL, so a URL
                        // already kept in the fragment-scoped ViewModel wins.
                        if (newsVM.currentUrl.value == null) newsVM.setCurrentUrl(requireArguments().getString(
                            "navigation_url")!!)
                        currentUrl = newsVM.currentUrl.value!!
                        bundle.putString("navigation_url", currentUrl)
                        // Draws the static icon from the stored flag right away, treating null as
                        // not bookmarked, before the server status arrives.
                        setBookmarkIconInitialStatus(newsVM.isCurrentUrlBookmarked.value ?: false)
                        getMetadataForCurrentUrl()
                    } else if (requireArguments().containsKey("offline_mode")) {
                        // Offline content: hide alerts, save, share and home
                        binding.toolbarNews.menu.findItem(R.id.alerts).isVisible = false
                        // No metadata request is made in this branch, so the title comes from
                        // offline_header and currentUrl stays empty.
                        binding.toolbarNews.title = requireArguments().getString("offline_header")
                        binding.bottomAppBar.menu.findItem(R.id.save).isVisible = false
                        binding.bottomAppBar.menu.findItem(R.id.share).isVisible = false
                        binding.bottomAppBar.menu.findItem(R.id.home).isVisible = false

                        // Send values (offline mode on)
                        bundle.putString("offline_content",
                            requireArguments().getString("offline_content"))
                        bundle.putBoolean("offline_mode", true)
                    }

                    // Built only when absent, so the arguments are set once, before the child is
                    // added.
                    if (webViewFragment == null) {
                        webViewFragment = WebViewFragment()
                        webViewFragment!!.arguments = bundle
                    }
                    // Runs for both online and offline arguments; when neither key is present, the
                    // child gets an empty bundle.
                    executeWebViewFragmentTransaction(webViewFragment!!)
                    // Seeds the shared view model with the font size stored in preferences; the
                    // font size sheet later overwrites it.
                    mainViewModel.setUserFontSize(SharedPreferencesHelper.getFontSize(fragmentContext))

                    // Bound to the view lifecycle, so it is removed with the view. Like any
                    // LiveData observer, it receives the current value at once if loginSuccessful
                    // already holds one. It pops this screen only after askForLogin has run.
                    mainViewModel.loginSuccessful.observe(viewLifecycleOwner) { status ->
                        Log.e(TAG, " askForLogin() -> CanRead = $status")
                        if (didLoginShow) {
                            parentFragmentManager.popBackStack()
                        }
                    }
                }

                // Check status
                didFragmentRun = true
            } // end repeatOnLifecycle
        } // end lifecycleScope

    }


    /**
     * Start observers/live data
     */

    internal fun setupLiveDataObservers() {
        // Only register each observer if it has no active observers yet
        if (!newsVM.isCurrentUrlBookmarked
                .hasActiveObservers()) newsVM.isCurrentUrlBookmarked.observe(viewLifecycleOwner) {
            // Server results and successful posts reach the icon here, replacing any animated
            // drawable with the static filled or outline one.
            setBookmarkInitialStatus(it)
        }
        if (!newsVM.appBarTitle.hasActiveObservers()) newsVM.appBarTitle.observe(viewLifecycleOwner) {
            binding.toolbarNews.title = it
        }
        if (!newsVM.shouldShowSaveButton.hasActiveObservers()) newsVM.shouldShowSaveButton.observe(
            viewLifecycleOwner
        ) {
            // The value comes from metadata.isDetail, so save and share appear only on detail
            // pages.
            binding.bottomAppBar.menu.findItem(R.id.save).isVisible = it
        }
        if (!newsVM.shouldShowShareButton.hasActiveObservers()) newsVM.shouldShowShareButton.observe(
            viewLifecycleOwner
        ) {
            binding.bottomAppBar.menu.findItem(R.id.share).isVisible = it
        }
    }

    /**
     * Back button
     */

    internal fun setupOnBackPressed() {
        // Enabled from the start, so while this view is alive a back press pops one entry of the
        // parent back stack instead of using the activity's default handling.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }

        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }


    /**
     * Transaction
     */

    internal fun executeWebViewFragmentTransaction(fragment: WebViewFragment) {

        // Later calls are ignored once the child has been committed, so a second web view is never
        // stacked in the container.
        if (!isFragmentAdded) {
            // Create fragment transaction
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            transaction.addToBackStack(fragment.tag)
            // Must come before add, because custom animations apply only to operations added after
            // this call.
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            transaction.add(binding.newsFragmentContainer, fragment, fragment.tag)
            // commit runs asynchronously, and the flag is set at once, so a second call made
            // before the commit executes is still rejected.
            transaction.commit()

            // Check status
            isFragmentAdded = true
        }

    }


    /**
     * 01. Get metadata for current url
     */

    internal fun getMetadataForCurrentUrl() {
        Log.d("METADATA", "Fetching metadata...")
        // The service answers through onSuccessGetMetadata, onErrorGetMetadata or
        // onTimeOutMetadata on this instance.
        MetadataService(currentUrl, this).getMetadata()
    }


    /**
     * 02. Set toolbar title + listeners
     */

    internal fun setupToolbarClickListeners() {
        // Only the alerts item is handled; returning false for any other item marks the click as
        // not consumed.
        binding.toolbarNews.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.alerts -> {
                    fragmentSwitchInterface?.switchFragment(AlertasFragment())
                    true
                }
                else -> {
                    false
                }
            }
        }
    }


    /**
     * 03. Set bottom app bar
     */


    internal fun setupBottomAppBar() {
        // Style bottom navbar
        binding.bottomAppBar.setBackgroundResource(R.color.background_main)
        binding.bottomAppBar.fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_END
        binding.bottomAppBar.fabAnimationMode = BottomAppBar.FAB_ANIMATION_MODE_SCALE

        // Set bottom navbar click listeners
        binding.bottomAppBar.setNavigationOnClickListener {
            AnalyticsHelper.logEvent(fragmentContext, "ui_interaction",
                mapOf("section" to "navbar", "action" to "tap", "element" to "volver"))
            HapticHelper.vibrate(fragmentContext)
            // The navigation icon and the FAB both pop a single entry, the same as the back
            // button.
            parentFragmentManager.popBackStack()
        }

        binding.fabMain.setOnClickListener {
            HapticHelper.vibrate(fragmentContext)
            parentFragmentManager.popBackStack()
        }

        binding.bottomAppBar.setOnMenuItemClickListener { item ->
            HapticHelper.vibrate(fragmentContext)
            when (item.itemId) {
                R.id.home -> {
                    AnalyticsHelper.logEvent(fragmentContext, "ui_interaction",
                        mapOf("section" to "navbar", "action" to "tap", "element" to "compartir"))

                    // As configured by default, go to home
                    parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                    true
                }
                R.id.textSize -> {
                    AnalyticsHelper.logEvent(fragmentContext, "ui_interaction",
                        mapOf("section" to "navbar", "action" to "tap", "element" to "tamaño letra"))
                    displayFontSizeModalSheet()
                    true
                }
                R.id.save -> {
                    AnalyticsHelper.logEvent(fragmentContext, "ui_interaction",
                        mapOf("section" to "navbar", "action" to "tap", "element" to "guardar"))
                    handleBookmark()
                    true
                }
                R.id.share -> {
                    AnalyticsHelper.logEvent(fragmentContext, "ui_interaction",
                        mapOf("section" to "navbar", "action" to "tap", "element" to "compartir"))
                    displayShareModalSheet()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * 04. Font size
     */
    private fun displayFontSizeModalSheet() {
        // The callback only forwards the chosen size to the activity-scoped view model.
        val fsi = object : FontSizeModalSheet.FontSizeInterface {
            override fun onFontSizeChanged(fontSize: Int) {
                mainViewModel.setUserFontSize(fontSize)
            }
        }
        FontSizeModalSheet(fragmentContext, layoutInflater, fsi).displayFontSizeModalSheet()
    }

    /**
     * 05. Share Modal Sheet
     */

    private fun displayShareModalSheet() {
        // Shares the URLHelper.unwrite form of currentUrl, the same form the bookmark service
        // receives.
        val shareUrl = URLHelper.unwrite(currentUrl)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }


    /**
     * 06. User Bookmarks
     */

    private fun handleBookmark() {
        // Flips the state before the server answers. A bookmarked page issues a delete, any other
        // page a post, and then the icon animates. For example, with the flag false, a tap calls
        // saveBookmark, sets the flag to true and plays the paint animation.
        isCurrentUrlBookmarked = if (isCurrentUrlBookmarked) {
            deleteBookmark()
            false
        } else {
            saveBookmark()
            true
        }
        setBookmark(isCurrentUrlBookmarked)
    }

    private fun enableBookmarkButton() {
        // Returns quietly when the menu has no save item.
        val bookmarkButton = binding.bottomAppBar.menu.findItem(R.id.save) ?: return
        bookmarkButton.isEnabled = true
    }


    /**
     * Used for values coming from NewsVM and draws a static icon; setBookmark, used for taps,
     * plays an animation instead.
     */
    private fun setBookmarkInitialStatus(bookmarkStatus: Boolean) {
        isCurrentUrlBookmarked = bookmarkStatus
        setBookmarkIconInitialStatus(isCurrentUrlBookmarked)
    }

    private fun setBookmark(bookmarkStatus: Boolean) {
        isCurrentUrlBookmarked = bookmarkStatus
        animateBookmarkIcon(isCurrentUrlBookmarked)
    }

    private fun checkLoginStatus() {
        // Login is forced when StatusHelper approves metadata.forceLoginForStatus; otherwise the
        // wall and the bookmark status are requested.
        if (StatusHelper.shouldShowForStatus(metadata.forceLoginForStatus, fragmentContext)) {
            askForLogin()
        } else {
            putWall(currentUrl)
            BookmarkService(fragmentContext, this).startGetBookmarkStatus(URLHelper.unwrite(currentUrl))
        }
    }

    private fun deleteBookmark() {
        BookmarkService(fragmentContext, this).startDeleteBookmark(URLHelper.unwrite(currentUrl), -1)
    }

    private fun saveBookmark() {
        BookmarkService(fragmentContext, this).startPostBookmark(URLHelper.unwrite(currentUrl))
    }

    private fun animateBookmarkIcon(isBookmarked: Boolean) {
        // A fresh animated drawable is created and started on every call, so each tap plays the
        // animation from the start.
        val menuItem = binding.bottomAppBar.menu.findItem(R.id.save)
        if (isBookmarked) {
            menuItem.icon =
                AnimatedVectorDrawableCompat.create(fragmentContext, R.drawable.bookmark_anim_paint)
            (menuItem.icon as Animatable).start() // make it IsBookmarked=ON/1
        } else {
            menuItem.icon = AnimatedVectorDrawableCompat.create(fragmentContext,
                R.drawable.bookmark_anim_unpaint) // make it OFF/0
            (menuItem.icon as Animatable).start()
        }
    }

    internal fun setBookmarkIconInitialStatus(isBookmarked: Boolean) {
        val bookmarkMenu = binding.bottomAppBar.menu.findItem(R.id.save)
        if (isBookmarked) {
            bookmarkMenu.icon =
                ResourcesCompat.getDrawable(resources, R.drawable.bookmark_fill, fragmentContext.theme)
        } else {
            bookmarkMenu.icon =
                ResourcesCompat.getDrawable(resources, R.drawable.bookmark, fragmentContext.theme)
        }
    }


    /**
     * 07. Check Walls
     */

    private fun putWall(url: String) {
        // When no wall update is needed, no wall call is made and onSuccessPutWall never runs, so
        // its walls and its disabling of the save item are skipped.
        if (metadata.shouldUpdateWall) {
            Log.e(TAG, "putWall(), metadata.shouldUpdateWall = ${metadata.shouldUpdateWall}")
            try {
                WallService(fragmentContext, this).startPutWall(url)
            } catch (e: NullPointerException) {
                e.localizedMessage?.let { Log.e("MainActivity_ApiWall", it) }
            }
        }
    }


    /**
     * 08. Display Modal Wall
     */

    private fun presentWall(wall: String) {
        // The disable_walls preference suppresses the modal.
        if (!SharedPreferencesHelper.getBooleanValue(fragmentContext, "disable_walls")) {
            // Falls back to an empty name when there is no user data or no name.
            val username = if (mainViewModel.getUserData(fragmentContext)?.name != null) {
                mainViewModel.getUserData(fragmentContext)!!.name!!
            } else ""

            WallModal(fragmentContext, layoutInflater, wall, this, username).displayWallModalSheet()
        }
        // Set whether or not the modal was shown.
        isWallShowing = true
    }

    private fun putLoginPostModalWall() {
        showLogin()
        // Observed with the fragment itself as owner; a "no" result and a "yes" result both pop
        // this screen.
        mainViewModel.loginSuccessful.observe(this) { status ->
            Log.e(TAG, " putLoginPostModalWall() -> CanRead = $status")
            if ("no" == status) {
                parentFragmentManager.popBackStack()
            }
            if ("yes" == status) {
                parentFragmentManager.popBackStack()
            }
        }
    }


    /**
     * 09. User Login
     */

    private fun askForLogin() {
        // Marking the request arms the loginSuccessful observer registered in onViewCreated.
        didLoginShow = true
        showLogin()
    }

    private fun showLogin() {
        AnalyticsHelper.log(fragmentContext, "Muro: Login")

        // Go to login
        mainViewModel.loginInAuth0(fragmentContext) {
            // When the login flow calls back, offline bookmarks are refreshed if the user is
            // logged in.
            startGetOfflineBookmarks()
        }
    }


    override fun onSuccessGetMetadata(metadata: Metadata) {
        // Stored first because checkLoginStatus and the later wall callback read it.
        this.metadata = metadata
        AnalyticsHelper.log(fragmentContext, this.metadata)

        // Set current app bar title, guardar and compartir buttons
        newsVM.setAppBarTitle(metadata.title)
        // Goes through NewsVM so that the observers in setupLiveDataObservers update the menu.
        newsVM.setShowSaveButton(metadata.isDetail)
        newsVM.setShowShareButton(metadata.isDetail)

        // Check user subscription and show bookmark status
        checkLoginStatus()

        // Analytics
        AnalyticsHelper.log(
            fragmentContext,
            metadata.subtitle,
            "",
            metadata.analytics)

    }

    private fun setDisableBookmark() {
        val bookmarkButton = binding.bottomAppBar.menu.findItem(R.id.save) ?: return
        bookmarkButton.icon =
            ResourcesCompat.getDrawable(resources, R.drawable.bookmark_disabled, fragmentContext.theme)
    }


    /**
     * A timeout ends the chain: no login prompt, wall or bookmark status request follows.
     */
    override fun onTimeOutMetadata() {
    }

    private fun startGetOfflineBookmarks() {
        // Does nothing for logged-out users; otherwise it passes the last-update value kept in
        // preferences.
        if (mainViewModel.isLogged(fragmentContext)) {
            BookmarkOfflineService(fragmentContext).startGetOfflineBookmarks(
                SharedPreferencesHelper.getLastUpdate(fragmentContext))
        }
    }


    /**
     * Each successful bookmark operation refreshes the offline bookmark copy.
     */
    override fun onSuccessGetBookmarks(bookmarks: List<Bookmark>) {
        startGetOfflineBookmarks()
    }

    override fun onSuccessDeleteBookmark(itemPosition: Int, id: String) {
        startGetOfflineBookmarks()
    }

    override fun onSuccessDeleteAllBookmarks() {
        startGetOfflineBookmarks()
    }

    override fun onSuccessPostBookmark(message: String) {
        // Also marks the page as bookmarked in NewsVM; its observer then replaces the animated
        // icon with the static filled one.
        newsVM.setCurrentUrlBookmarked(true)
        startGetOfflineBookmarks()
    }

    override fun onSuccessPatchBookmarkAsRead() {
        startGetOfflineBookmarks()
    }

    override fun onErrorApi(tag: String, t: Throwable) {

    }

    override fun onErrorGetMetadata(t: Throwable) {
        t.localizedMessage?.let { Log.e(tag, it) }
    }

    override fun onErrorGetBookmarks(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(tag, it) }
    }

    override fun onErrorPostBookmark(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(tag, it) }
        // Re-enables the save item and tells the user through a Snackbar.
        enableBookmarkButton()
        Snackbar.make(binding.root,
            resources.getString(R.string.error_save_bookmark),
            Snackbar.LENGTH_LONG).show()
    }

    override fun onErrorDeleteBookmark(tag: String, t: Throwable) {

    }

    override fun onErrorPatchBookmarkAsRead(tag: String, t: Throwable) {

    }

    override fun onSuccessGetBookmarkStatus(status: BookmarkStatus) {
        // The server flag reaches setBookmarkInitialStatus through the NewsVM observer.
        newsVM.setCurrentUrlBookmarked(status.readlater)
    }

    override fun onErrorGetBookmarkStatus(tag: String, t: Throwable) {

    }

    override fun onSuccessPutWall(wall: Wall) {
        Log.d("NewsFragment_ApiWall", "Wall status: ${wall.status}")

        // Stores the returned wall status before the StatusHelper checks below run.
        SharedPreferencesHelper.setUserStatus(fragmentContext, wall.status)

        // The first matching branch wins: the login wall beats the subscriber wall, which beats
        // the pay wall. For example, if both the login and pay walls apply, only askForLogin runs.
        // The subscriber wall also needs metadata.subscribersOnly, and when nothing matches no
        // wall is shown.
        when {
            StatusHelper.shouldShow("loginwall", fragmentContext) -> askForLogin()
            metadata.subscribersOnly && StatusHelper.shouldShowSubscriberWall(fragmentContext) -> presentWall("SUBSCRIBER_WALL")
            StatusHelper.shouldShowPayWall(fragmentContext) -> presentWall("PAY_WALL")
        }

        // When read_later_add_button should not show, the save item is given the disabled icon and
        // disabled rather than hidden.
        if (!StatusHelper.shouldShow("read_later_add_button", fragmentContext)) {
            val bookmarkButton = binding.bottomAppBar.menu.findItem(R.id.save)
            if (bookmarkButton != null) {
                setDisableBookmark()
                bookmarkButton.isEnabled = false
            }
        }
    }

    override fun onErrorPutWall(tag: String, t: Throwable) {

    }


    override fun onDismissAndGoHome() {
        // The guard keeps a callback that arrives after detachment from touching
        // parentFragmentManager.
        if (activity != null && isAdded) parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onLogoutAndShowLogin() {
        // After logout completes, login is asked for again after 500 ms on the main looper; the
        // cast requires fragmentContext to be an AppCompatActivity.
        mainViewModel.logoutAuth0(fragmentContext) {
            val Handler = Handler(Looper.getMainLooper())
            Handler.postDelayed({
                (fragmentContext as AppCompatActivity).runOnUiThread {
                    askForLogin()
                }
            }, 500) // set delay in milliseconds
        }
    }


}
