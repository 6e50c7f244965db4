/*
 * Hosts the app's main screen: web pages in a pager, a five-tab bottom bar, a side drawer built
 * from fetched sections, and a toolbar rebuilt from each page's metadata. It also receives the
 * callbacks of the metadata, sections, notifications, wall, device, status, authors, topics and
 * bookmark services. When a remote config exists, onCreate calls onConfigurationLoaded, which
 * fixes currentUrl, requests metadata and, on the home position only, starts the device, token,
 * template, bookmark and subscription requests and builds the tabs and drawer. Metadata callbacks
 * set metadata and rebuild the toolbar, and later steps such as the wall check, bookmark state and
 * options menu read that shared state. With no config and no network, only the single offline page
 * passed in the intent extras is shown.
 */
package com.zalnenor.jalvilin.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.ExpandableListAdapter
import com.zalnenor.jalvilin.adapters.IWallModal
import com.zalnenor.jalvilin.adapters.ScreenSlidePagerAdapter
import com.zalnenor.jalvilin.adapters.SideMenuClick
import com.zalnenor.jalvilin.api.authors.AuthorsPresenter
import com.zalnenor.jalvilin.api.authors.AuthorsResponse
import com.zalnenor.jalvilin.api.authors.AuthorsService
import com.zalnenor.jalvilin.api.bookmark.BookmarkPresenter
import com.zalnenor.jalvilin.api.bookmark.BookmarkService
import com.zalnenor.jalvilin.api.bookmark.offline.BookmarkOfflineService
import com.zalnenor.jalvilin.api.device.DevicePresenter
import com.zalnenor.jalvilin.api.device.DeviceService
import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.api.lastaccess.LastAccessRequest
import com.zalnenor.jalvilin.api.lastaccess.LastAccessService
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.api.notifications.NotificationsPresenter
import com.zalnenor.jalvilin.api.notifications.NotificationsService
import com.zalnenor.jalvilin.api.sections.SectionsPresenter
import com.zalnenor.jalvilin.api.sections.SectionsService
import com.zalnenor.jalvilin.api.status.StatusPresenter
import com.zalnenor.jalvilin.api.status.StatusService
import com.zalnenor.jalvilin.api.template.TemplateService
import com.zalnenor.jalvilin.api.topics.TopicsPresenter
import com.zalnenor.jalvilin.api.topics.TopicsResponse
import com.zalnenor.jalvilin.api.topics.TopicsService
import com.zalnenor.jalvilin.api.wall.WallPresenter
import com.zalnenor.jalvilin.api.wall.WallService
import com.zalnenor.jalvilin.components.fontSize.FontSizeModalSheet
import com.zalnenor.jalvilin.components.toolbar.ToolbarFactory
import com.zalnenor.jalvilin.components.viewPager.CustomViewPager
import com.zalnenor.jalvilin.components.wall.WallModal
import com.zalnenor.jalvilin.databinding.ActivityMasterBinding
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.fragments.ErrorDialogFragment
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.AppInfoHelper
import com.zalnenor.jalvilin.helpers.MetadataHelper
import com.zalnenor.jalvilin.helpers.NotificationsHelper
import com.zalnenor.jalvilin.helpers.PlaceHolderHelper
import com.zalnenor.jalvilin.helpers.ScreenHelper
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.StatusHelper
import com.zalnenor.jalvilin.helpers.ToolbarHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.model.Alert
import com.zalnenor.jalvilin.model.AppInfo
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.model.Device
import com.zalnenor.jalvilin.model.GenericResponse
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.model.Status
import com.zalnenor.jalvilin.model.Wall
import com.zalnenor.jalvilin.model.menu.Item
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance is either the home screen (NavigationController position 0), with tabs, drawer and
 * notification polling, or a detail screen that shows one URL, locks the drawer and checks walls
 * and bookmark state.
 */
