/*
 * Hosts the app's single fragment container and starts the app up. onCreate keeps the splash
 * screen up until the remote configuration loads, and onConfigurationLoaded then shows the front
 * page, requests the device id, push token and template, renews the login token and starts a
 * repeating alerts poll. Every screen change goes through executeMainFragmentTransaction, which
 * hides the fragment in mainFragmentContainer, adds or shows the new one, and delays the commit
 * until the lifecycle is started. Deep links and push extras, from the launch intent or
 * onNewIntent, lead to a NewsFragment. Results from the network service classes come back through
 * the presenter overrides, which update shared preferences, view-model state and topic
 * subscriptions.
 */
package com.zalnenor.jalvilin.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.insets.GradientProtection
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.api.authors.AuthorsPresenter
import com.zalnenor.jalvilin.api.authors.AuthorsResponse
import com.zalnenor.jalvilin.api.authors.AuthorsService
import com.zalnenor.jalvilin.api.bookmark.offline.BookmarkOfflineService
import com.zalnenor.jalvilin.api.device.DevicePresenter
import com.zalnenor.jalvilin.api.device.DeviceService
import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.api.lastaccess.LastAccessRequest
import com.zalnenor.jalvilin.api.lastaccess.LastAccessService
import com.zalnenor.jalvilin.api.notifications.NotificationsPresenter
import com.zalnenor.jalvilin.api.notifications.NotificationsService
import com.zalnenor.jalvilin.api.status.StatusPresenter
import com.zalnenor.jalvilin.api.status.StatusService
import com.zalnenor.jalvilin.api.template.TemplateService
import com.zalnenor.jalvilin.api.topics.TopicsPresenter
import com.zalnenor.jalvilin.api.topics.TopicsResponse
import com.zalnenor.jalvilin.api.topics.TopicsService
import com.zalnenor.jalvilin.components.mediaController.MediaControllerSingleton
import com.zalnenor.jalvilin.databinding.ActivityMainBinding
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import com.zalnenor.jalvilin.fragments.NewsFragment
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.AppInfoHelper
import com.zalnenor.jalvilin.helpers.InAppUpdateCoordinator
import com.zalnenor.jalvilin.helpers.NotificationsHelper
import com.zalnenor.jalvilin.helpers.OnboardingHelper
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.interfaces.RadioPlayerInterface
import com.zalnenor.jalvilin.model.Alert
import com.zalnenor.jalvilin.model.AppInfo
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.Device
import com.zalnenor.jalvilin.model.GenericResponse
import com.zalnenor.jalvilin.model.HighlightConfig
import com.zalnenor.jalvilin.model.Status
import com.zalnenor.jalvilin.utils.ExtensionFunctions.applyToolbarInsetAsMargin
import com.zalnenor.jalvilin.utils.ExtensionFunctions.hideMediaControllerThisFragment
import com.zalnenor.jalvilin.utils.ExtensionFunctions.retrieveTag
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.BottomNavDisplay
import com.zalnenor.jalvilin.viewModel.BottomNavOffset
import com.zalnenor.jalvilin.viewModel.FrontPageFragmentVM
import com.zalnenor.jalvilin.viewModel.MainVM
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.zalnenor.jalvilin.viewModel.MediaControllerDisplay
import com.zalnenor.jalvilin.viewModel.MediaControllerOffset
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Implements the presenter interfaces so it can pass itself to the service classes, for example
 * DeviceService(this, this), and receive their results in the on-success and on-error overrides
 * near the end. FragmentSwitchInterface and RadioPlayerInterface let other screens ask it to
 * navigate or to attach the mini player.
 */
