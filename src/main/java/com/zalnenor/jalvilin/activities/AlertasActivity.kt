/*
 * Shows the user's alerts in a list, with a shimmer placeholder while loading and a full-screen
 * panel for the empty and error cases. onCreate starts two separate requests: metadata for the
 * toolbar and notifications for the list. The activity passes itself to each service and reacts in
 * the matching callbacks below. The configure button, the empty-state button and the menu item all
 * lead to showLoginOrSetting. That method either opens the configuration screen, arming a reload
 * for onResume, or starts a login whose completion fetches offline bookmarks.
 */
package com.zalnenor.jalvilin.activities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.AlertsAdapter
import com.zalnenor.jalvilin.adapters.AlertsItemClick
import com.zalnenor.jalvilin.api.bookmark.BookmarkPresenter
import com.zalnenor.jalvilin.api.bookmark.BookmarkService
import com.zalnenor.jalvilin.api.bookmark.offline.BookmarkOfflineService
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.api.notifications.NotificationsPresenter
import com.zalnenor.jalvilin.api.notifications.NotificationsService
import com.zalnenor.jalvilin.components.toolbar.ToolbarFactory
import com.zalnenor.jalvilin.databinding.ActivityAlertasBinding
import com.zalnenor.jalvilin.databinding.FullscreenErrorBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.ArticleIdHelper
import com.zalnenor.jalvilin.helpers.MetadataHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.ToolbarHelper
import com.zalnenor.jalvilin.model.Alert
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.MaterialToolbar