class MasterActivity : AppCompatActivity(),
    MetadataPresenter, SectionsPresenter,
    NotificationsPresenter, WallPresenter,
    DevicePresenter, StatusPresenter,
    AuthorsPresenter, TopicsPresenter,
    SideMenuClick, BookmarkPresenter, IWallModal {

    private lateinit var binding: ActivityMasterBinding

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Pager pages in order. On home these are the base URL followed by four tab URLs, matching
     * tab1 to tab5. A detail screen holds only its own URL, and the offline path holds only the
     * offline content string.
     */
    private val bottomNavigationUrls = mutableListOf<String>()

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var navigationHeader: View
    private lateinit var navigationView: NavigationView
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var viewPager: CustomViewPager
    /**
     * The URL that metadata and bookmark requests use. bottomNavigateTo replaces it, and changes
     * it back to the base URL when a home URL is chosen.
     */
    private lateinit var currentUrl: String
    /**
     * Assigned by the metadata success or timeout callback, or by the offline header.
     */
    private lateinit var metadata: Metadata
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var expandableListView: ExpandableListView
    private lateinit var appBarLayout: AppBarLayout

    /**
     * Keeps startGetNotifications from scheduling more than one timer for this activity instance.
     */
    private var isNotificationsTimerStarted = false
    /**
     * Set only by setBookmark, and read by handleBookmark to choose between delete and save.
     */
    private var isCurrentUrlBookmarked = false

    /**
     * Stays null until a toolbar is built; onPrepareOptionsMenu returns false while it is null.
     */
    private var toolbarFactory: ToolbarFactory? = null

    /**
     * Drawer menu after unknown placeholders are removed. Group and child positions from the list
     * view index into it.
     */
    private var menuLateral: List<Item>? = null
    private var toolbar: MaterialToolbar? = null
    /**
     * Created once by setupBadgeDrawable and attached to the alerts menu item; its visibility
     * follows the stored alert-badge flag.
     */
    private var badgeDrawable: BadgeDrawable? = null

    /**
     * Order matters: the views must be inflated and bound before setContentView. The permission
     * launcher is registered inside onCreate, since activity result launchers must be registered
     * before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate. Because of the null check inside, later calls keep this
        // same drawable.
        setupBadgeDrawable()
        super.onCreate(savedInstanceState)

        // The login and web-view observers are added only on the home position.
        if (isHome()) initViewModelObservers()

        initBinding()
        initViews()
        setContentView(binding.root)

        // The shimmer stays up until the web-view state reports content, a wall request ends, or
        // the offline page is set up.
        showShimmer()

        setupOnBackPressed()
        checkNotificationPermission()
        createNotificationsChannel()

        val config = FirebaseDataManager.getInstance().config

        // A config already loaded starts the normal flow. With no config and no network the
        // offline path runs; with no config but a network, nothing more starts here.
        if (config != null) {
            onConfigurationLoaded()
        } else {
            if (!Utils.isOnline(this@MasterActivity)) {
                setupOfflineEnvironment()
            }
        }
    }

    /**
     * Needs a loaded config, since fetchCurrentUrl and the tab setup dereference it with !!.
     * Metadata is requested before the home/detail split, so the toolbar is built the same way for
     * both.
     */
    private fun onConfigurationLoaded() {
        fetchCurrentUrl()
        getMetadataForCurrentUrl()

        if (isHome()) {
            enableDrawerSwipe()

            startGetDeviceIdService()
            getFCMToken()
            startGetTemplateService()
            startGetOfflineBookmarks()
            refreshAuth0Token()

            setupTabBar()
            setupNavigationDrawer()
            getNavigationDrawerMenu()
            setupNavigationBottomBar()

            // The default-topic subscription, author and topic sync, and script preparation need a
            // logged-in user.
            if (mainViewModel.isLogged(this)) {
                if (FirebaseDataManager.getInstance().config!!.notifications.subscribeAlways) {
                    subscribeToFirebaseTopic(FirebaseDataManager.getInstance().config!!.notifications.defaultTopic)
                }

                startGetAuthorsService()
                startGetTopicsService()

                prepareAppInfoScript()
            }
        } else {
            // A detail screen gets a one-page pager holding only its URL, and the drawer cannot be
            // swiped open.
            bottomNavigationUrls.add(currentUrl)
            disableDrawerSwipe()
        }

        // The pager is built after bottomNavigationUrls is filled, so its adapter gets the full
        // list.
        setupViewPager()
        handlePush()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a profile image or alert state changed while another screen was
        // in front shows up here.
        loadProfilePicture()
        toggleAlertsBadgeVisibility()

        // 3 is the automatic screen mode
        if (ScreenModeHelper.getCurrentScreenMode(this) == 3) {
            ScreenModeHelper.applyScreenModeAutomatic(this)
        }

        // After a theme change the badge is set up again and reattached, but only once a toolbar
        // exists to attach it to.
        if (SharedPreferencesHelper.isThemeChanged(this)) {
            if (toolbar != null) {
                setupBadgeDrawable()
                attachBadgeDrawableToAlertsIcon()
                toggleAlertsBadgeVisibility()
            }
        }
    }

    /**
     * Header height is only known after layout, so the drawer list's top margin is set once the
     * window has focus. This puts the list just below the navigation header instead of under it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, navigationHeader.height, 0, 0)

            expandableListView.layoutParams = layoutParams
        }
    }

    /**
     * Both extras must be present. Otherwise, or with no extras at all, the network error dialog
     * is shown. The offline content string becomes the pager's only entry, and the header string
     * becomes the toolbar title.
     */
    private fun setupOfflineEnvironment() {
        if (intent.extras != null) {
            if (intent.extras!!
                    .containsKey("offline_content") && intent.extras!!
                    .containsKey("offline_header")
            ) {
                // Builds the toolbar first, so the toolbar?.title assignment below has a toolbar
                // to set.
                setHeaderForOfflineContent()

                val offlineContent = intent.extras!!.getString("offline_content")
                val offlineHeader = intent.extras!!.getString("offline_header")

                // With null content no pager is built and the shimmer stays visible.
                if (offlineContent != null) {
                    bottomNavigationUrls.add(offlineContent)
                    if (offlineHeader != null) {
                        toolbar?.title = offlineHeader
                    }

                    setupViewPager()
                    hideShimmer()
                }

            } else {
                showNetworkErrorDialog()
            }
        } else {
            showNetworkErrorDialog()
        }
    }

    /**
     * Starts from the config base URL. An intent's navigation_url is used only when the intent did
     * not come from a push; a push URL is handled by handlePush, which opens a new screen for it.
     */
    private fun fetchCurrentUrl() {
        currentUrl = FirebaseDataManager.getInstance().config!!.baseUrl

        if (intent.extras != null) {

            if (intent.extras!!
                    .containsKey("navigation_url") && !intent.extras!!
                    .containsKey("key_from_push")
            ) {

                currentUrl = intent.extras!!.getString("navigation_url")!!
            }
        }
    }

    /**
     * For a push intent this screen keeps the base URL and asks NavigationController to open
     * another MasterActivity with the push's navigation_url in its bundle.
     */
    private fun handlePush() {
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("key_from_push")) {
                val bundle = Bundle()
                bundle.putString("navigation_url", intent.extras!!.getString("navigation_url"))
                NavigationController.getInstance().navigateTo(this, MasterActivity(), bundle)
            }
        }
    }

    /**
     * Fills placeholders in the config's JavaScript by reflection over AppInfo's declared fields:
     * a field named x whose value is 5 turns every "{x}" into "5", matching case. A null field
     * leaves its placeholder untouched. The result is written back into the shared config, so a
     * later run finds already-replaced text and has no placeholders left to fill.
     */
    private fun prepareAppInfoScript() {
        var jsScript = FirebaseDataManager.getInstance().config!!.jsAdditionalScript

        val currentInfo = AppInfoHelper.getCurrentInfo(this, mainViewModel)
        val fields = AppInfo::class.java.declaredFields

        for (field in fields) {
            // Declared fields may be private, so access is opened before each read.
            field.isAccessible = true

            val value = field[currentInfo]

            if (value != null) {
                jsScript = jsScript.replace("{" + field.name + "}", value.toString(), false)
            }
        }

        FirebaseDataManager.getInstance().config!!.jsAdditionalScript = jsScript
    }

    /**
     * Home shows a menu icon that opens the drawer, and other screens show a back arrow. It needs
     * a built toolbar, since it dereferences it with !!.
     */
    private fun setNavigationIcon() {
        if (isHome()) {
            toolbar!!.navigationIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_menu,
                theme
            )
        } else {
            toolbar!!.navigationIcon = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_round_arrow_back_24,
                theme
            )
        }
    }

    /**
     * Shows or hides the toolbar badge from the stored flag. If a drawer menu exists, it also
     * rebuilds the drawer adapter with the same flag, so the drawer's own alert marker matches.
     */
    private fun toggleAlertsBadgeVisibility() {
        val shouldShowBadge = SharedPreferencesHelper.shouldShowAlertBadge(this)

        badgeDrawable?.isVisible = shouldShowBadge

        if (menuLateral != null && menuLateral!!.isNotEmpty()) {
            val adapter =
                ExpandableListAdapter(menuLateral!!, this, shouldShowBadge, this)
            expandableListView.setAdapter(adapter)
        }
    }

    private fun startGetTemplateService() {
        TemplateService(this).startGet()
    }

    /**
     * Uses the stored last-update value, so the service can ask only for changes since then.
     * Bookmark actions call this again to refresh the offline copy.
     */
    private fun startGetOfflineBookmarks() {
        if (mainViewModel.isLogged(this)) {
            BookmarkOfflineService(this)
                .startGetOfflineBookmarks(
                    SharedPreferencesHelper.getLastUpdate(
                        this@MasterActivity
                    )
                )
        }
    }

    /**
     * Renews the Auth0 session with the stored refresh token. On success the new access token is
     * stored, and the refresh token only when one is returned, so an absent one keeps the old
     * value. On failure the error is only logged and the stored tokens stay as they were.
     */
    private fun refreshAuth0Token() {
        if (mainViewModel.isLogged(this)) {
            val auth0 = Auth0(this)
            val refreshToken =
                SharedPreferencesHelper.getStringValue(this@MasterActivity, "key_refresh_token")
            val authenticationAPIClient = AuthenticationAPIClient(auth0)

            authenticationAPIClient
                .renewAuth(refreshToken)
                .start(object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        error.printStackTrace()

                        if (error.localizedMessage != null)
                            Log.e("MasterActivity_Auth0", error.localizedMessage!!)
                    }

                    override fun onSuccess(result: Credentials) {
                        SharedPreferencesHelper.applyValue(
                            this@MasterActivity,
                            "key_token",
                            result.accessToken
                        )
                        if (result.refreshToken != null) {
                            SharedPreferencesHelper
                                .applyValue(
                                    this@MasterActivity,
                                    "key_refresh_token",
                                    result.refreshToken!!
                                )
                        }
                    }
                })
        }
    }

    /**
     * The FCM registration token is fetched asynchronously and stored under "fcm_token". A failed
     * task is logged and nothing is stored. FirebaseMessaging.getInstance can throw
     * IllegalStateException when Firebase is not set up, and that case is logged.
     */
    private fun getFCMToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(
                        "MasterActivity_FcmToken",
                        "Fetching FCM registration token failed",
                        task.exception
                    )
                    return@addOnCompleteListener
                }

                val token = task.result

                Log.d("MasterActivity_FcmToken", "FCM registration token received")

                SharedPreferencesHelper.applyValue(this@MasterActivity, "fcm_token", token)
            }
        } catch (exception: IllegalStateException) {
            if (exception.localizedMessage != null)
                Log.e("MasterActivity_FirebaseCloudMessaging", exception.localizedMessage!!)
        }
    }

    private fun createNotificationsChannel() {
        NotificationsHelper.createNotificationChannel(
            this, resources.getString(R.string.default_notification_channel_id),
            resources.getString(R.string.default_notification_channel_name),
            resources.getString(R.string.default_notification_channel_description)
        )
    }

    /**
     * The launcher is registered on every creation and its result is ignored. The request itself
     * is made only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission.
     */
    private fun checkNotificationPermission() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            askNotificationPermission()
    }

    /**
     * On API 33 and above, the request is launched only while the permission is not granted, so a
     * granted permission leads to no prompt.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1
                    );
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        1
                    );
                }
            }
        }
    }

    /**
     * Device registration chain: with no stored device id, the device service fetches one and
     * onSuccessGetDeviceId then calls checkStatus. With an id already stored, the status check
     * runs at once. A NullPointerException raised while building or starting the service is
     * logged.
     */
    private fun startGetDeviceIdService() {
        try {
            if (SharedPreferencesHelper.getStringValue(this, "key_device_id").isEmpty()) {
                DeviceService(this@MasterActivity, this).startGetDeviceId()
            } else {
                checkStatus()
            }
        } catch (e: NullPointerException) {
            if (e.localizedMessage != null)
                Log.e("MasterActivity_ApiDevice", e.localizedMessage!!)
        }
    }

    /**
     * The order of these five adds must match tab1 to tab5, because setupNavigationBottomBar and
     * setTabBarItemSelected read indexes 0 to 4.
     */
    private fun setupTabBar() {
        bottomNavigation.visibility = View.VISIBLE

        if (FirebaseDataManager.getInstance().config != null) {
            bottomNavigationUrls.add(FirebaseDataManager.getInstance().config!!.baseUrl)
            bottomNavigationUrls.add(FirebaseDataManager.getInstance().config!!.tabUrls.playlist)
            bottomNavigationUrls.add(FirebaseDataManager.getInstance().config!!.tabUrls.exclusivo)
            bottomNavigationUrls.add(FirebaseDataManager.getInstance().config!!.tabUrls.edPapel)
            bottomNavigationUrls.add(FirebaseDataManager.getInstance().config!!.tabUrls.juegos)
        }
    }

    /**
     * The answer comes back through onSuccessGetMetadata, onErrorGetMetadata or onTimeOutMetadata.
     * Each of them rebuilds the toolbar.
     */
    private fun getMetadataForCurrentUrl() {
        MetadataService(currentUrl, this).getMetadata()
    }

    /**
     * Wrapped in runOnUiThread, so the toolbar can be rebuilt whichever thread delivers the
     * metadata. The previous toolbar view is removed from the app bar before the new one is added.
     */
    private fun setHeaderForCurrentMetadata() {

        runOnUiThread {
            toolbarFactory = ToolbarFactory(this@MasterActivity, metadata)

            toolbar = toolbarFactory!!.getToolbar()

            setSupportActionBar(toolbar)

            appBarLayout.removeAllViews()
            appBarLayout.addView(toolbarFactory!!.getToolbarView())

            setNavigationIcon()
            setToolbarClickListeners()

            AnalyticsHelper.log(this, metadata)
        }
    }

    /**
     * Uses a fixed "DetailOffline" metadata so the toolbar can be built without any network call.
     * It also assigns metadata, which later steps read.
     */
    private fun setHeaderForOfflineContent() {
        metadata = Metadata("DetailOffline", "", "", false, false)

        toolbarFactory = ToolbarFactory(this, metadata)

        toolbar = toolbarFactory!!.getToolbar()

        setSupportActionBar(toolbar)

        appBarLayout.removeAllViews()
        appBarLayout.addView(toolbarFactory!!.getToolbarView())

        setNavigationIcon()
        setToolbarClickListeners()

        AnalyticsHelper.log(this, metadata)
    }

    /**
     * Home's navigation icon opens the drawer, and elsewhere it goes back through finishActivity.
     * Tapping the toolbar logo, when ToolbarHelper finds one, pops the navigation stack.
     */
    private fun setToolbarClickListeners() {
        if (toolbar != null) {
            if (isHome()) {
                toolbar!!.setNavigationOnClickListener {
                    drawerLayout.openDrawer(
                        GravityCompat.START, true
                    )
                }
            } else {
                toolbar!!.setNavigationOnClickListener { finishActivity() }
            }

            val logoIcon = ToolbarHelper.getToolbarLogoIcon(toolbar!!)

            logoIcon?.setOnClickListener { NavigationController.getInstance().popNavStack(this) }
        }
    }

    /**
     * Paging happens only through the tabs, since swiping is off. Each page change checks
     * connectivity and marks the bottom-bar item at the same position, so pager positions must
     * line up with tab order.
     */
    private fun setupViewPager() {
        viewPager.setSwipeEnabled(false)
        viewPager.adapter =
            ScreenSlidePagerAdapter(
                supportFragmentManager,
                bottomNavigationUrls
            )

        viewPager
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    if (!Utils.isOnline(this@MasterActivity)) {
                        showOfflineDialog()
                    }

                    bottomNavigation
                        .menu
                        .getItem(position)
                        .isChecked = true
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    /**
     * Any dialog already shown under the same tag is dismissed first, so only one such dialog is
     * shown at a time.
     */
    private fun showOfflineDialog() {
        val fragment =
            supportFragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment?

        fragment?.dismiss()

        val errorDialogFragment = ErrorDialogFragment.newInstance(
            R.drawable.ic_baseline_signal_wifi_off_big,
            resources.getString(R.string.error_internet_title),
            resources.getString(R.string.error_internet_subtitle),
            resources.getString(R.string.reintentar), null
        )

        errorDialogFragment.show(supportFragmentManager, "ErrorDialogFragment")
    }

    /**
     * The header's status-bar spacer is sized to the real status bar height. The drawer takes 40%
     * of the screen width on screens of 7 inches or more, and 85% otherwise.
     */
    private fun setupNavigationDrawer() {
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            Utils.getStatusBarHeight(this)
        )

        navigationHeader.findViewById<View>(R.id.statusBar).layoutParams = lp

        if (ScreenHelper.getScreenSizeInInches(windowManager, resources) >= 7) {
            navigationView.layoutParams.width = ScreenHelper.getScreenWidthBy(0.4)
        } else {
            navigationView.layoutParams.width =
                ScreenHelper.getScreenWidthBy(0.85)
        }

        navigationView.requestLayout()

        navigationHeader.findViewById<View>(R.id.closeDrawer).setOnClickListener {
            drawerLayout.closeDrawer(
                GravityCompat.START, true
            )
        }

        // The retry control in the sections error layout requests the sections again, but only
        // while online; offline taps do nothing.
        navigationHeader.findViewById<View>(R.id.reintentarSections).setOnClickListener {
            if (Utils.isOnline(this@MasterActivity)) {
                try {
                    SectionsService(this@MasterActivity).getSections()
                    showSectionsLoading()
                } catch (e: NullPointerException) {
                    if (e.localizedMessage != null) {
                        Log.e("MasterActivity_ApiSections", e.localizedMessage!!)
                    }
                }
            }
        }

        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {}

            // In light theme on API 30 and above, closing the drawer sets the status bar icons
            // back to dark-on-light.
            override fun onDrawerClosed(drawerView: View) {
                if (!Utils.isDarkTheme(this@MasterActivity)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowInsetsController = WindowCompat.getInsetsController(
                            window,
                            window.decorView
                        )

                        windowInsetsController.isAppearanceLightStatusBars = true
                    }
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * A group with no child items acts as a leaf: it is handled like an item click, the drawer
     * closes, and returning true stops the list from expanding it. Returning false lets groups
     * with children expand. The arrow is switched to its up icon on every group click.
     */
    private fun setupNavigationDrawerItemsClick() {
        expandableListView.setOnGroupClickListener { _, v, groupPosition, _ ->
            val downArrow = (v.findViewById<View>(R.id.menuItemExpand) as ImageView)
            downArrow.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_round_arrow_up_24,
                    theme
                )
            )
            if (menuLateral!![groupPosition].items == null) {
                onSideMenuClick(groupPosition, -1)

                drawerLayout.closeDrawer(GravityCompat.START, true)

                return@setOnGroupClickListener true
            }
            false
        }

        expandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->

            onSideMenuClick(groupPosition, childPosition)

            drawerLayout.closeDrawer(GravityCompat.START, true)

            return@setOnChildClickListener true
        }
    }

    /**
     * After a successful login, offline bookmarks and notifications are fetched again for the new
     * user.
     */
    private fun showLogin() {
        mainViewModel.loginInAuth0(this) {
            startGetOfflineBookmarks()
            startGetNotifications()
        }
    }

    /**
     * A childPosition of -1 means the group item itself. Placeholder slugs go first; next, the two
     * session items are matched by their exact display names; any other item navigates by slug.
     */
    private fun onSideMenuClick(groupPosition: Int, childPosition: Int) {
        val menuItem: Item =
            if (childPosition == -1) {
                menuLateral!![groupPosition]
            } else {
                menuLateral!![groupPosition].items!![childPosition]
            }

        if (PlaceHolderHelper.isPlaceHolder(menuItem.slug)) {
            handlePlaceHolder(menuItem.slug)
        } else if ("Cerrar sesión" == menuItem.name) {
            mainViewModel.logoutAuth0(this) { loadProfilePicture() }
        } else if ("Iniciar sesión" == menuItem.name) {
            showLogin()
        } else {
            sideNavigateTo(menuItem.slug)
        }
    }

    /**
     * A null or empty slug is ignored. A relative slug is joined to the base URL: base B and slug
     * s give Bs. If that joined URL is whitelisted, it opens in a new in-app screen; otherwise the
     * raw slug is handed to the system through ACTION_VIEW. A slug that already starts with http
     * selects the first tab.
     */
    private fun sideNavigateTo(slug: String?) {
        if (slug != null && slug.isNotEmpty()) {
            if (!URLHelper.isStartsWithHttp(slug)) {
                if (FirebaseDataManager.getInstance().config != null) {
                    val finalUrl = FirebaseDataManager.getInstance().config!!.baseUrl + slug

                    if (URLHelper.belongsWhitelist(finalUrl)) {
                        val bundle = Bundle()

                        bundle.putString("navigation_url", finalUrl)

                        NavigationController.getInstance()
                            .navigateTo(this, MasterActivity(), bundle)
                    } else {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(slug))
                        )
                    }
                } else {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(slug))
                    )
                }
            } else {
                bottomNavigation.selectedItemId = R.id.tab1
            }
        }
    }

    /**
     * Tab ids map to bottomNavigationUrls indexes 0 to 4, so this needs setupTabBar to have added
     * all five entries. Each selection also logs the tab name to analytics, and returning false
     * leaves unknown ids unselected.
     */
    private fun setupNavigationBottomBar() {
        if (FirebaseDataManager.getInstance().config != null) {
            bottomNavigation.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.tab1 -> {
                        bottomNavigateTo(bottomNavigationUrls[0])
                        AnalyticsHelper.log(
                            this,
                            resources.getString(R.string.menu_bottom_news)
                        )
                        return@setOnItemSelectedListener true
                    }

                    R.id.tab2 -> {
                        bottomNavigateTo(bottomNavigationUrls[1])
                        AnalyticsHelper.log(
                            this,
                            resources.getString(R.string.menu_bottom_playlist)
                        )
                        return@setOnItemSelectedListener true
                    }

                    R.id.tab3 -> {
                        bottomNavigateTo(bottomNavigationUrls[2])
                        AnalyticsHelper.log(
                            this,
                            resources.getString(R.string.menu_bottom_exclusive)
                        )
                        return@setOnItemSelectedListener true
                    }

                    R.id.tab4 -> {
                        bottomNavigateTo(bottomNavigationUrls[3])
                        AnalyticsHelper.log(
                            this,
                            resources.getString(R.string.menu_bottom_epaper)
                        )
                        return@setOnItemSelectedListener true
                    }

                    R.id.tab5 -> {
                        bottomNavigateTo(bottomNavigationUrls[4])
                        AnalyticsHelper.log(
                            this,
                            resources.getString(R.string.menu_bottom_games)
                        )

                        return@setOnItemSelectedListener true
                    }
                }

                false
            }
        }
    }

    /**
     * The chosen URL becomes currentUrl and its pager page is selected. A home URL forces page 0
     * and swaps currentUrl back to the base URL, then refreshes the badge. Fresh metadata is then
     * requested so the toolbar matches the new page.
     */
    private fun bottomNavigateTo(url: String) {
        currentUrl = url

        setTabBarItemSelected(url)

        if (URLHelper.isHome(url)) {
            viewPager.currentItem = getHomeTab()
            if (FirebaseDataManager.getInstance().config != null) {
                currentUrl = FirebaseDataManager.getInstance().config!!.baseUrl
            }

            toggleAlertsBadgeVisibility()
        }

        getMetadataForCurrentUrl()
    }

    /**
     * Compared in order, so a URL listed twice selects the lower index, and a URL not in the list
     * leaves the page as it is. Reads all five indexes, so the list must hold at least five
     * entries.
     */
    private fun setTabBarItemSelected(url: String) {
        when (url) {
            bottomNavigationUrls[0] -> viewPager.currentItem = 0
            bottomNavigationUrls[1] -> viewPager.currentItem = 1
            bottomNavigationUrls[2] -> viewPager.currentItem = 2
            bottomNavigationUrls[3] -> viewPager.currentItem = 3
            bottomNavigationUrls[4] -> viewPager.currentItem = 4
        }
    }

    /**
     * The home tab is always index 0.
     */
    private fun getHomeTab(): Int {
        return 0
    }

    /**
     * The checks are separate ifs, so one placeholder may trigger more than one branch. getTab is
     * 1-based: a value of 3 selects bottomNavigationUrls[2]. A tab placeholder also starts a wall
     * request and logs the selected tab's title.
     */
    private fun handlePlaceHolder(placeHolder: String) {
        if (URLHelper.isHome(placeHolder)) {
            bottomNavigateTo(bottomNavigationUrls[getHomeTab()])
        }

        if (URLHelper.isAlertas(placeHolder)) {
            startActivity(Intent(this, AlertasActivity::class.java))
        }

        if (URLHelper.isTab(placeHolder)) {
            bottomNavigateTo(bottomNavigationUrls[URLHelper.getTab(placeHolder) - 1])

            putWall(placeHolder)

            AnalyticsHelper.log(this, bottomNavigation.menu.findItem(bottomNavigation.selectedItemId).title.toString())
        } else if (URLHelper.isGuardadas(placeHolder)) {
            NavigationController.getInstance().navigateTo(this, GuardadosActivity())
        } else if (URLHelper.isProfile(placeHolder)) {
            if (mainViewModel.isLogged(this)) {
                NavigationController.getInstance().navigateTo(this, MiPerfilActivity())
            } else {
                showLogin()
            }
        }
    }

    /**
     * Sections arrive through onSuccessGetSections or onErrorGetSections. A NullPointerException
     * raised while building the service is logged and nothing else happens.
     */
    private fun getNavigationDrawerMenu() {
        try {
            SectionsService(this@MasterActivity).getSections()
            showSectionsLoading()
        } catch (e: NullPointerException) {
            if (e.localizedMessage != null)
                Log.e("MasterActivity_ApiSections", e.localizedMessage!!)
        }
    }

    private fun showSectionsLoading() {
    }

    /**
     * Hides the progress bar and shows the sections error layout, which holds the retry control.
     */
    private fun showSectionsError() {
        navigationHeader.findViewById<View>(R.id.progressBar)
            .visibility = View.GONE

        navigationHeader.findViewById<View>(R.id.layoutErrorSections)
            .visibility = View.VISIBLE
    }

    /**
     * Hides both the progress bar and the error layout.
     */
    private fun hideSectionsError() {
        navigationHeader.findViewById<View>(R.id.progressBar)
            .visibility = View.GONE

        navigationHeader.findViewById<View>(R.id.layoutErrorSections)
            .visibility = View.GONE
    }

    /**
     * Each menu item is serialized with Gson into a JSONArray, which is stored under "key_nav". An
     * item that fails JSON parsing is logged and left out of the stored array, though it still
     * appears in the adapter. An empty menu shows the sections error instead.
     */
    private fun populateMenu() {
        val wrapper = JSONArray()
        val gson = Gson()

        for (menuItem in menuLateral!!) {
            try {
                val json = gson.toJson(menuItem, Item::class.java)
                wrapper.put(JSONObject(json))
            } catch (e: JSONException) {
                if (e.localizedMessage != null)
                    Log.e("MasterActivity_MenuSections", e.localizedMessage!!)

                e.printStackTrace()
            }
        }

        if (menuLateral!!.isNotEmpty()) {
            // The drawer adapter starts with the badge flag false; toggleAlertsBadgeVisibility
            // later rebuilds it with the stored flag.
            val adapter = ExpandableListAdapter(
                menuLateral!!, this@MasterActivity,
                false,
                object : SideMenuClick {
                    override fun onSideMenuClick(slug: String) {
                        if (PlaceHolderHelper.isPlaceHolder(slug)) {
                            handlePlaceHolder(slug)
                        } else {
                            sideNavigateTo(slug)
                        }

                        drawerLayout.closeDrawer(GravityCompat.START, true)
                    }
                }
            )
            expandableListView.setAdapter(adapter)

            navigationHeader.isVerticalScrollBarEnabled = false

            SharedPreferencesHelper
                .applyValue(
                    this@MasterActivity,
                    "key_nav", wrapper.toString()
                )

            // Click listeners are attached after the adapter, each time a non-empty menu is
            // populated.
            setupNavigationDrawerItemsClick()
        } else {
            showSectionsError()
        }
    }

    private fun initBinding() {
        binding = ActivityMasterBinding.inflate(layoutInflater)
    }

    /**
     * Header index 0 must exist in the navigation view layout, since the drawer header controls
     * are looked up on it.
     */
    private fun initViews() {
        appBarLayout = binding.appBarLayout
        drawerLayout = binding.drawerLayout
        navigationView = binding.navView
        bottomNavigation = binding.bottomNavigation
        viewPager = binding.mainPager
        expandableListView = binding.expandableList
        navigationHeader =
            navigationView.getHeaderView(0)
    }

    /**
     * Each observer is added only when none is active, so repeated calls do not register
     * duplicates. The web-view state shows the shimmer while content is hidden and removes it once
     * content shows.
     */
    private fun initViewModelObservers() {
        if (!mainViewModel.loginSuccessful.hasActiveObservers()) {
            mainViewModel.loginSuccessful.observe(this, Observer { loadProfilePicture() })
        }

        if (!mainViewModel.isWebViewShowing().hasActiveObservers()) {
            mainViewModel.isWebViewShowing().observe(this, Observer {
                if (it) hideShimmer() else showShimmer()
            })
        }
    }

    /**
     * Needs both the toolbar and the badge. It looks up the alerts item's id and anchors the badge
     * to that item on the toolbar.
     */
    private fun attachBadgeDrawableToAlertsIcon() {
        if (toolbar != null && badgeDrawable != null) {
            val itemId = toolbar!!.menu.findItem(R.id.alerts).itemId

            BadgeUtils.attachBadgeDrawable(badgeDrawable!!, toolbar as Toolbar, itemId)
        }
    }

    /**
     * Public so other code can refresh the toolbar avatar. Without a stored image URL, or when
     * loading fails, the default user icon for the current theme is shown. Otherwise Glide loads
     * the image as a circle-cropped bitmap. It does nothing until a toolbar with a profile item
     * exists.
     */
    fun loadProfilePicture() {
        if (toolbar != null) {
            val urlImage = SharedPreferencesHelper.getUrlProfileImage(this)
            val item: MenuItem? = toolbar!!.menu.findItem(R.id.profile)

            if (item != null) {
                if (urlImage.isEmpty()) {
                    if (Utils.isDarkTheme(this@MasterActivity)) {
                        item.icon =
                            ResourcesCompat.getDrawable(resources, R.drawable.user_white, theme)
                    } else {
                        item.icon =
                            ResourcesCompat.getDrawable(resources, R.drawable.user, theme)
                    }
                } else {
                    Glide.with(this)
                        .asBitmap()
                        .load(urlImage)
                        .circleCrop()
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)

                                if (Utils.isDarkTheme(this@MasterActivity)) {
                                    item.icon =
                                        ResourcesCompat.getDrawable(resources, R.drawable.user_white, theme)
                                } else {
                                    item.icon =
                                        ResourcesCompat.getDrawable(resources, R.drawable.user, theme)
                                }
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap?>?
                            ) {
                                item.icon = Utils.toDrawable(this@MasterActivity, resource)
                            }

                            // When Glide clears the target, the icon takes the placeholder, which
                            // may be null, so the bitmap is no longer referenced.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                item.icon = placeholder
                            }
                        })
                }
            }
        }
    }

    /**
     * Fetches once now. Only the first call on this instance schedules the timer task.
     */
    private fun startGetNotifications() {
        NotificationsService(this, this).startGetNotifications()

        if (!isNotificationsTimerStarted) {
            startGetNotificationsTimerTask()
        }
    }

    /**
     * Timer.schedule with a delay and no period runs the task once. The delay is in milliseconds:
     * 60 without a config, or syncTimeInSeconds times 1000 with one, so 30 seconds gives 30000.
     */
    private fun startGetNotificationsTimerTask() {
        val timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                NotificationsService(this@MasterActivity, this@MasterActivity)
                    .startGetNotifications()
            }
        }

        var delay = 60L

        if (FirebaseDataManager.getInstance().config != null) {
            delay = (FirebaseDataManager.getInstance()
                .config!!.notifications.syncTimeInSeconds * 1000L)
        }

        timer.schedule(task, delay)

        isNotificationsTimerStarted = true
    }

    /**
     * Sends the current app info as the last-access record. It is reached only from a successful
     * status check.
     */
    private fun startPutLastAccessService() {
        LastAccessService(this@MasterActivity)
            .startPut(LastAccessRequest(AppInfoHelper.getCurrentInfo(this, mainViewModel)))
    }

    /**
     * Reads metadata, so metadata must already be set. When the page needs no wall update, the
     * shimmer is hidden here, because no wall callback will arrive to hide it.
     */
    private fun putWall(url: String) {
        if (metadata.shouldUpdateWall) {
            try {
                WallService(this@MasterActivity, this).startPutWall(url)
            } catch (e: NullPointerException) {
                if (e.localizedMessage != null)
                    Log.e("MasterActivity_ApiWall", e.localizedMessage!!)
            }
        } else {
            hideShimmer()
        }
    }

    private fun checkStatus() {
        try {
            StatusService(this, this).startGetStatus()
        } catch (e: NullPointerException) {
            if (e.localizedMessage != null)
                Log.e("MasterActivity_ApiStatus", e.localizedMessage!!)
        }
    }

    /**
     * Subscription results are only logged; a failure is neither retried nor reported to the user.
     */
    private fun subscribeToFirebaseTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                var msg = topic + " topic subscription success"

                if (!task.isSuccessful) {
                    msg = topic + " topic subscription failed"
                }

                Log.d("MasterActivity_FirebaseTopicSubscription", msg)
            }
    }

    private fun unsubscribeFromFirebaseTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnCompleteListener { task ->
                var msg = topic + " topic unsubscription success"

                if (!task.isSuccessful) {
                    msg = topic + " topic unsubscription failed"
                }

                Log.d("MasterActivity_FirebaseTopicSubscription", msg)
            }
    }

    /**
     * Followed authors come back through onSuccessGetAuthors, which turns each follow flag into a
     * topic subscription or unsubscription.
     */
    private fun startGetAuthorsService() {
        try {
            AuthorsService(this, this, "").startGetAuthors()
        } catch (e: NullPointerException) {
            if (e.localizedMessage != null)
                Log.e("MasterActivity_ApiAuthors", e.localizedMessage!!)
        }
    }

    private fun startGetTopicsService() {
        try {
            TopicsService(this, this, "").startGetTopics()
        } catch (e: NullPointerException) {
            if (e.localizedMessage != null)
                Log.e("MasterActivity_ApiTopics", e.localizedMessage!!)
        }
    }

    /**
     * A logged-out user is sent to login; a logged-in one opens the profile screen.
     */
    private fun displayProfileOrLogin() {
        if (!mainViewModel.isLogged(this)) {
            showLogin()
        } else {
            NavigationController.getInstance().navigateTo(this, MiPerfilActivity())
        }
    }

    private fun displaySearchBar() {
    }

    /**
     * The picked size goes to the view model, which other screens can observe.
     */
    private fun displayFontSizeModalSheet() {
        val fontSizeModalSheet =
            FontSizeModalSheet(this, layoutInflater, object : FontSizeModalSheet.FontSizeInterface {
                override fun onFontSizeChanged(fontSize: Int) {
                    mainViewModel.setUserFontSize(fontSize)
                }
            })

        fontSizeModalSheet.displayFontSizeModalSheet()
    }

    /**
     * The save item has already been disabled by onOptionsItemSelected. It is enabled again by
     * setBookmark or by the bookmark error callbacks.
     */
    private fun handleBookmark() {
        if (isCurrentUrlBookmarked) {
            deleteBookmark()
        } else {
            saveBookmark()
        }

    }

    private fun deleteBookmark() {
        // Deletes by currentUrl with position -1, as this screen has no list position for the
        // item.
        BookmarkService(this, this).startDeleteBookmark(currentUrl, -1)
    }

    private fun saveBookmark() {
        BookmarkService(this, this).startPostBookmark(currentUrl)
    }

    /**
     * True only at the first NavigationController position. Several setup steps branch on it.
     */
    private fun isHome(): Boolean {
        return NavigationController.getInstance().getCurrentPosition() == 0
    }

    /**
     * Returns quietly when the toolbar menu has no save item. It dereferences the toolbar with !!,
     * so a toolbar must exist.
     */
    private fun enableBookmarkButton() {
        val item: MenuItem = toolbar!!.menu.findItem(R.id.save) ?: return

        item.isEnabled = true
    }

    /**
     * The flag is stored even when no toolbar exists yet. The icon is chosen by state and theme:
     * filled when bookmarked, outline otherwise, with white variants in dark theme. The item is
     * always left enabled.
     */
    private fun setBookmark(bookmarkStatus: Boolean) {
        isCurrentUrlBookmarked = bookmarkStatus

        if (toolbar != null) {
            val item: MenuItem = toolbar!!.menu.findItem(R.id.save) ?: return

            if (isCurrentUrlBookmarked) {
                if (!Utils.isDarkTheme(this)) {
                    item.icon = ResourcesCompat.getDrawable(
                        resources, R.drawable.bookmark_fill, theme
                    )
                } else {
                    item.icon = ResourcesCompat.getDrawable(
                        resources, R.drawable.bookmark_white_fill, theme
                    )
                }
            } else {
                if (!Utils.isDarkTheme(this)) {
                    item.icon = ResourcesCompat.getDrawable(
                        resources, R.drawable.bookmark, theme
                    )
                } else {
                    item.icon = ResourcesCompat.getDrawable(
                        resources, R.drawable.bookmark_white, theme
                    )
                }
            }

            if (!item.isEnabled) {
                item.isEnabled = true
            }
        }
    }

    /**
     * StatusHelper decides from the page's forceLoginForStatus and the stored status. A required
     * login goes to askForLogin; otherwise the wall request runs for currentUrl.
     */
    private fun checkLoginStatus() {
        if (StatusHelper.shouldShowForStatus(
                metadata.forceLoginForStatus, this@MasterActivity
            )
        ) {
            askForLogin()
        } else {
            putWall(currentUrl)
        }
    }

    /**
     * Runs only off home. The login screen opens, and a login result of either "yes" or "no" pops
     * the navigation stack. A new observer is added on each call.
     */
    private fun askForLogin() {
        if (!isHome()) {
            AnalyticsHelper.log(this@MasterActivity, "Muro: Login")

            showLogin()

            mainViewModel.loginSuccessful.observe(this, Observer<String> { canRead: String ->
                if ("no" == canRead) {
                    NavigationController.getInstance().popNavStack(this@MasterActivity)
                }

                if ("yes" == canRead) {
                    NavigationController.getInstance().popNavStack(this@MasterActivity)
                }
            })
        }
    }

    /**
     * Skipped entirely when "disable_walls" is stored as true. The user's name is passed when user
     * data has one, and an empty string otherwise.
     */
    private fun presentWall(wall: String) {
        if (!SharedPreferencesHelper.getBooleanValue(this, "disable_walls")) {
            var name = ""

            if (mainViewModel.getUserData(this@MasterActivity) != null
                &&
                mainViewModel.getUserData(this@MasterActivity)!!.name != null
            ) {
                name = mainViewModel.getUserData(this@MasterActivity)!!.name!!
            }

            val wallModal = WallModal(
                this, layoutInflater, wall, this, name
            )

            wallModal.displayWallModalSheet()
        }
    }

    /**
     * Shows the disabled bookmark icon; the item's enabled state is left to the caller.
     */
    private fun setDisableBookmark() {
        if (toolbar != null) {
            val item: MenuItem = toolbar!!.menu.findItem(R.id.save) ?: return

            item.icon = ResourcesCompat.getDrawable(
                resources, R.drawable.bookmark_disabled, theme
            )
        }
    }

    /**
     * Same dialog as showOfflineDialog, but it is shown only while the activity is not finishing.
     */
    private fun showNetworkErrorDialog() {
        val fragment =
            supportFragmentManager.findFragmentByTag("ErrorDialogFragment") as ErrorDialogFragment?

        fragment?.dismiss()

        val errorDialogFragment = ErrorDialogFragment.newInstance(
            R.drawable.ic_baseline_signal_wifi_off_big,
            resources.getString(R.string.error_internet_title),
            resources.getString(R.string.error_internet_subtitle),
            resources.getString(R.string.reintentar), null
        )

        if (!this.isFinishing) {
            errorDialogFragment.show(supportFragmentManager, "ErrorDialogFragment")
        }
    }

    /**
     * The callback is enabled from the start, so every back press goes through finishActivity
     * instead of the default behavior.
     */
    private fun setupOnBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishActivity()
            }
        }

        this.onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * NavigationController handles going back first. When it reports nothing to go back to, the
     * whole task is finished.
     */
    private fun finishActivity() {
        if (!NavigationController.getInstance().goBack(this@MasterActivity)) {
            finishAffinity()
        }
    }

    private fun disableDrawerSwipe() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun enableDrawerSwipe() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Iterates the original list and removes from a copy, so the loop never changes the list it
     * walks. Example: [A, unknown placeholder P, B] gives [A, B]. Known placeholders and ordinary
     * slugs stay.
     */
    private fun removeUnknownPlaceHoldersFromList(menu: List<Item>): List<Item> {
        val menuList = menu.toMutableList()

        for (item in menu) {
            if (PlaceHolderHelper.isPlaceHolder(item.slug) &&
                !PlaceHolderHelper.isKnownPlaceHolder(item.slug)
            ) {
                menuList.remove(item)
            }
        }

        return menuList.toList()
    }

    private fun goToAlerts() {
        NavigationController.getInstance().navigateTo(this, AlertasActivity())
    }

    /**
     * Only the first call creates the badge. It takes the stored badge flag and the theme's main
     * color.
     */
    private fun setupBadgeDrawable() {
        if (badgeDrawable == null) {
            badgeDrawable = BadgeDrawable.create(this)

            val shouldShowBadge = SharedPreferencesHelper.shouldShowAlertBadge(this)
            badgeDrawable!!.isVisible = shouldShowBadge
            badgeDrawable!!.backgroundColor = resources.getColor(R.color.main, theme)
        }
    }

    override fun onErrorGetSections(tag: String, t: Throwable) {
        showSectionsError()

        if (t.localizedMessage != null) {
            Log.e(tag, t.localizedMessage!!)
        }
    }

    override fun onErrorGetDeviceId(tag: String, t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e(tag, t.localizedMessage!!)
        }
    }

    /**
     * Metadata must be stored before the toolbar rebuild reads it. Home then polls notifications;
     * a detail page checks login and the wall, then asks for its bookmark state.
     */
    override fun onSuccessGetMetadata(metadata: Metadata) {
        this.metadata = metadata
        setHeaderForCurrentMetadata()

        if (isHome()) {
            startGetNotifications()
        } else {
            checkLoginStatus()
            BookmarkService(this, this).startGetBookmarkStatus(currentUrl)
        }
    }

    /**
     * Falls back to default metadata, so a toolbar is still built. A detail page still runs its
     * login and bookmark checks.
     */
    override fun onErrorGetMetadata(t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e("API_Metadata", t.localizedMessage!!)
        }

        onTimeOutMetadata()

        if (!isHome()) {
            checkLoginStatus()
            BookmarkService(this, this).startGetBookmarkStatus(currentUrl)
        }
    }

    /**
     * An empty list shows the sections error. Otherwise unknown placeholders are removed before
     * the menu is built.
     */
    override fun onSuccessGetSections(menu: List<Item>) {
        if (menu.isNotEmpty()) {
            menuLateral = removeUnknownPlaceHoldersFromList(menu)

            hideSectionsError()
            populateMenu()
        } else {
            showSectionsError()
        }
    }

    /**
     * The first alert is taken as the latest. A new id turns the badge on; the same id leaves the
     * stored badge flag as it was. Example: stored "a1" and a first alert "a2" turn the badge on
     * and store "a2". An empty list turns the badge off and stores an empty id.
     */
    override fun onSuccessGetNotifications(alerts: List<Alert>) {
        val lastAlert: Alert
        var lastAlertId = ""

        if (alerts.isNotEmpty()) {
            lastAlert = alerts[0]

            if (SharedPreferencesHelper.getStringValue(this, "last_alert", "") != lastAlert.id) {
                SharedPreferencesHelper.setShouldShowAlertsBadge(this, true)
            }

            lastAlertId = lastAlert.id
        } else {
            SharedPreferencesHelper.setShouldShowAlertsBadge(this, false)
        }

        SharedPreferencesHelper.applyValue(this, "last_alert", lastAlertId)

        toggleAlertsBadgeVisibility()
    }

    /**
     * The shimmer is hidden even on failure, so the page does not stay covered.
     */
    override fun onErrorPutWall(tag: String, t: Throwable) {
        hideShimmer()

        if (t.localizedMessage != null) {
            Log.e(tag, t.localizedMessage!!)
        }
    }

    /**
     * Stores the returned user status, then picks at most one wall. The login wall wins; next the
     * subscriber wall, only on subscribers-only pages; then the pay wall. If the status hides the
     * read-later button, the save item is disabled with its disabled icon.
     */
    override fun onSuccessPutWall(wall: Wall) {
        hideShimmer()

        Log.d("MasterActivity_ApiWall", "Wall status: ${wall.status}")

        SharedPreferencesHelper.setUserStatus(this, wall.status)

        if (StatusHelper.shouldShow("loginwall", this)) {
            askForLogin()
        } else {
            if (metadata.subscribersOnly
                &&
                StatusHelper.shouldShowSubscriberWall(this)
            ) {
                presentWall("SUBSCRIBER_WALL")
            } else if (StatusHelper.shouldShowPayWall(this)) {
                presentWall("PAY_WALL")
            }
        }

        if (toolbar != null) {
            if (!StatusHelper.shouldShow("read_later_add_button", this)) {
                val save = toolbar!!.findViewById<ActionMenuItemView>(R.id.save)

                if (save != null) {
                    setDisableBookmark()
                    save.isEnabled = false
                }
            }
        }
    }

    override fun onSuccessDeleteAuthors(response: GenericDeleteResponse) {
    }

    override fun onSuccessDeleteTopics(response: GenericDeleteResponse) {
    }

    override fun onSuccessPutAuthors(response: GenericResponse) {
    }

    override fun onSuccessPutTopics(response: GenericResponse) {
    }

    /**
     * Device id is stored before the status check, so later requests can read it.
     */
    override fun onSuccessGetDeviceId(device: Device) {
        SharedPreferencesHelper.applyValue(this, "key_device_id", device.deviceId)
        checkStatus()
    }

    /**
     * A status equal to the config's forceLogoutStatus logs the user out and resets the avatar.
     * Any other status is stored and followed by the last-access update. Without a config nothing
     * happens.
     */
    override fun onSuccessGetStatus(status: Status) {
        if (FirebaseDataManager.getInstance().config != null) {
            if (FirebaseDataManager.getInstance()
                    .config!!.forceLogoutStatus == status.status) {
                mainViewModel.logoutAuth0(this) { loadProfilePicture() }
            } else {
                SharedPreferencesHelper.applyValue(this, "key_status", status.status)

                startPutLastAccessService()
            }
        }
    }

    override fun onErrorGetStatus(tag: String, t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e("MasterActivity", t.localizedMessage!!)
        }
    }

    /**
     * Keeps topic subscriptions in step with each author's follow flag.
     */
    override fun onSuccessGetAuthors(authors: List<AuthorsResponse>) {
        for (author in authors) {
            if (author.follow) {
                subscribeToFirebaseTopic(author.key)
            } else {
                unsubscribeFromFirebaseTopic(author.key)
            }
        }
    }

    /**
     * Same follow-flag sync as for authors, here keyed by topic.
     */
    override fun onSuccessGetTopics(topics: List<TopicsResponse>) {
        for (topic in topics) {
            if (topic.follow) {
                subscribeToFirebaseTopic(topic.key)
            } else {
                unsubscribeFromFirebaseTopic(topic.key)
            }
        }
    }

    override fun onErrorGetBookmarks(tag: String, t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e("MasterActivity", t.localizedMessage!!)
        }
    }

    override fun onSuccessGetBookmarks(bookmarks: List<Bookmark>) {
    }

    /**
     * Updates the icon and flag to not-saved, then refreshes the offline bookmark copy.
     */
    override fun onSuccessDeleteBookmark(itemPosition: Int, id: String) {
        Snackbar.make(
            binding.root,
            resources.getString(R.string.bookmark_delete_successful),
            Snackbar.LENGTH_LONG
        ).show()

        setBookmark(false)
        startGetOfflineBookmarks()
    }

    override fun onSuccessDeleteAllBookmarks() {
        startGetOfflineBookmarks()
    }

    /**
     * Gives the save item back so the user can try again.
     */
    override fun onErrorDeleteBookmark(tag: String, t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e("MasterActivity", t.localizedMessage!!)
        }

        enableBookmarkButton()
    }

    /**
     * The service's message is shown as is. The item switches to saved and the offline copy is
     * refreshed.
     */
    override fun onSuccessPostBookmark(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()

        setBookmark(true)
        startGetOfflineBookmarks()
    }

    override fun onErrorPostBookmark(tag: String, t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e(tag, t.localizedMessage!!)
        }

        enableBookmarkButton()

        Snackbar.make(
            binding.root,
            resources.getString(R.string.error_save_bookmark),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Sets the initial bookmark icon and flag for this page.
     */
    override fun onSuccessGetBookmarkStatus(status: BookmarkStatus) {
        setBookmark(status.readlater)
    }

    override fun onErrorGetBookmarkStatus(tag: String, t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e(tag, t.localizedMessage!!)
        }
    }

    override fun onSuccessPatchBookmarkAsRead() {
    }

    override fun onErrorPatchBookmarkAsRead(tag: String, t: Throwable) {
    }

    /**
     * Also the fallback path for onErrorGetMetadata. MetadataHelper supplies the defaults, and the
     * toolbar is rebuilt from them.
     */
    override fun onTimeOutMetadata() {
        metadata = MetadataHelper.getDefaultMetadata(this)

        setHeaderForCurrentMetadata()
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        if (t.localizedMessage != null) {
            Log.e(tag, t.localizedMessage!!)
        }
        // A failed bookmark request gives the save item back, as its error callbacks do.
        if (tag == BookmarkService.TAG) runOnUiThread { enableBookmarkButton() }
    }

    /**
     * Drawer adapter callback by slug. It follows the same placeholder-or-navigate split as the
     * position-based handler and always closes the drawer.
     */
    override fun onSideMenuClick(slug: String) {
        if (PlaceHolderHelper.isPlaceHolder(slug)) {
            handlePlaceHolder(slug)
        } else {
            sideNavigateTo(slug)
        }

        drawerLayout.closeDrawer(GravityCompat.START, true)
    }

    /**
     * The menu resource depends on the theme. The avatar is reloaded because the profile item was
     * just inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (Utils.isDarkTheme(this)) {
            menuInflater.inflate(R.menu.menu_toolbar_master_night, menu)
        } else {
            menuInflater.inflate(R.menu.menu_toolbar_master, menu)
        }

        loadProfilePicture()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returning false while no toolbar has been built keeps the menu from showing. This method
     * only turns items on: alerts with its badge on home metadata, and profile, font size or save
     * for each token the toolbar factory lists.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (toolbarFactory != null && toolbar != null) {
            val toolbarMenuList = toolbarFactory!!.getToolbarMenuList()

            if (metadata.isHome) {
                toolbar!!.menu.findItem(R.id.alerts).isVisible = true

                attachBadgeDrawableToAlertsIcon()
            }

            for (menuItem in toolbarMenuList) {
                when (menuItem) {
                    "[profile]" -> {
                        toolbar!!.menu.findItem(R.id.profile).isVisible = true
                    }

                    "[fontsize]" -> {
                        toolbar!!.menu.findItem(R.id.textSize).isVisible = true
                    }

                    "[bookmark]" -> {
                        toolbar!!.menu.findItem(R.id.save).isVisible = true
                    }
                }
            }
        } else {
            return false
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Save is disabled before the request, so a second tap cannot send another until a result
     * callback re-enables it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.alerts -> goToAlerts()
            R.id.search -> displaySearchBar()
            R.id.textSize -> displayFontSizeModalSheet()
            R.id.profile -> displayProfileOrLogin()
            R.id.save -> {
                item.isEnabled = false
                handleBookmark()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Request code 1 matches the direct requestPermissions calls in askNotificationPermission.
     * When granted, the app subscribes to the "release" topic and logs the outcome.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FirebaseMessaging.getInstance().subscribeToTopic("release")
                    .addOnCompleteListener { task ->
                        var msg = "release topic subscription success"

                        if (!task.isSuccessful) {
                            msg = "release topic subscription failed"
                        }

                        Log.d("MasterActivity", msg)
                    }
            }
        }
    }

    private fun showShimmer() {
        binding.shimmer.startShimmer()
        binding.shimmerContainer.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE, so the container keeps its place in the layout.
     */
    private fun hideShimmer() {
        binding.shimmerContainer.visibility = View.INVISIBLE
    }

    /**
     * After a wall-triggered logout, a new login is shown. "no" leaves the screen through
     * finishActivity, and "yes" pops the navigation stack.
     */
    private fun putLoginPostModalWall() {
        showLogin()

        mainViewModel.loginSuccessful.observe(this, Observer<String> { canRead: String ->
            if ("no" == canRead) {
                finishActivity()
            }

            if ("yes" == canRead) {
                NavigationController.getInstance().popNavStack(this)
            }
        })
    }

    override fun onDismissAndGoHome() {
        finishActivity()
    }

    /**
     * After logout completes, the login prompt is posted 500 ms later on the main looper.
     */
    override fun onLogoutAndShowLogin() {
        mainViewModel.logoutAuth0(this) {
            Handler(Looper.getMainLooper()).postDelayed({
                runOnUiThread { putLoginPostModalWall() }
            }, 500)
        }
    }

    companion object {
        /**
         * Activity log tag. Most log calls here use literal tags instead.
         */
        const val TAG = "MasterActivity"
    }
}