class MainActivity : AppCompatActivity(),
    NotificationsPresenter, DevicePresenter, StatusPresenter,
    AuthorsPresenter, TopicsPresenter,
    FragmentSwitchInterface, RadioPlayerInterface {

    private var highlights: List<HighlightConfig> = listOf()

    private lateinit var binding: ActivityMainBinding

    /**
     * Activity-scoped view model that holds login, logout, loading-indicator, bottom-nav and
     * media-controller state, which initViewModelObservers and the navigation code read and write.
     */
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Kotlin lazy evaluates this once, on first access, and caches the result, including a null
     * result. Later reads see whatever the data manager held at that first access.
     * onConfigurationLoaded and prepareAppInfoScript read it with !!, so they rely on it being
     * non-null by then.
     */
    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance().config
    }
    /**
     * Stays on screen while its keep-on-screen lambda returns true. onCreate sets the lambda to
     * true. It is set back to false on the offline path, in initConfig's third callback, at the
     * end of onConfigurationLoaded and before onboarding opens.
     */
    private lateinit var splashScreen: SplashScreen
    /**
     * Assigned only in checkNotificationPermission. askNotificationPermission is only called from
     * there, after the assignment, so the launcher is set before it is launched.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private var isNotificationsTimerStarted = false
    private var notificationsTimer: Timer? = null

    /**
     * Set in onCreate when the activity is recreated and a last fragment tag is stored.
     * onConfigurationLoaded reads it after the front page is shown and re-shows that fragment.
     */
    private var shouldRecreatePreferencesFragment = false
    /**
     * Created once and reused, so later calls to onConfigurationLoaded pass the same instance to
     * executeMainFragmentTransaction.
     */
    private var frontPageFragment: FrontPageFragment? = null

    private val viewModel: MainVM by viewModels()
    private val frontPageFragmentVM: FrontPageFragmentVM by viewModels()
    /**
     * Back stack size seen at the last change. The back-stack listener compares it with the new
     * size to tell pops from pushes. It is first set at the end of onCreate, so after a restore it
     * starts at the restored count, not at zero.
     */
    private var lastBackStackCount = 0
    /**
     * Created in onCreate. onActivityResult, onResume, onDestroy and the back callback all call
     * it, so they rely on onCreate having run first.
     */
    private lateinit var updateCoordinator: InAppUpdateCoordinator
    private var mediaControllerY: Float = 0F

    /**
     * The dark argument maps to isAppearanceLightStatusBars: true gives dark icons for light
     * backgrounds, false gives light icons. On a dark theme, onCreate passes false.
     */
    private fun toggleStatusBarIconColors(dark: Boolean) {
        val currentWindow: Window = window

        val insetsController = WindowInsetsControllerCompat(currentWindow, currentWindow.decorView)
        val currentlyLight = insetsController.isAppearanceLightStatusBars
        // Writes only when the current appearance differs, so repeated calls from the
        // darkStatusBarIcons observer with the same value change nothing.
        if (currentlyLight != dark) {
            insetsController.isAppearanceLightStatusBars = dark
        }

    }

    /**
     * Runs on both the online and the offline paths of onCreate, and passes an empty onboarding
     * extra.
     */
    private fun checkOnboarding() {
        if (OnboardingHelper.shouldShow(this)) {
            showOnboarding("")
        }
    }

    private fun showOnboarding(onboarding: String) {
        // Releases the splash first, so the onboarding activity is not held behind it.
        splashScreen.setKeepOnScreenCondition { false }
        val onboardingIntent = Intent(this, OnboardingActivity::class.java)
        onboardingIntent.putExtra("onboarding", onboarding)
        this.startActivity(onboardingIntent)
    }

    /**
     * Passes every activity result to the update coordinator, which handles results from the
     * in-app update flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateCoordinator.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val APP_UPDATE_REQUEST_CODE = 123
        private const val KEY_LAST_FLEX_PROMPT_VERSION = "last_flex_prompt_version"
        const val TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash library requires installSplashScreen before super.onCreate. Setting the
        // condition to true keeps the splash up until one of the release paths runs.
        splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)
        // Al recrearse en Android 15+: setDecorFitsSystemWindows(false)
        if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
        // Lets content draw behind the system bars. toggleTopEdgeProtection(true) then draws a
        // background-coloured gradient under the status bar.
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toggleTopEdgeProtection(true)
        binding.mainLoadingView.applyToolbarInsetAsMargin(false)
        // Logs an analytics event when the app is opened from a push notification. getString
        // returns null for a missing key, and null.toString() gives the text "null", so the event
        // is still logged.
        if (intent.extras != null && intent.extras!!.containsKey("key_from_push")) {
            val additionalData = mapOf(
                "content_type" to intent.extras!!.getString("navigation_url").toString(),
                "content_category" to "jalvilin-ultimo-momento",
                "nota_id" to intent.extras!!.getString("id").toString()
            )
            AnalyticsHelper.logEvent(
                this,
                "push_notification_open",
                additionalData
            )

        }

        // On a light theme it passes true (dark icons), and on a dark theme false (light icons),
        // so the icons contrast with the background.
        if (Utils.isDarkTheme(this)) {
            toggleStatusBarIconColors(false)
        } else {
            toggleStatusBarIconColors(true)
        }

        // Shows a long snackbar when the launch extras carry a true key_did_app_crash flag.
        handleAppCrash()

        if (Utils.isOnline(this)) {
            val firebaseDataManager = FirebaseDataManager.getInstance()
            // initConfig takes three callbacks. The first leads to onConfigurationLoaded, the
            // second shows the network error dialog and the third releases the splash screen.
            firebaseDataManager.initConfig(
                {
                    onConfigurationLoaded()
                },
                {
                    showNetworkErrorDialog()
                },
                {
                    splashScreen.setKeepOnScreenCondition { false }
                }
            )
            // Without a WebView provider, only the snackbar is shown. Observers, the back handler,
            // the back-stack listener, the permission request and the notification channel are all
            // skipped. The config load started above still runs.
            if (!isWebViewAvailable()) {
                showWebViewMissingSnackbar()
            } else {
                initViewModelObservers()
                setupOnBackPressed()
                setupSupportFragmentManagerBackStack()
                checkNotificationPermission()
                createNotificationsChannel()
                // Only on recreation from saved state. The actual restore happens later, in
                // onConfigurationLoaded, once the front page has been set up.
                if (savedInstanceState != null) {
                    if (SharedPreferencesHelper.getLastFragmentTag(this) != "") {
                        shouldRecreatePreferencesFragment = true
                    }
                }
            }
        } else {
            // Offline start: the splash is released at once and the dialog shown. No observers or
            // back callback are registered on this path.
            splashScreen.setKeepOnScreenCondition { false }
            showNetworkErrorDialog()
        }

        checkOnboarding()
        // Coordinador de updates in-app
        updateCoordinator = InAppUpdateCoordinator(this)
        // Starts the flexible update check on every onCreate, whatever the online or WebView
        // state.
        updateCoordinator.checkFlexibleOnCreate()

        // The bottom nav always starts visible and shown in place.
        mainViewModel.setBottomNavDisplay(BottomNavDisplay.Visible)
        mainViewModel.setBottomNavOffset(BottomNavOffset.ShowInY)

        // The media-controller state starts from the view's visibility as inflated from the
        // layout.
        if (binding.mediaControllerUI.visibility == View.VISIBLE) {
            mainViewModel.setMediaControllerDisplay(MediaControllerDisplay.Visible)
            mainViewModel.setMediaControllerOffset(MediaControllerOffset.ShowInY)
        } else {
            mainViewModel.setMediaControllerDisplay(MediaControllerDisplay.Gone)
        }

        // Sets the baseline for the back-stack listener, so a change right after a restore is
        // compared with the restored count.
        lastBackStackCount = supportFragmentManager.backStackEntryCount
    }

    override fun onResume() {
        super.onResume()
        // The immediate update check runs on every resume, not only on first launch.
        updateCoordinator.checkImmediateOnResume()

        // App open
        val logger: AppEventsLogger = AppEventsLogger.newLogger(this)
        logger.logEvent("debug_android_open_main")

        // Re-applies the automatic light/dark choice on each resume, but only when the stored
        // screen mode is AUTOMATIC.
        if (ScreenModeHelper.getCurrentScreenMode(this) == ScreenModeHelper.AUTOMATIC) {
            // Switch automático light/dark mode
            ScreenModeHelper.applyScreenModeAutomatic(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent) // Actualiza el intent actual
        // Both checks read the activity's intent property, so setIntent must come first or they
        // would see the old extras.
        checkIfAppShouldShowLogin()
        checkIfAppShouldOpenContent()
    }

    override fun onPause() {
        super.onPause()
        // Hides the loading overlay when the activity leaves the foreground, so it is not shown
        // stuck when the user comes back.
        mainViewModel.showLoadingIndicator.value = false
    }

    override fun onDestroy() {
        // Cancelling the timer stops the background thread from starting more notification
        // requests after the activity is gone.
        updateCoordinator.onDestroy()
        notificationsTimer?.cancel()
        notificationsTimer = null
        super.onDestroy()
    }

    /**
     * Called only on the online path with WebView present. All observers use the activity as
     * lifecycle owner, so LiveData removes them on destroy.
     */
    private fun initViewModelObservers() {
        // A "yes" value syncs offline bookmarks, restarts the alerts timer and checks status.
        // startGetNotificationsTimerTask cancels any running timer first, so repeated logins leave
        // one timer.
        mainViewModel.loginSuccessful.observe(this) {
            Log.e("NewsFragment", " loginSuccessful -> $it")
            if ("yes" == it) {
                startGetOfflineBookmarks()
                startGetNotificationsTimerTask()
                checkStatus()
            }
        }
        // Any logout value re-checks the user status, with no comparison against a specific value.
        mainViewModel.logoutSuccessful.observe(this) {
            Log.e("NewsFragment", " logoutSuccessful -> $it")
            checkStatus()
        }
        // Follows the view model: true makes the mini player VISIBLE, false makes it GONE.
        mainViewModel.shouldShowUIMediaController.observe(this) {
            if (it) {
                binding.mediaControllerUI.visibility = View.VISIBLE
            } else {
                binding.mediaControllerUI.visibility = View.GONE
            }
        }
        // The next five registrations are skipped while the LiveData already has an active
        // observer. loginSuccessful, logoutSuccessful and shouldShowUIMediaController above have
        // no such check.
        if (!mainViewModel.showLoadingIndicator.hasActiveObservers()) {
            mainViewModel.showLoadingIndicator.observe(this) {
                if (it) {
                    binding.mainLoadingView.visibility = View.VISIBLE
                } else {
                    binding.mainLoadingView.visibility = View.GONE
                }
            }
        }
        if(!viewModel.shouldShowTopEdgeProtectionLayout.hasActiveObservers()) {
            viewModel.shouldShowTopEdgeProtectionLayout.observe(this) {
                toggleTopEdgeProtection(it)
            }
        }
        if(!viewModel.darkStatusBarIcons.hasActiveObservers()) {
            viewModel.darkStatusBarIcons.observe(this) {
                toggleStatusBarIconColors(it)
            }
        }
        if(!viewModel.shouldMoveFloatingRadioPlayerToBottom.hasActiveObservers()) {
            viewModel.shouldMoveFloatingRadioPlayerToBottom.observe(this) {
                toggleFloatingRadioPlayerBottomPosition(it)
            }
        }
        if(!viewModel.isNavigationBarContrastEnforced.hasActiveObservers()) {
            viewModel.isNavigationBarContrastEnforced.observe(this) {
                window.isNavigationBarContrastEnforced = it
            }
        }
        // On a theme change, the whole back stack is popped so only the base screen is left.
        if(!viewModel.didThemeChange.hasActiveObservers()) {
            viewModel.didThemeChange.observe(this) { changed ->
                if (changed) {
                    supportFragmentManager.popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    // Resets the flag because LiveData redelivers its last value to new observers.
                    // Left true, a recreated activity would pop the stack again.
                    viewModel.setThemeChange(false)
                }
            }
        }
    }

    private fun setupSupportFragmentManagerBackStack() {
        supportFragmentManager.addOnBackStackChangedListener {
            // Only decreases are handled. For example, 2→1 checks the fragment now in the
            // container, 1→0 checks the front page tab, and 0→1 only updates lastBackStackCount.
            val newCount = supportFragmentManager.backStackEntryCount

            // Solo procesa si estamos volviendo atrás (disminuyó la cantidad)
            if (newCount < lastBackStackCount) {

                // When a non-empty stack remains, the media-controller flag is set from the
                // fragment now in the container. A null fragment counts as not hiding it.
                if (newCount > 0) {
                    // Procesa el fragmento en el contenedor
                    val currentFragment =
                        supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
                    mainViewModel.setHideMediaControllerThisFragment(
                        currentFragment?.hideMediaControllerThisFragment() ?: false
                    )
                } else if (newCount == 0) {
                    // Back at the front page on the tab_descubrir tab, light status-bar icons are
                    // used. Other tabs keep their current setting.
                    when (frontPageFragmentVM.activeTabId.value) {
                        R.id.tab_descubrir -> viewModel.setDarkStatusBarIcons(false)
                    }
                }
            }
            lastBackStackCount = newCount
        }
    }

    /**
     * Runs once the remote config has loaded. The front page is shown before any deep link, push
     * or restored fragment, so those screens open on top of it.
     */
    private fun onConfigurationLoaded() {

        if (frontPageFragment == null) {
            frontPageFragment = FrontPageFragment()
        }
        // Uses the default fade animation and no back stack entry. If a FrontPageFragment is
        // already managed, that one is shown instead of adding this instance again.
        executeMainFragmentTransaction(frontPageFragment!!)

        AnalyticsHelper.log(this, "Home")
        startGetDeviceIdService()
        // FCM
        getFCMToken()
        // Template
        startGetTemplateService()
        // Auth0
        refreshAuth0Token()
        // Timer task para obtener las notificaciones
        startGetNotificationsTimerTask()
        // Suscribir a autores y temas si corresponde
        if (mainViewModel.isLogged(this)) {
            // Uses !!, so this depends on the config having loaded. The default topic is
            // subscribed only for logged-in users when subscribeAlways is set.
            if (firebaseConfig!!.notifications.subscribeAlways) {
                subscribeToFirebaseTopic(firebaseConfig!!.notifications.defaultTopic)
            }
            startGetAuthorsService()
            startGetTopicsService()
            // también refrescamos los bookmarks guardados localmente
            startGetOfflineBookmarks()
            // App Info script
            prepareAppInfoScript()
        }
        // Posted to the view's queue, so deep-link and login handling run after the current
        // callback finishes and after the front-page transaction has been started.
        binding.root.post {
            checkIfAppShouldOpenContent()
            checkIfAppShouldShowLogin()
        }

        // Tras una recreación, se vuelve a mostrar el último fragment guardado
        if (shouldRecreatePreferencesFragment) {
            // After recreation, the fragment manager restores fragments with their tags, so the
            // stored tag finds the instance if one survived. If none is found, nothing extra is
            // shown.
            val restoredFragment =
                supportFragmentManager.findFragmentByTag(
                    SharedPreferencesHelper.getLastFragmentTag(
                        this
                    )
                )
            if (restoredFragment != null) {
                executeMainFragmentTransaction(restoredFragment, isNewScreen = true)
            }
        }

        // Releasing the splash last means the user never sees the container before the front page
        // has been requested.
        splashScreen.setKeepOnScreenCondition { false }

    }

    /**
     * The only place screens are committed. mayBeOffline lets a caller skip the network check,
     * isNewScreen selects slide animations, and addToBackStack makes the change reversible with
     * back.
     */
    private fun executeMainFragmentTransaction(
        newFragment: Fragment,
        isNewScreen: Boolean = false,
        mayBeOffline: Boolean = false,
        addToBackStack: Boolean = false
    ) {
        // Offline without permission shows the dialog and drops the navigation. It is not retried
        // later.
        if (!Utils.isOnline(this) && !mayBeOffline) {
            showNetworkErrorDialog()
            return
        }
        // A transaction on a finishing or destroyed activity is logged and ignored.
        if (isFinishing || isDestroyed) {
            Log.w(
                TAG,
                "Nav ignorada a ${newFragment::class.java.simpleName}: activity finishing/destroyed"
            )
            return
        }

        // A labelled lambda, so the front-page branch can return early and it can run either now
        // or later from the lifecycle coroutine.
        val commitOp = commitOp@{
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction().apply {
                setReorderingAllowed(true)
                // Without isNewScreen, a plain fade is used. New screens reset the radio player to
                // its shown position and set status-bar icons to suit the theme.
                if (!isNewScreen) {
                    setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                } else {
                    viewModel.setMoveFloatingRadioPlayerToBottom(false)
                    // On a light theme isDarkTheme is false, so this passes true and requests dark
                    // icons.
                    viewModel.setDarkStatusBarIcons(!Utils.isDarkTheme(this@MainActivity))
                    // The four animations are enter, exit, popEnter and popExit. A new screen
                    // slides in over a still screen, and on back it slides out while the one below
                    // appears without animation.
                    setCustomAnimations(
                        R.anim.slide_in_fragment,
                        R.anim.no_anim,
                        R.anim.no_anim,
                        R.anim.slide_out
                    )
                }
                // Uses the fragment's current tag as the entry name. That tag is null for a
                // fragment not yet added, because the tag is only given by the add below.
                if (addToBackStack) addToBackStack(newFragment.tag)
            }

            // Hides rather than replaces, so the previous fragment keeps its view and state and
            // can be shown again later.
            val current = fm.findFragmentById(R.id.mainFragmentContainer)
            current?.let { transaction.hide(it) }

            // At most one FrontPageFragment is kept. If one exists, that one is shown and
            // committed right away, and the passed instance is not added.
            if (newFragment is FrontPageFragment) {
                val frontPages = fm.fragments.filter { it is FrontPageFragment }
                if (frontPages.any()) {
                    transaction.show(frontPages.first())
                    transaction.commit()
                    mainViewModel.setHideMediaControllerThisFragment(
                        newFragment.hideMediaControllerThisFragment()
                    )
                    return@commitOp
                } else {
                    transaction.add(
                        binding.mainFragmentContainer,
                        newFragment,
                        newFragment.retrieveTag()
                    )
                }
            } else {
                // Any other fragment is added the first time and only shown again if the manager
                // already holds that same instance.
                if (!fm.fragments.contains(newFragment)) {
                    transaction.add(
                        binding.mainFragmentContainer,
                        newFragment,
                        newFragment.retrieveTag()
                    )
                } else {
                    transaction.show(newFragment)
                }
            }

            transaction.commit()
            mainViewModel.setHideMediaControllerThisFragment(
                newFragment.hideMediaControllerThisFragment()
            )
        }

        val fm = supportFragmentManager
        // commit() throws IllegalStateException after the state is saved. So it commits now only
        // when the state is not saved and the activity is at least STARTED; otherwise it waits.
        if (!fm.isStateSaved && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            commitOp()
        } else {
            // lifecycleScope is cancelled on destroy, so a pending navigation is dropped if the
            // activity dies first. withStarted runs the block once STARTED, where the saved state
            // and destroy checks are repeated.
            lifecycleScope.launch {
                lifecycle.withStarted {
                    if (!isDestroyed && !supportFragmentManager.isStateSaved) {
                        commitOp()
                    } else {
                        Log.w(
                            TAG,
                            "Transacción omitida: state -> save or destroy"
                        )
                    }
                }
            }
        }
    }

    /**
     * Comprueba si hay que abrir una nota mediante deeplink o notificación push.
     */
    private fun checkIfAppShouldOpenContent() {
        // Read before the deep-link check, but used only if no deep link is handled.
        val hasExtraNavigation =
            intent.extras?.containsKey("navigation_url") == true

        // 1. DEEPLINK
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            // A view intent with data takes priority. Any push navigation extra on the same intent
            // is left in place.
            handleDeepLinkIntent(intent)
            return                        // salimos: no abrimos NewsFragment aquí
        }

        // 2. NOTIFICACIÓN PUSH (abre NewsFragment)
        if (hasExtraNavigation) {
            // The push URL opens as a new NewsFragment on the back stack. A blank or missing URL
            // is ignored by openNewsFragmentWithUrl.
            val url = intent.extras?.getString("navigation_url")
            openNewsFragmentWithUrl(url)

            // Limpieza del extra de navegación
            intent.extras?.remove("navigation_url")
            // Removing the extra from the intent itself means a later call with the same intent,
            // such as from onNewIntent or after recreation, does not open the article again.
            intent.removeExtra("navigation_url")
        }
    }


    /**
     * Only links whose host is the site's domain or one of its subdomains can open content. Every
     * handled path clears the intent. A URI without a host returns without clearing it.
     */
    private fun handleDeepLinkIntent(intent: Intent?) {
        if (intent != null && intent.action == Intent.ACTION_VIEW) {
            val data = intent.data
            if (data != null) {
                val host = data.host?.lowercase() ?: return
                // The host is lowercased first, so any letter case matches. The endsWith check
                // needs the leading dot, so a subdomain passes but a longer name that merely ends
                // in the same letters does not.
                if (host != "jalvilin.com" && !host.endsWith(".jalvilin.com")) {
                    clearDeepLinkFromIntent(intent)
                    return
                }

                // All non-blank segments — cope with leading slash, trailing slash, etc.
                val segments = data.pathSegments.filter { it.isNotBlank() }
                // Example: a path "/seccion/12345.html/" gives segments [seccion, 12345.html]. An
                // empty path such as "/" gives no segments and is cleared.
                if (segments.isEmpty()) {        // Home URL → do nothing
                    clearDeepLinkFromIntent(intent)
                    return
                }

                // Only the last segment decides. The full URL, including any query and fragment,
                // is what gets passed on.
                val lastSegment = segments.last()      // could be "12345.html"
                val fullUrl = data.toString()          // may contain query/fragment

                // The suffix check ignores case, so ".HTML" also opens a NewsFragment.
                if (lastSegment.endsWith(".html", ignoreCase = true)) {
                    openNewsFragmentWithUrl(fullUrl)
                    clearDeepLinkFromIntent(intent)
                    return
                }
                // Any link on the site that does not end in .html is cleared and opens nothing.
                clearDeepLinkFromIntent(intent)
            }
        }
    }

    /**
     * Helper que instancia NewsFragment, le pasa la URL y lo muestra.
     */
    private fun openNewsFragmentWithUrl(url: String?) {
        // Null, empty or whitespace-only URLs are ignored, so no empty NewsFragment is pushed.
        if (url.isNullOrBlank()) return
        val newsFragment = NewsFragment().apply {
            arguments = Bundle().apply {
                putString("navigation_url", url)
            }
        }
        // Opens as a new screen on the back stack, so back returns to whatever was shown before.
        executeMainFragmentTransaction(newsFragment, isNewScreen = true, addToBackStack = true)
    }

    private fun clearDeepLinkFromIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) {
            // Completely neutralize the intent so it can't be handled again
            intent.action = null
            // With action and data set to null, the ACTION_VIEW check in
            // checkIfAppShouldOpenContent fails on later calls with this intent.
            intent.data = null
        }
    }

    /**
     * A true flag starts the Auth0 login. The key is removed whatever its value, so the login is
     * offered only once per intent.
     */
    private fun checkIfAppShouldShowLogin() {
        // La app tiene que mostrar el login
        if (intent.extras != null && intent.extras!!.containsKey("key_should_show_login")) {
            if (intent.extras!!.getBoolean("key_should_show_login")) {
                mainViewModel.loginInAuth0(this) {
                    // Not Logged Callback
                }
            }
            intent.extras!!.remove("key_should_show_login")
            intent.removeExtra("key_should_show_login")
        }
    }

    /**
     * Fills placeholders in the config's extra script using reflection over AppInfo's declared
     * fields. Each "{name}" is replaced by the field's value, matched case-sensitively. For
     * example, a field x holding 5 turns every "{x}" into "5".
     */
    private fun prepareAppInfoScript() {
        var updatedJSAdditionalScript: String = firebaseConfig!!.jsAdditionalScript
        val info = AppInfoHelper.getCurrentInfo(this, mainViewModel)
        val appInfoJava = AppInfo::class.java

        for (appInfoField in appInfoJava.declaredFields) {

            appInfoField.isAccessible = true
            // isAccessible is set first, so private backing fields can be read.
            val value = appInfoField.get(info)

            // Null fields are skipped, so their placeholders stay in the script unchanged.
            if (value != null) {
                updatedJSAdditionalScript = updatedJSAdditionalScript.replace(
                    "{${appInfoField.name}}",
                    "${value}",
                    ignoreCase = false
                )
            }
        }

        // Writes the result back to the shared config object. Placeholders filled here are gone,
        // so a second call only fills any that were left because their values were null.
        firebaseConfig!!.jsAdditionalScript = updatedJSAdditionalScript
    }

    private fun handleAppCrash() {
        if (intent.extras != null && intent.extras!!.getBoolean("key_did_app_crash", false)) {
            Snackbar.make(
                this,
                binding.root,
                this.resources.getString(R.string.error_app_crash), Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun startGetTemplateService() {
        val templateService = TemplateService(this)
        templateService.startGet()
    }

    /**
     * Only for logged-in users. It renews with the stored refresh token, and on failure it only
     * logs, leaving the stored tokens unchanged.
     */
    private fun refreshAuth0Token() {
        if (mainViewModel.isLogged(this)) {
            val auth0 = Auth0(this)
            val client = AuthenticationAPIClient(auth0)

            val refreshToken = SharedPreferencesHelper.getStringValue(this, "key_refresh_token")

            client
                .renewAuth(refreshToken)
                .start(object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(exception: AuthenticationException) {
                        exception.printStackTrace()
                        exception.localizedMessage?.let { Log.e("MainActivity_Auth0", it) }
                    }

                    override fun onSuccess(result: Credentials) {
                        // Guardo tokens en Shared Preferences
                        SharedPreferencesHelper.applyValue(
                            this@MainActivity,
                            "key_token",
                            result.accessToken
                        )
                        // The stored refresh token is replaced only when the response carries a
                        // new one. Otherwise the previous one is kept.
                        result.refreshToken?.let {
                            SharedPreferencesHelper.applyValue(
                                this@MainActivity,
                                "key_refresh_token",
                                it
                            )
                        }
                    }
                })
        }
    }

    private fun getFCMToken() {
        try {
            // The token arrives asynchronously. On failure it only logs, and on success it stores
            // the token under fcm_token.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(
                            "MainActivity_FcmToken",
                            "Fetching FCM registration token failed",
                            task.exception
                        )
                        return@OnCompleteListener
                    }

                    // Get new FCM registration token
                    val token = task.result

                    Log.d("MainActivity_FcmToken", "FCM registration token received")
                    SharedPreferencesHelper.applyValue(
                        this@MainActivity,
                        "fcm_token",
                        token
                    )
                })
        } catch (e: IllegalStateException) {
            // An IllegalStateException thrown while requesting the token is logged rather than
            // stopping the rest of onConfigurationLoaded.
            e.localizedMessage?.let { Log.e("MainActivity_FirebaseCloudMessaging", it) }
        }
    }

    /**
     * Builds the default channel from string resources and hands it to the helper. It runs only on
     * the online path with WebView present.
     */
    private fun createNotificationsChannel() {
        val channelId = this@MainActivity.resources.getString(
            R.string.default_notification_channel_id
        )
        val channelName = this@MainActivity.resources.getString(
            R.string.default_notification_channel_name
        )
        val channelDescription = this@MainActivity.resources.getString(
            R.string.default_notification_channel_description
        )
        NotificationsHelper.createNotificationChannel(
            this@MainActivity,
            channelId,
            channelName,
            channelDescription
        )
    }

    private fun checkNotificationPermission() {
        // registerForActivityResult must be called before the activity is STARTED, which holds
        // here because this runs inside onCreate. The grant result is ignored.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _: Boolean ->

        }
        // Ask for notification permission
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS became a runtime permission in API 33, so older versions are not
            // asked.
            askNotificationPermission()
        }
    }

    /**
     * Asks only when the permission is not already granted, so an existing grant does not bring up
     * the dialog again.
     */
    private fun askNotificationPermission() {
        if (ContextCompat.checkSelfPermission(
                this@MainActivity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    private fun startGetDeviceIdService() {
        // Both paths lead to checkStatus: directly when a device id is stored, or through
        // onSuccessGetDeviceId once a new one is fetched and saved.
        try {
            // Si el device ID está vacío, se obtiene nuevamente
            if (SharedPreferencesHelper.getDeviceID(this).isEmpty()) {
                val deviceService = DeviceService(this, this)
                deviceService.startGetDeviceId()
            } else {
                // En caso de que sí exista, se prosigue a Status
                checkStatus()
            }
        } catch (e: NullPointerException) {
            e.localizedMessage?.let { Log.e("MainActivity_ApiDevice", it) }
        }
    }

    /**
     * Shows the dialog only if no fragment with this tag exists and the activity is not finishing,
     * so repeated network failures show a single dialog.
     */
    private fun showNetworkErrorDialog() {
        val networkErrorDialogTag = "ErrorDialogFragment"
        val networkErrorDialog =
            supportFragmentManager.findFragmentByTag(networkErrorDialogTag) as? NetworkErrorDialog
        if (networkErrorDialog == null) {
            // Si no está activo, muestra el dialog
            val newDialog = NetworkErrorDialog()
            if (!isFinishing) {
                newDialog.show(supportFragmentManager, networkErrorDialogTag)
            }
        }
    }

    /**
     * true draws a top gradient in background_main behind the status bar. false passes an empty
     * list, which removes it.
     */
    private fun toggleTopEdgeProtection(show: Boolean) {
        val color = if (show) {
            listOf(
                GradientProtection(
                    WindowInsetsCompat.Side.TOP,
                    ResourcesCompat.getColor(resources, R.color.background_main, theme)
                )
            )
        } else emptyList()

        binding.listProtection.setProtections(color)
    }

    /**
     * Moves the mini player between its two positions with the system short animation time.
     */
    private fun toggleFloatingRadioPlayerBottomPosition(shouldUseBottomPosition: Boolean) {
        val animDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        // Both targets depend on laid-out sizes, so they are correct only after the root and the
        // controller have been measured.
        val targetY =
            if (shouldUseBottomPosition) mediaUiHiddenY() else mediaUiShownY()

        binding.mediaControllerUI.animate()
            .y(targetY)
            .setDuration(animDuration.toLong())
            .start()
    }

    /**
     * App Timers
     */
    private fun startGetNotificationsTimerTask() {
        // Los segundos de espera entre ejecución y ejecución
        // se obtienen desde el servicio de Firebase (Remote Config)
        val configSeconds: Long
        if (firebaseConfig != null) {
            // The config gives seconds and the timer needs milliseconds. For example,
            // syncTimeInSeconds 30 gives a 30000 ms period with the first run 1000 ms after start.
            // The period must be positive, because scheduleAtFixedRate rejects zero or negative
            // values with IllegalArgumentException.
            configSeconds = firebaseConfig!!.notifications.syncTimeInSeconds * 1000L
        } else {
            // Without a config, it polls every 60000 ms.
            configSeconds = 60L * 1000L
        }

        // Se instancia el temporizador
        notificationsTimer?.cancel()
        // Any earlier timer is cancelled just above, so only one polling timer runs at a time.
        val timer = Timer()
        notificationsTimer = timer
        // Se instancia el timer task
        val timerTask = object : TimerTask() {
            // Runs on the Timer's own background thread, not the main thread, and creates a new
            // service on each tick.
            override fun run() {
                val sectionsService = NotificationsService(
                    this@MainActivity,
                    this@MainActivity
                )
                sectionsService.startGetNotifications()
            }
        }
        // Se inicia con delay de 1 segundo
        timer.scheduleAtFixedRate(timerTask, 1000L, configSeconds)
        isNotificationsTimerStarted = true
    }

    /**
     * Sends the current app info as the last-access record. It is called only from
     * onSuccessGetStatus, when the status does not force a logout.
     */
    private fun startPutLastAccessService() {
        val service = LastAccessService(this)
        val request = LastAccessRequest(AppInfoHelper.getCurrentInfo(this@MainActivity, mainViewModel))
        service.startPut(request)
    }

    /**
     * Results arrive in onSuccessGetStatus or onErrorGetStatus. A NullPointerException while
     * creating or starting the service is only logged.
     */
    private fun checkStatus() {
        try {
            val mainActivity = this
            val service = StatusService(
                this, mainActivity
            )
            service.startGetStatus()
        } catch (e: NullPointerException) {
            e.localizedMessage?.let { Log.e("MainActivity_ApiStatus", it) }
        }
    }

    /**
     * The outcome is only logged. A failed subscription is not retried.
     */
    private fun subscribeToFirebaseTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                var msg = "$topic topic subscription success"
                if (!task.isSuccessful) {
                    msg = "$topic topic subscription failed"
                }
                Log.d("MainActivity_FirebaseTopicSubscription", msg)
            }
    }

    private fun unsubscribeFromFirebaseTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnCompleteListener { task ->
                var msg = "$topic topic unsubscription success"
                if (!task.isSuccessful) {
                    msg = "$topic topic unsubscription failed"
                }
                Log.d("MainActivity_FirebaseTopicSubscription", msg)
            }
    }

    /**
     * The result arrives in onSuccessGetAuthors, which syncs topic subscriptions with each
     * author's follow flag.
     */
    private fun startGetAuthorsService() {
        try {
            val authorsService = AuthorsService(
                this, this, ""
            )
            authorsService.startGetAuthors()
        } catch (e: NullPointerException) {
            e.localizedMessage?.let { Log.e("MainActivity_ApiAuthors", it) }
        }
    }

    private fun startGetTopicsService() {
        try {
            val topicsService = TopicsService(this, this, "")
            topicsService.startGetTopics()
        } catch (e: NullPointerException) {
            e.localizedMessage?.let { Log.e("MainActivity_ApiTopics", it) }
        }
    }

    /**
     * Passes the stored last-update value to the bookmark service.
     */
    private fun startGetOfflineBookmarks() {
        val offlineBookmarkService = BookmarkOfflineService(this)
        offlineBookmarkService.startGetOfflineBookmarks(
            SharedPreferencesHelper.getLastUpdate(this)
        )
    }

    private fun setupOfflineEnvironment() {
    }

    private fun setupOnBackPressed() {
        // Created enabled and never disabled here, so every system back press reaches this
        // callback instead of the default finish. With an empty back stack and no blocking update,
        // back does nothing.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When the coordinator blocks navigation, back closes the whole task instead of
                // popping a screen.
                if (updateCoordinator.shouldBlockNavigation()) {
                    finishAffinity()
                } else {

                    // popBackStack triggers the back-stack listener, which updates the media
                    // controller and status-bar icons.
                    if (this@MainActivity.supportFragmentManager.backStackEntryCount > 0) {
                        this@MainActivity.supportFragmentManager.popBackStack()
                    }
                }
            }
        }

        this@MainActivity.onBackPressedDispatcher.addCallback(this@MainActivity, callback)
    }

    private fun isWebViewAvailable(): Boolean {
        return try {
            // Returns null when no WebView provider is installed. Any exception also counts as
            // unavailable.
            WebView.getCurrentWebViewPackage() != null
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Indefinite, so it stays until dismissed or its action is used. The action opens the WebView
     * store listing.
     */
    private fun showWebViewMissingSnackbar() {
        val snack = Snackbar
            .make(binding.root, R.string.web_view_error_snack_bar, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.web_view_error_action_snack_bar) { v: View ->
                // Intentar abrir Play Store para instalar WebView
                try {
                    // Tries the store app intent first.
                    val i = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("market://details?id=com.google.android.webview")
                    }
                    startActivity(i)
                } catch (_: Exception) {
                    // If the store intent throws, for example when no app can handle it, it falls
                    // back to the web listing.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                        )
                    )
                }
            }
        snack.show()
    }

    /**
     * INTERFACES
     */
    override fun onSuccessGetNotifications(alerts: List<Alert>) {
        // Uses alerts[0] as the reference alert. Example: stored a1 and first a2 turns the badge
        // on and stores a2; the same id leaves the badge as it was. An empty list turns the badge
        // off and stores an empty id.
        val lastAlertId = if (alerts.isNotEmpty()) {
            val lastAlert = alerts[0]
            val oldLastAlertId =
                SharedPreferencesHelper.getStringValue(this, "last_alert", "")
            if (oldLastAlertId != lastAlert.id) {
                SharedPreferencesHelper.setShouldShowAlertsBadge(this, true)
            }
            lastAlert.id
        } else {
            SharedPreferencesHelper.setShouldShowAlertsBadge(this, false)
            ""
        }
        SharedPreferencesHelper.applyValue(this, "last_alert", lastAlertId)
    }

    /**
     * Saves the new device id, then continues to the status check, the same path taken when an id
     * was already stored.
     */
    override fun onSuccessGetDeviceId(device: Device) {
        SharedPreferencesHelper.applyValue(
            this@MainActivity,
            "key_device_id",
            device.deviceId
        )
        checkStatus()
    }

    /**
     * Always stores the received status first, then either forces a logout or records last access
     * and publishes the status to the front page view model.
     */
    override fun onSuccessGetStatus(status: Status) {
        SharedPreferencesHelper.setUserStatus(
            this@MainActivity,
            status.status
        )
        // If the config is null, the left side is null, so any non-null status takes the else
        // branch.
        if (firebaseConfig?.forceLogoutStatus == status.status) {
            mainViewModel.logoutAuth0(this@MainActivity) {
                // Callback after Logout Finished
            }
        } else {
            startPutLastAccessService()
            frontPageFragmentVM.setLastKnownUserStatus(status.status)
        }
    }

    override fun onErrorGetStatus(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e("MainActivity", it) }
    }

    override fun onSuccessPutAuthors(response: GenericResponse) {
    }

    override fun onSuccessDeleteAuthors(response: GenericDeleteResponse) {
    }

    /**
     * Each author entry carries a key and a follow flag. Followed keys are subscribed and the rest
     * unsubscribed, so the device's topic subscriptions match the server list.
     */
    override fun onSuccessGetAuthors(authors: List<AuthorsResponse>) {
        // Synchronizing Topic Subscription
        for (topic in authors) {
            if (topic.follow) {
                subscribeToFirebaseTopic(topic.key)
            } else {
                unsubscribeFromFirebaseTopic(topic.key)
            }
        }
    }

    /**
     * Interfaz para Temas
     */
    override fun onSuccessPutTopics(response: GenericResponse) {
    }

    override fun onSuccessDeleteTopics(response: GenericDeleteResponse) {
    }

    /**
     * Same sync as for authors: followed topic keys are subscribed and all others unsubscribed.
     */
    override fun onSuccessGetTopics(topics: List<TopicsResponse>) {
        // Synchronizing Topic Subscription
        for (topic in topics) {
            if (topic.follow) {
                subscribeToFirebaseTopic(topic.key)
            } else {
                unsubscribeFromFirebaseTopic(topic.key)
            }
        }
    }

    override fun onErrorGetDeviceId(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(tag, it) }
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        // postValue works from a background thread and applies on the main thread, so a failing
        // call on any thread can hide the loading overlay.
        mainViewModel.showLoadingIndicator.postValue(false)
        t.localizedMessage?.let { Log.e(tag, it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // For request code 1, a first result of granted subscribes to the release topic.
                // Other request codes only reach super.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    FirebaseMessaging.getInstance().subscribeToTopic("release")
                        .addOnCompleteListener { task ->
                            var msg = "release topic subscription success"
                            if (!task.isSuccessful) {
                                msg = "release topic subscription failed"
                            }
                            Log.d(TAG, msg)
                        }
                }
                return
            }
        }
    }

    override fun switchFragment(fragment: Fragment) {
        // The arguments are null-checked first, so requireArguments does not throw. Only the
        // presence of the offline_mode key matters, not its value.
        val isOfflineMode = fragment.arguments != null && fragment.requireArguments()
            .containsKey("offline_mode")
        executeMainFragmentTransaction(
            fragment,
            isNewScreen = true,
            mayBeOffline = isOfflineMode,
            addToBackStack = true
        )
    }

    /**
     * Helpers
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()

    /**
     * Reads the navigation-bar bottom inset from the current window metrics, an API 30 call. It is
     * used only for the shown position.
     */
    private fun bottomInset(): Int {
        val m = windowManager.currentWindowMetrics
        val insets = m.windowInsets.getInsets(WindowInsets.Type.navigationBars())
        return insets.bottom
    }

    /** Posición Y visible del mini-player por encima de la bottom bar. */
    private fun mediaUiShownY(offsetDp: Int = 80): Float {
        // Example with density 2.75: root 2400, inset 63, 80 dp = 220 and controller height 150
        // give 2400-63-220-150 = 1967. Before layout the heights are 0, which is why
        // attachRadioPlayer posts this call.
        return (binding.root.height - bottomInset() - offsetDp.dpToPx() - binding.mediaControllerUI.height).toFloat()
    }

    /** Posición Y oculta (detrás de la barra). */
    private fun mediaUiHiddenY(): Float {
        // Uses the root window insets instead, and falls back to 0 when none are attached yet.
        val navigationBarBottom = ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        // Example with density 2.75: root 2400 and a 63 px bar give 2400-126-66 = 2208. dpToPx
        // truncates, so 24 dp becomes 66 px.
        return (binding.root.height - navigationBarBottom * 2 - 24.dpToPx()).toFloat()
    }

    /**
     * RadioPlayerInterface
     * -----------------------------------------------------------
     *  •  attachRadioPlayer(): engancha la UI al controller global.
     */
    override fun attachRadioPlayer() {
        // 1. Engancha la UI al controlador global
        MediaControllerSingleton.getController()?.let { externalCtrl ->
            binding.mediaControllerUI.attach(externalCtrl, mainViewModel)
        }
        // 2. Espera a que la UI esté medida para conseguir la altura
        binding.mediaControllerUI.post {
            // Runs from post, after the attach and the visibility change below. The shown position
            // is computed once the controller has a measured height.
            val yDefault = mediaUiShownY()
            // Sets the position directly, without animation. Later moves go through
            // toggleFloatingRadioPlayerBottomPosition.
            binding.mediaControllerUI.y = yDefault
            mediaControllerY = yDefault

            // The view model is told the controller is visible and in place only after it has been
            // positioned, so observers never act on the unpositioned view.
            mainViewModel.setMediaControllerDisplay(MediaControllerDisplay.Visible)
            mainViewModel.setMediaControllerOffset(MediaControllerOffset.ShowInY)
        }

        // 3. Mostrar la UI (GONE -> VISIBLE)
        binding.mediaControllerUI.visibility = View.VISIBLE
    }

}
