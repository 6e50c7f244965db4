/*
 * Runs the front page: a toolbar with alerts and profile actions, a bottom navigation bar, and a
 * container holding four tab fragments, each added once and afterwards only hidden and shown. A
 * tab tap goes through the bottom-nav listener. That listener writes bar settings into the
 * activity-scoped view models, hides the old tab with replaceCurrentTab, shows the new one with
 * executeFrontPageFragmentTransaction, and stores the active tab id. LiveData observers registered
 * in observeViewModelLiveData turn those view model values into toolbar and bottom bar colors and
 * CoordinatorLayout scroll behaviors. One-time setup for each view is gated by didFragmentRun
 * inside a STARTED-scoped coroutine, and it must run before any tab tap because replaceCurrentTab
 * needs currentTab to be set.
 */
package com.zalnenor.jalvilin.fragments

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.components.viewPager.CustomBehavior
import com.zalnenor.jalvilin.databinding.FragmentFrontPageBinding
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.ProfileMenuIconHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.utils.ExtensionFunctions.applyToolbarInsetAsPadding
import com.zalnenor.jalvilin.utils.ExtensionFunctions.removeToolbarInsetPadding
import com.zalnenor.jalvilin.utils.ExtensionFunctions.retrieveTag
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.FrontPageFragmentVM
import com.zalnenor.jalvilin.viewModel.MainVM
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * File-level counter, so it lives for the whole process rather than per fragment. Debug
 * notification ids go 0, 1, 2 and so on, and each one gets its own slot instead of replacing the
 * previous one. It starts again at 0 only in a new process.
 */
private val debugNotificationCounter = AtomicInteger()

/**
 * Keeps the tab instances and currentTab in fields that survive onDestroyView, so a recreated view
 * shows the same tab instances again instead of building new ones.
 */
class FrontPageFragment : Fragment() {