class AlertasActivity : AppCompatActivity(), AlertsItemClick, NotificationsPresenter,
    BookmarkPresenter, MetadataPresenter {

    // MARK: - Properties
    private lateinit var shimmerContainer: ConstraintLayout
    private lateinit var errorLayout: FullscreenErrorBinding
    private lateinit var listaAlertas: RecyclerView
    private lateinit var logo: ImageView
    private lateinit var shimmer: ShimmerFrameLayout
    private lateinit var configurar: ConstraintLayout

    private lateinit var binding: ActivityAlertasBinding
    private val mainViewModel by viewModels<MainViewModel>()
    /**
     * Replaced on every successful fetch and handed to a new AlertsAdapter, so the list always
     * shows the latest response.
     */
    private var alertas: List<Alert> = mutableListOf()
    private var animationDuration = 0
    /**
     * Set only in showLoginOrSetting and never cleared in this class, so once the configuration
     * screen has been opened, every later onResume refetches the alerts.
     */
    private var didTriggerConfiguration = false
    /**
     * Both stay null until metadata (or its default) arrives, and onPrepareOptionsMenu hides the
     * menu while they are null.
     */
    private var toolbarFactory: ToolbarFactory? = null
    private var toolbar: MaterialToolbar? = null
    /**
     * Assigned in onSuccessGetMetadata or onTimeOutMetadata before setHeaderForCurrentMetadata
     * reads it.
     */
    private lateinit var metadata: Metadata

    // MARK: - View Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertasBinding.inflate(layoutInflater)
        // Habilita Edge-to-Edge
        enableEdgeToEdge()
        // Opening this screen counts as seeing the alerts, so the badge flag is cleared.
        SharedPreferencesHelper.setShouldShowAlertsBadge(this, false)
        setContentView(binding.root)
        // Edge-to-edge lets content draw under the status and navigation bars, so the root is
        // padded by exactly the system-bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime)
        initViews()
        initAppbar()

        configurar.setOnClickListener { showLoginOrSetting() }
        getAlerts()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list after the user returns from the configuration screen, where the alert
        // settings may have changed.
        if (didTriggerConfiguration) {
            getAlerts()
        }
    }

    // MARK: - Private Functions
    private fun initViews() {
        shimmerContainer = binding.shimmerContainer
        errorLayout = binding.errorLayout
        listaAlertas = binding.listaAlertas
        logo = binding.logo
        shimmer = binding.shimmer
        configurar = binding.configurar
    }

    private fun getAlerts() {
        showShimmer()
        // The shimmer stays visible until onSuccessGetNotifications or onErrorApi hides it.
        NotificationsService(this, this).startGetNotifications()
    }

    private fun initAppbar() {
        // The tag is the companion's IDENTIFIER, "[Alertas]".
        val tag = "$IDENTIFIER"
        MetadataService(tag, this).getMetadata()
    }

    private fun setHeaderForCurrentMetadata() {
        toolbarFactory = ToolbarFactory(this, metadata)
        toolbar = toolbarFactory!!.getToolbar()
        setSupportActionBar(toolbar)
        // Clearing the app bar first keeps a second call, such as a late callback, from stacking
        // two toolbars.
        binding.appBarLayout.removeAllViews()
        binding.appBarLayout.addView(toolbarFactory!!.getToolbarView())
        setNavigationIcon()
        setToolbarClickListeners()
        AnalyticsHelper.log(this, metadata)
    }

    private fun setNavigationIcon() {
        val navigationIcon: Drawable? = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_round_arrow_back_24,
            theme
        )
        toolbar!!.navigationIcon = navigationIcon
    }

    private fun setToolbarClickListeners() {
        toolbar!!.setNavigationOnClickListener { finish() }
        // The logo view may be absent, in which case no logo listener is set.
        val logo = ToolbarHelper.getToolbarLogoIcon(
            toolbar!!
        )
        logo?.setOnClickListener {
            NavigationController.getInstance().popNavStack(this@AlertasActivity)
        }
    }

    /**
     * Runs on the UI thread so callbacks from background threads can call it. It hides the
     * shimmer, logo and list, then shows the error panel.
     */
    private fun showError(
        errorImg: Int,
        errorMsg: String,
        showButton: Boolean,
        buttonText: String
    ) {
        runOnUiThread {
            hideShimmer()
            logo.visibility = View.GONE
            errorLayout.imagenError
                .setImageResource(errorImg)
            errorLayout.textoError.text = errorMsg
            if (showButton) {
                errorLayout.botonError.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift between the empty and error states.
                errorLayout.botonError.visibility = View.INVISIBLE
            }
            // Text and listener are set even when the button is hidden, so the last call fully
            // defines the panel.
            errorLayout.botonError.text = buttonText
            errorLayout.botonError
                .setOnClickListener { showLoginOrSetting() }
            listaAlertas.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
        }
    }

    private fun showShimmer() {
        binding.shimmer.startShimmer()
        binding.shimmerContainer.visibility = View.VISIBLE
    }

    private fun hideShimmer() {
        binding.shimmerContainer.visibility = View.INVISIBLE
    }

    private fun showLoginOrSetting() {
        // A logged-in user goes to configuration and the reload is armed. Otherwise login runs,
        // and its completion callback syncs offline bookmarks.
        if (mainViewModel.isLogged(this)) {
            didTriggerConfiguration = true
            NavigationController.getInstance().navigateTo(this, ConfigurarAlertasActivity())
        } else {
            mainViewModel.loginInAuth0(this) { startGetOfflineBookmarks() }
        }
    }

    private fun hideError() {
        runOnUiThread {
            errorLayout.root.visibility = View.GONE
            logo.visibility = View.VISIBLE
            listaAlertas.visibility = View.VISIBLE
        }
    }

    private fun startGetOfflineBookmarks() {
        // Login is checked again because the completion callback can run without a successful
        // login. The stored last-update value is sent so only newer bookmarks are requested.
        if (mainViewModel.isLogged(this)) {
            BookmarkOfflineService(this)
                .startGetOfflineBookmarks(SharedPreferencesHelper.getLastUpdate(this))
        }
    }

    // MARK: - Appbar
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Picks the night or day variant of the same menu from the current theme.
        if (Utils.isDarkTheme(this)) {
            menuInflater.inflate(R.menu.menu_toolbar_master_night, menu)
        } else {
            menuInflater.inflate(R.menu.menu_toolbar_master, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returns false, so no menu is shown, until the toolbar exists. After that, the configure
        // item is made visible on the toolbar's own menu.
        if (toolbarFactory != null && toolbar != null) {
            toolbar!!.menu.findItem(R.id.configure).isVisible = true
        } else {
            return false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the same flow as the configure button, then still defers to the default handling.
        if (item.itemId == R.id.configure) {
            showLoginOrSetting()
        }
        return super.onOptionsItemSelected(item)
    }

    // MARK: - Notifications
    override fun onSuccessGetNotifications(alerts: List<Alert>) {
        hideShimmer()
        this.alertas = alerts
        // An empty list is not an error but uses the same panel: bell image, no-alerts text and a
        // visible button that leads to configuration.
        if (alerts.isEmpty()) {
            resources?.run {
                val msg = this.getString(R.string.text_no_alertas)
                val btn = this.getString(R.string.alertas_configurar)
                showError(R.drawable.bell_gray, msg, true, btn)
            }
        } else {
            hideError()
            // A fresh adapter and layout manager are set on each success, replacing any earlier
            // list.
            val alertsAdapter = AlertsAdapter(this, this.alertas, this)
            listaAlertas.adapter = alertsAdapter
            val layoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            listaAlertas.layoutManager = layoutManager
            // The first alert's id is saved as "last_alert". For alerts [a, b], a.id is stored.
            val alert: Alert = alerts[0]
            SharedPreferencesHelper.applyValue(this, "last_alert", alert.id)
        }
    }

    override fun itemClick(url: String, id: String) {
        // The id is marked as read before leaving, and the url travels to MasterActivity under the
        // "navigation_url" key.
        ArticleIdHelper.addIdToReadList(id, this)
        val bundle = Bundle()
        bundle.putString("navigation_url", url)
        NavigationController.getInstance().navigateTo(this, MasterActivity(), bundle)
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        runOnUiThread {
            hideShimmer()
            // On failure the configure button is hidden and the error panel gets no button, so
            // this screen offers no retry.
            configurar.visibility = View.GONE
            val error = resources?.getString(R.string.error_api_alertas)
            // The message comes from the same string resource that is shown to the user.
            Log.e(tag, error, t)
            resources?.run {
                val msg = this.getString(R.string.error_api_alertas)
                showError(R.drawable.bell_gray, msg, false, "")
            }
        }
    }

    /**
     * This activity never starts a bookmark request that reports here, so these callbacks do
     * nothing. The offline sync reports elsewhere.
     */
    override fun onSuccessGetBookmarks(bookmarks: List<Bookmark>) {}
    override fun onSuccessDeleteBookmark(itemPosition: Int, id: String) {}
    override fun onSuccessDeleteAllBookmarks() {}
    override fun onSuccessPostBookmark(message: String) {}
    override fun onSuccessGetBookmarkStatus(status: BookmarkStatus) {}
    override fun onSuccessPatchBookmarkAsRead() {}
    override fun onErrorDeleteBookmark(tag: String, t: Throwable) {}
    override fun onErrorGetBookmarkStatus(tag: String, t: Throwable) {}
    override fun onErrorGetBookmarks(tag: String, t: Throwable) {}
    override fun onErrorPatchBookmarkAsRead(tag: String, t: Throwable) {}
    override fun onErrorPostBookmark(tag: String, t: Throwable) {}

    // MARK: - Metadata
    override fun onSuccessGetMetadata(metadata: Metadata) {
        // Stored before building the header, because setHeaderForCurrentMetadata reads the field.
        this.metadata = metadata
        setHeaderForCurrentMetadata()
    }

    override fun onErrorGetMetadata(t: Throwable) {
        t.localizedMessage?.let { Log.e("API_Metadata", it) }
        // A failure is handled like a timeout, so the toolbar is still built from default
        // metadata.
        onTimeOutMetadata()
    }

    override fun onTimeOutMetadata() {
        // Default metadata also goes through setHeaderForCurrentMetadata, so the menu becomes
        // available in every outcome.
        metadata = MetadataHelper.getDefaultMetadata(this)
        setHeaderForCurrentMetadata()
    }

    // MARK: - Companions
    companion object {
        // MARK: - Static Properties
        const val IDENTIFIER = "[Alertas]"
    }
}