    // MainVM, FrontPageFragmentVM and MainViewModel are scoped to the activity. Their values
    // outlive this fragment's view, which is why observer registration below is guarded.
    internal val mainVM: MainVM by activityViewModels()
    internal val viewModel: FrontPageFragmentVM by activityViewModels()
    // Read on first access and then cached for the fragment's lifetime. If it is null at that
    // moment, setupBottomNavClickListener installs no listener at all.
    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }

    private lateinit var binding: FragmentFrontPageBinding
    private lateinit var hostContext: Context
    private val mainViewModel: MainViewModel by activityViewModels()
    private var badgeDrawable: BadgeDrawable? = null
    // Null when the host activity does not implement the interface. Every use goes through a safe
    // call, so alerts and profile navigation then do nothing.
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    // Kept in a field so onDestroyView can remove it.
    private var onBackPressedCallback: OnBackPressedCallback? = null

    private var profileMenuHelper: ProfileMenuIconHelper? = null

    // Fragments de cada tab
    internal var tapaFragment: Fragment? = null
    // Each slot holds the first instance of its tab type passed to
    // executeFrontPageFragmentTransaction. juegosFragment holds the WebViewFragment, and
    // radioFragment holds the radio tab fragment.
    internal var juegosFragment: Fragment? = null
    internal var radioFragment: Fragment? = null
    internal var descubrirFragment: Fragment? = null

    // Fragmento que está actualmente visible
    internal var currentTab: Fragment? = null

    // Flag para asegurar que las inicializaciones focalizadas en este fragmento se ejecuten solo una vez por vista.
    internal var didFragmentRun = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a FragmentSwitchInterface throws ClassCastException here. The
            // exception is logged and the field stays null.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e("NewsFragment", "onAttach: ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFrontPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every later context use in this class goes through hostContext, so it has to be assigned
        // before the STARTED block below runs.
        hostContext = if (activity == null || !isAdded) {
            MainActivity()
        } else {
            requireContext()
        }

        // Repetir el bloque cada vez que cambia el estado de vida al:
        //      STARTED: Se ejecuta cada vez que la vista está visible o en segundo plano.
        //      onStart()      → el bloque se ejecuta
        //      onResume()     → se mantiene activo
        //      onPause()      → el bloque sigue activo
        //      onStop()       → CANCELA y DETIENE el collect
        //
        //      RESUMED: Se ejecuta cada vez que el usuario puede interactuar con la vista.
        //      onStart()      → NO se ejecuta aún
        //      onResume()     → el bloque se ejecuta
        //      onPause()      → se CANCELA y DETIENE el collect
        //      onStop()       → sigue cancelado
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the first start of each view does the setup; later STARTED cycles go
                // straight to the observer step. The order matters: the menu must exist before its
                // click listener and badge, and currentTab must be set before any tab tap reaches
                // replaceCurrentTab.
                if (!didFragmentRun) {
                    setupToolbarMenu()
                    setupToolbarMenuClickListeners()
                    setupBottomNavClickListener()
                    setupOnBackPressed()
                    // On a recreated view, currentTab still points at the last shown tab, so that
                    // tab is shown again. Only the very first run creates a new TapaFragment.
                    // Example: if the radio tab was visible, radioFragment is already set, so the
                    // transaction only shows it.
                    val initialTab = currentTab ?: tapaFragment ?: TapaFragment()
                    currentTab = initialTab
                    executeFrontPageFragmentTransaction(initialTab)
                    didFragmentRun = true
                }
                // Called on every start. The hasObservers checks inside keep it from adding a
                // second observer.
                observeViewModelLiveData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // necesario para remover el listener del Back Press cuando se destruce la vista
        onBackPressedCallback?.remove()
        // Reset so the next view, with its new binding and toolbar, repeats the one-time setup.
        didFragmentRun = false
    }

    internal fun observeViewModelLiveData() {
        // The view model is activity-scoped and this method runs every time the STARTED block
        // restarts. Registration is skipped whenever the LiveData already has any observer, active
        // or not, including one from another owner, so observers do not pile up.
        if (!viewModel.isAppBarTransparencyEnabled.hasObservers()) {
            // Observers are bound to viewLifecycleOwner, so they go away with the view and the
            // next view can register again. LiveData hands the current value to a new observer, so
            // a new view gets the last bar settings at once.
            viewModel.isAppBarTransparencyEnabled.observe(viewLifecycleOwner) {
                toggleAppBarTransparency(it)
            }
        }

        if (!viewModel.isBottomNavTransparencyEnabled.hasObservers()) {
            viewModel.isBottomNavTransparencyEnabled.observe(viewLifecycleOwner) {
                toggleBottomNavigationTransparency(it)
            }
        }

        if (!viewModel.areBarsScrollable.hasObservers()) {
            viewModel.areBarsScrollable.observe(viewLifecycleOwner) {
                toggleAppBarsScrollBehavior(it)
            }
        }

        if (!viewModel.isContentScrollable.hasObservers()) {
            viewModel.isContentScrollable.observe(viewLifecycleOwner) {
                toggleContentScrollBehavior(it)
            }
        }

        if (!viewModel.activeTabId.hasObservers()) {
            // Setting the bottom bar's selected item runs the item listener again. Its early
            // return for the already-active id stops a second tab switch.
            viewModel.activeTabId.observe(viewLifecycleOwner) { activeTabId ->
                selectTab(activeTabId)
            }
        }

        if (!viewModel.lastKnownUserStatus.hasObservers()) {
            viewModel.lastKnownUserStatus.observe(viewLifecycleOwner) {
                refreshProfileIcon()
            }
        }
    }

    private fun refreshProfileIcon() {
        profileMenuHelper?.refresh()
    }

    private fun showNetworkErrorDialog() {
        // Looked up by tag so that repeated taps while offline do not stack several dialogs.
        val dialog =
            childFragmentManager.findFragmentByTag("ErrorDialogFragment") as NetworkErrorDialog?
        if (dialog == null) {
            NetworkErrorDialog().show(childFragmentManager, "ErrorDialogFragment")
        }
    }

    private fun showDebugPushNotification() {
        // Fixed channel id. Creating a channel whose id already exists does not reset its
        // importance; it only updates name and description.
        val channelIdDebug = "2"
        val name = "Debug"
        val description = "Canal de debug para notificaciones push"
        val channel = NotificationChannel(
            channelIdDebug,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = description
        channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC

        val notificationManager = NotificationManagerCompat.from(hostContext)
        notificationManager.createNotificationChannel(channel)

        val notificationUrl =
            "https://www.news.example/economia/dolar-blue-vivo-abre-cotizacion-precio-21-julio-minuto-minuto_0_XpcPdaDWRh.html"
        val testingId = "0123456"

        val intent = Intent(hostContext, MainActivity::class.java).apply {
            putExtra("navigation_url", notificationUrl)
            putExtra("id", testingId)
            putExtra("key_from_push", true)
        }
        // The stack builder adds the parent stack declared for MainActivity. Request code 0 with
        // FLAG_UPDATE_CURRENT means every debug notification shares one PendingIntent, whose
        // extras are overwritten by the newest notification. FLAG_IMMUTABLE is required from API
        // 31.
        val pendingIntent = TaskStackBuilder.create(hostContext).run {
            addNextIntentWithParentStack(intent)
            getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val builder = NotificationCompat.Builder(hostContext, channelIdDebug)
            .setSmallIcon(R.drawable.ic_launcher_round)
            .setContentTitle("Notificación de prueba")
            .setContentText("Esta notificación fue enviada desde el menu Debug")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)

        // Checked after the channel and builder are prepared but before an id is taken. A denied
        // permission shows a toast and returns, leaving the counter unchanged.
        if (ActivityCompat.checkSelfPermission(
                hostContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(
                hostContext,
                "El permiso de notificaciones está deshabilitado",
                Toast.LENGTH_LONG
            )
                .show()
            return
        }
        // getAndIncrement returns the old value. The first notification uses id 0 and stores
        // last_alert as test_0; the second uses id 1 and stores test_1.
        val notificationId = debugNotificationCounter.getAndIncrement()

        notificationManager.notify(notificationId, builder.build())
        SharedPreferencesHelper.applyValue(
            hostContext,
            "last_alert",
            "test_$notificationId"
        )
    }

    private fun setupBadgeDrawable() {
        // Built only once per fragment instance; later calls do nothing while the field is set.
        // The visibility and color chosen here are therefore the ones read at first creation.
        if (badgeDrawable == null) {
            badgeDrawable = BadgeDrawable.create(hostContext)
            // Starting visibility comes from the stored preference. toggleAlertsBadgeVisibility
            // reads it again on resume.
            badgeDrawable!!.setVisible(SharedPreferencesHelper.shouldShowAlertBadge(hostContext))
            badgeDrawable!!.backgroundColor = resources.getColor(R.color.main, hostContext.theme)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared when the fragment itself ends, not in onDestroyView.
        profileMenuHelper?.clear()
    }

    // Adds a tab fragment to the container the first time its type arrives, then shows the stored
    // instance of that slot. The shown instance can differ from the argument when the slot was
    // already filled. Types other than the four handled here do nothing. Hiding the previous tab
    // is done separately by replaceCurrentTab.
    fun executeFrontPageFragmentTransaction(fragment: Fragment) {
        when (fragment) {
            is TapaFragment -> {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment)
                // Example: the first TapaFragment call stores the new instance and adds it under
                // its tag. A later call with another TapaFragment skips the add and shows the
                // first instance.
                if (tapaFragment == null) {
                    tapaFragment = fragment
                    transaction.add(
                        binding.frontPageFragmentContainer.id,
                        fragment,
                        fragment.retrieveTag()
                    )
                }
                transaction.show(tapaFragment!!)
                // commit is asynchronous, so this show runs after any hide already queued on the
                // same child manager.
                transaction.commit()
            }

            is WebViewFragment -> {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment)
                // WebViewFragment instances fill the juegos slot.
                if (juegosFragment == null) {
                    juegosFragment = fragment
                    transaction.add(
                        binding.frontPageFragmentContainer.id,
                        fragment,
                        fragment.retrieveTag()
                    )
                }
                transaction.show(juegosFragment!!)
                transaction.commit()
            }

            is RadioMitreFragment -> {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment)
                if (radioFragment == null) {
                    radioFragment = fragment
                    transaction.add(
                        binding.frontPageFragmentContainer.id,
                        fragment,
                        fragment.retrieveTag()
                    )
                }
                transaction.show(radioFragment!!)
                transaction.commit()
            }

            is DescubrirFragment -> {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment)
                if (descubrirFragment == null) {
                    descubrirFragment = fragment
                    transaction.add(
                        binding.frontPageFragmentContainer.id,
                        fragment,
                        fragment.retrieveTag()
                    )
                }
                transaction.show(descubrirFragment!!)
                transaction.commit()
            }
        }
    }

    // Driven by isAppBarTransparencyEnabled. True removes the status bar foreground, makes toolbar
    // and app bar see-through and tints logo and icons white. False restores opaque backgrounds,
    // the elevation overlay drawable and the regular icon colors.
    private fun toggleAppBarTransparency(transparency: Boolean) {
        if (transparency) {
            mainVM.setShowTopEdgeProtectionLayout(false)
            binding.appBarLayout.statusBarForeground = null
            binding.toolbarFrontPage.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    android.R.color.transparent,
                    hostContext.theme
                )
            )
            binding.appBarLayout.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    android.R.color.transparent,
                    hostContext.theme
                )
            )
            binding.toolbarFrontPage.logo.setTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    hostContext.theme
                )
            )
            // Alerts toolbar icon
            binding.toolbarFrontPage.menu.findItem(R.id.alerts).icon?.setTint(
                ResourcesCompat.getColor(resources, R.color.white, hostContext.theme)
            )
            // Menu de perfil
            if (!mainViewModel.isLogged(hostContext)) {
                // Tinted only while logged out; when logged in, the profile action view's drawable
                // is left as it is.
                binding.toolbarFrontPage.menu.findItem(R.id.profile).actionView
                    ?.findViewById<ImageView>(R.id.ivProfileIcon)
                    ?.drawable?.setTint(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            hostContext.theme
                        )
                    )
            }
            // White icons on a transparent bar need light status bar icons, so dark icons are
            // turned off.
            mainVM.setDarkStatusBarIcons(false)
        } else {
            mainVM.setShowTopEdgeProtectionLayout(true)
            binding.appBarLayout.statusBarForeground =
                MaterialShapeDrawable.createWithElevationOverlay(hostContext)
            binding.appBarLayout.statusBarForeground?.setTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.background_main,
                    hostContext.theme
                )
            )
            binding.toolbarFrontPage.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    hostContext.theme
                )
            )
            binding.appBarLayout.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    hostContext.theme
                )
            )
            binding.toolbarFrontPage.logo.setTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorLogo,
                    hostContext.theme
                )
            )
            // Alerts toolbar icon
            binding.toolbarFrontPage.menu.findItem(R.id.alerts).icon?.setTint(
                ResourcesCompat.getColor(resources, R.color.icon, hostContext.theme)
            )
            // Menu de perfil
            if (!mainViewModel.isLogged(hostContext)) {
                binding.toolbarFrontPage.menu.findItem(R.id.profile).actionView
                    ?.findViewById<ImageView>(R.id.ivProfileIcon)
                    ?.drawable?.setTint(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.icon,
                            hostContext.theme
                        )
                    )
            }
            // In dark theme the call is skipped, so the status bar icon setting keeps whatever
            // value it had before.
            if (!Utils.isDarkTheme(hostContext)) {
                mainVM.setDarkStatusBarIcons(true)
            }
        }
    }

    private fun toggleBottomNavigationTransparency(transparency: Boolean) {
        if (transparency) {
            binding.bottomNavigation.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    android.R.color.transparent,
                    hostContext.theme
                )
            )
            // The tint list is cleared so a background tint does not color over the transparent
            // background. The else branch leaves the tint list untouched.
            binding.bottomNavigation.backgroundTintList = null
        } else {
            binding.bottomNavigation.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.navigation_bar,
                    hostContext.theme
                )
            )
        }
    }

    private fun toggleAppBarsScrollBehavior(enabled: Boolean) {
        if (enabled) {
            // A new CustomBehavior is created each time scrolling is enabled, so listeners from an
            // earlier behavior are not carried over.
            val params = binding.bottomNavigation.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = CustomBehavior<View>()
            // Called before the params are set back on the view. It reads the same params object,
            // which already holds the new behavior, so the listener attaches to it.
            addScrollListenerToBottomBar()
            binding.bottomNavigation.layoutParams = params
            val toolbarParams = binding.toolbarFrontPage.layoutParams as AppBarLayout.LayoutParams
            // The toolbar scrolls away with the content, comes back on any upward scroll, and
            // snaps to fully shown or fully hidden.
            toolbarParams.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            binding.toolbarFrontPage.layoutParams = toolbarParams
        } else {
            val params = binding.bottomNavigation.layoutParams as CoordinatorLayout.LayoutParams
            // With no behavior the bottom bar stays fixed. The toolbar stops scrolling through
            // NO_SCROLL.
            params.behavior = null
            binding.bottomNavigation.layoutParams = params
            val toolbarParams = binding.toolbarFrontPage.layoutParams as AppBarLayout.LayoutParams
            toolbarParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            binding.toolbarFrontPage.layoutParams = toolbarParams
        }
    }

    private fun addScrollListenerToBottomBar() {
        val params = binding.bottomNavigation.layoutParams as CoordinatorLayout.LayoutParams
        // as? gives null when any other behavior is set, and then no listener is added.
        val behavior = params.behavior as? CustomBehavior<View>
        behavior?.addOnScrollStateChangedListener(object :
            CustomBehavior.OnScrollStateChangedListener {
            override fun onStateChanged(
                bottomView: View,
                newState: Int
            ) {
                // Launched in the view's lifecycle scope, so it is cancelled together with the
                // view.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // El AppBar acompaña el estado de la barra inferior
                    binding.appBarLayout.setExpanded(
                        newState != HideBottomViewOnScrollBehavior.STATE_SCROLLED_DOWN,
                        true
                    )
                }
            }
        })
    }

    // Only ids present in the bottom menu get selected. Setting selectedItemId runs the item
    // listener just like a tap, including all its bar and tab changes. Unknown ids are logged and
    // ignored.
    fun selectTab(itemId: Int) {
        val menu = binding.bottomNavigation.menu
        if (menu.findItem(itemId) != null) {
            binding.bottomNavigation.selectedItemId = itemId
        } else {
            Log.w("MainActivity", "Tab con id $itemId no existe en el BottomNavigationView")
        }
    }

    internal fun setupToolbarMenu() {
        // Inflation must come first: the profile helper, the badge attachment and the visibility
        // calls all look up items of this menu. It runs once per view through didFragmentRun, so
        // one toolbar never gets the menu twice.
        binding.toolbarFrontPage.inflateMenu(R.menu.menu_toolbar_front_page)
        profileMenuHelper = ProfileMenuIconHelper(
            this,
            binding.toolbarFrontPage,
            R.id.profile,
            5f
        )
        profileMenuHelper?.refresh()
        setupBadgeDrawable()
        attachBadgeDrawableToAlertsIcon()
        binding.toolbarFrontPage.menu.findItem(R.id.profile).isVisible = true
        binding.toolbarFrontPage.menu.findItem(R.id.alerts).isVisible = true
        // The debug item is hidden, which keeps its menu entry, and so showDebugPushNotification,
        // out of reach through this menu.
        binding.toolbarFrontPage.menu.findItem(R.id.debug).setVisible(false)
    }

    internal fun setupToolbarMenuClickListeners() {
        binding.toolbarFrontPage.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.alerts -> {
                    fragmentSwitchInterface?.switchFragment(AlertasFragment())
                    return@setOnMenuItemClickListener true
                }

                R.id.debug -> {
                    showDebugPushNotification()
                    return@setOnMenuItemClickListener true
                }

                R.id.search -> {
                    // Consumed without any action.
                    return@setOnMenuItemClickListener true
                }

                R.id.profile -> {
                    // Offline taps show the network error dialog instead of opening the profile or
                    // the login.
                    if (Utils.isOnline(hostContext)) {
                        displayProfileOrLogin()
                    } else {
                        showNetworkErrorDialog()
                    }
                    return@setOnMenuItemClickListener true
                }

                else -> {
                    // Returning false leaves any other item unhandled here.
                    return@setOnMenuItemClickListener false
                }
            }
        }
    }

    private fun displayProfileOrLogin() {
        // Logged-out users start the login flow with an empty completion callback. Logged-in users
        // are sent to the profile screen through the host activity.
        if (!mainViewModel.isLogged(hostContext)) {
            mainViewModel.loginInAuth0(hostContext) {}
        } else {
            fragmentSwitchInterface?.switchFragment(MiPerfilFragment())
        }
    }

    internal fun setupBottomNavClickListener() {
        // Without a config the listener is never set, so taps do not switch tabs. The juegos
        // branch also reads its URL from this config.
        if (firebaseConfig != null) {
            binding.bottomNavigation.setOnItemSelectedListener { menuItem ->

                // Si el itemId ya está activo, no volver a ejecutar
                if (menuItem.itemId == viewModel.getActiveTabId()) {
                    // Returning false keeps the selection as it is, so re-tapping the active tab,
                    // or selecting it in code, changes nothing.
                    return@setOnItemSelectedListener false
                }

                HapticHelper.vibrate(hostContext)

                var fragment: Fragment? = null

                // Each branch first sets view model flags, whose observers apply colors and scroll
                // behaviors. Inset handling and the status bar drawable are set directly on the
                // views.
                when (menuItem.itemId) {
                    R.id.tab_tapa -> {
                        mainVM.setShowTopEdgeProtectionLayout(false)
                        mainVM.setNavigationBarContrastEnforced(true)
                        viewModel.setAppBarTransparency(false)
                        viewModel.setBottomNavTransparency(false)
                        viewModel.setBarsScroll(true)
                        viewModel.setContentScroll(true)
                        // Tapa lets the app bar fit system windows and drops the toolbar inset
                        // padding, the reverse of the juegos branch.
                        binding.appBarLayout.setFitsSystemWindows(true)
                        binding.toolbarFrontPage.removeToolbarInsetPadding()
                        binding.appBarLayout.statusBarForeground =
                            MaterialShapeDrawable.createWithElevationOverlay(hostContext)
                        AnalyticsHelper.logEvent(
                            hostContext,
                            "ui_interaction",
                            mapOf(
                                "section" to "tabbar",
                                "action" to "tap",
                                "element" to "tapa"
                            )
                        )
                        fragment = tapaFragment ?: TapaFragment()
                        replaceCurrentTab(fragment)
                    }

                    R.id.tab_juegos -> {
                        mainVM.setShowTopEdgeProtectionLayout(true)
                        mainVM.setNavigationBarContrastEnforced(true)
                        viewModel.setAppBarTransparency(false)
                        viewModel.setBottomNavTransparency(false)
                        viewModel.setBarsScroll(true)
                        viewModel.setContentScroll(true)
                        binding.appBarLayout.statusBarForeground = null
                        // Here the app bar draws under the status bar, and the toolbar takes the
                        // inset as padding instead.
                        binding.appBarLayout.setFitsSystemWindows(false)
                        binding.toolbarFrontPage.applyToolbarInsetAsPadding()
                        AnalyticsHelper.logEvent(
                            hostContext,
                            "ui_interaction",
                            mapOf(
                                "section" to "tabbar",
                                "action" to "tap",
                                "element" to "juegos"
                            )
                        )
                        fragment = juegosFragment ?: WebViewFragment()

                        val bundle = Bundle()
                        bundle.putString(
                            "navigation_url",
                            this.firebaseConfig!!.tabUrls.juegos
                        )
                        fragment!!.arguments = bundle
                        replaceCurrentTab(fragment)
                    }

                    R.id.tab_radio -> {
                        HapticHelper.vibrate(hostContext)
                        mainVM.setShowTopEdgeProtectionLayout(false)
                        mainVM.setNavigationBarContrastEnforced(true)
                        viewModel.setAppBarTransparency(false)
                        viewModel.setBottomNavTransparency(false)
                        // The radio tab keeps both bars fixed while its content still sits below
                        // the app bar.
                        viewModel.setBarsScroll(false)
                        viewModel.setContentScroll(true)
                        AnalyticsHelper.logEvent(
                            hostContext,
                            "ui_interaction",
                            mapOf(
                                "section" to "tabbar",
                                "action" to "tap",
                                "element" to "radio"
                            )
                        )
                        fragment = radioFragment ?: RadioMitreFragment()

                        replaceCurrentTab(fragment)
                    }

                    R.id.tab_descubrir -> {
                        HapticHelper.vibrate(hostContext)
                        mainVM.setShowTopEdgeProtectionLayout(false)
                        mainVM.setNavigationBarContrastEnforced(false)
                        // Descubrir is the only tab with both bars transparent and no scrolling
                        // behaviors, so its content lies under the bars.
                        viewModel.setAppBarTransparency(true)
                        viewModel.setBottomNavTransparency(true)
                        viewModel.setBarsScroll(false)
                        viewModel.setContentScroll(false)
                        binding.appBarLayout.statusBarForeground = null
                        AnalyticsHelper.logEvent(
                            hostContext,
                            "ui_interaction",
                            mapOf(
                                "section" to "tabbar",
                                "action" to "tap",
                                "element" to "descubrir"
                            )
                        )
                        fragment = descubrirFragment ?: DescubrirFragment()

                        replaceCurrentTab(fragment)
                    }
                }

                // Every one of the four branches sets fragment. Any other id skips the transaction
                // and keeps the stored active id, while the listener still returns true.
                if (fragment != null) {
                    // The active id is stored before the transaction. The activeTabId observer's
                    // selectTab call then meets the early return above.
                    viewModel.setActiveTabId(menuItem.itemId)
                    executeFrontPageFragmentTransaction(fragment)
                }
                return@setOnItemSelectedListener true
            }
        }
    }

    private fun toggleContentScrollBehavior(enabled: Boolean) {
        // Driven by isContentScrollable. ScrollingViewBehavior places the container below the app
        // bar and passes its scrolling to it. Without it, the container starts at the top of the
        // CoordinatorLayout, under the app bar.
        val fragmentParams =
            binding.frontPageFragmentContainer.layoutParams as CoordinatorLayout.LayoutParams
        val desiredBehavior: AppBarLayout.ScrollingViewBehavior? =
            if (enabled) AppBarLayout.ScrollingViewBehavior() else null
        // A freshly created behavior is a different object from the current one, so this check
        // only skips reassignment when both are null.
        if (fragmentParams.behavior != desiredBehavior) {
            fragmentParams.behavior = desiredBehavior
            binding.frontPageFragmentContainer.layoutParams = fragmentParams
        }
    }

    // Only hides. currentTab must already be set, which the first STARTED run does, and the new
    // tab is shown by the executeFrontPageFragmentTransaction call that follows. Example: going
    // from tapa to radio commits hide(tapa), then show(radio), queued in that order.
    private fun replaceCurrentTab(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.hide(currentTab!!)
        transaction.commit()
        currentTab = fragment
    }

    private fun attachBadgeDrawableToAlertsIcon() {
        // This does nothing until setupBadgeDrawable has created the badge; onResume attaches it
        // again after a theme change.
        if (badgeDrawable != null) {
            BadgeUtils.attachBadgeDrawable(
                badgeDrawable!!,
                binding.toolbarFrontPage,
                binding.toolbarFrontPage.menu.findItem(R.id.alerts).itemId
            )
        }
    }

    internal fun setupOnBackPressed() {
        // Registered against viewLifecycleOwner, so each view gets its own callback.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: back on radio, with tapa already created, selects the tapa tab through
                // the item listener. Back on tapa with an empty parent back stack sends the task
                // to the background without finishing the activity. Otherwise the parent's last
                // entry is popped.
                if (currentTab !is TapaFragment && tapaFragment != null) {
                    binding.bottomNavigation.selectedItemId = R.id.tab_tapa
                } else if (parentFragmentManager.backStackEntryCount == 0) {
                    activity?.moveTaskToBack(true)
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback!!
        )
    }

    private fun toggleAlertsBadgeVisibility() {
        val isVisible =
            SharedPreferencesHelper.shouldShowAlertBadge(hostContext)
        badgeDrawable?.setVisible(isVisible)
    }

    override fun onResume() {
        super.onResume()
        // Offline, nothing here runs, so badge visibility stays as last set. After a theme change,
        // setupBadgeDrawable builds a badge only if none exists yet, and the badge is attached to
        // the toolbar again.
        if (Utils.isOnline(hostContext)) {
            if (SharedPreferencesHelper.isThemeChanged(hostContext)) {
                setupBadgeDrawable()
                attachBadgeDrawableToAlertsIcon()
            }
            toggleAlertsBadgeVisibility()
        }
    }
}
