/*
 * Shows the user's alerts in a list and lets them open one or change their alert settings.
 * onViewCreated stores the context, then getAlerts starts NotificationsService with this fragment
 * as its presenter; the result comes back through onSuccessGetNotifications or onErrorApi, which
 * fill the list or the error layout. A loading flag in the activity-scoped MainViewModel is raised
 * before each fetch and cleared on result, error or pause. The settings menu item and the error
 * button share one flow: a logged-in user gets the configuration dialog, whose result can trigger
 * a reload, and anyone else is sent to login.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.AlertsAdapter
import com.zalnenor.jalvilin.adapters.AlertsItemClick
import com.zalnenor.jalvilin.adapters.IAlertsDialog
import com.zalnenor.jalvilin.api.bookmark.BookmarkPresenter
import com.zalnenor.jalvilin.api.bookmark.offline.BookmarkOfflineService
import com.zalnenor.jalvilin.api.notifications.NotificationsPresenter
import com.zalnenor.jalvilin.api.notifications.NotificationsService
import com.zalnenor.jalvilin.databinding.FragmentAlertasBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.ArticleIdHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.ToolbarHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.Alert
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.ExtensionFunctions
import com.zalnenor.jalvilin.viewModel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlertasFragment : Fragment(), AlertsItemClick, NotificationsPresenter, BookmarkPresenter,
    IAlertsDialog {

    // region - Variables
    private var _binding: FragmentAlertasBinding? = null
    /**
     * Throws whenever _binding is null, so it may only be read between onCreateView and
     * onDestroyView; code that can run outside that window uses _binding with ?. instead.
     */
    private val binding get() = _binding!!
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    /**
     * Holds the latest list from onSuccessGetNotifications, which is the list handed to the
     * adapter.
     */
    private var alertas: List<Alert> = mutableListOf()
    private var animationDuration = 0
    /**
     * Set only when a logged-in user opens the configuration dialog and never reset here, so from
     * then on every onResume fetches the alerts again.
     */
    private var didTriggerConfiguration = false
    /**
     * Scoped to the host activity, so its showLoadingIndicator flag is shared with whatever
     * observes it outside this fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var alertsContext: Context
    // endregion

    // region - Fragment Override Functions
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement FragmentSwitchInterface, the cast failure is only
            // logged and the field stays null, so itemClick then does no navigation.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(IDENTIFIER, "onAttach: ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAlertasBinding.inflate(layoutInflater, container, false)
        with(ExtensionFunctions) {
            // with brings the extension functions declared inside ExtensionFunctions into scope so
            // they can be called on the toolbar.
            binding.alertsToolbar.applyToolbarInsetAsMargin()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // alertsContext is assigned in onViewCreated, which the fragment lifecycle runs before
        // onResume.
        AnalyticsHelper.log(alertsContext, "Alertas")
        if (didTriggerConfiguration) {
            getAlerts()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared loading flag so a fetch still running does not leave the indicator set
        // while this screen is paused.
        hideShimmer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the guarded callbacks below find a null _binding and change nothing.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null && isAdded) {
            alertsContext = requireContext()
        } else {
            // Only instantiates the activity; the context stays unset
            MainActivity()
        }
        animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime)

        // Tied to viewLifecycleOwner, so the callback is removed together with the view; back pops
        // the back stack instead of going to the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })

        // Opening this screen clears the flag that asks for an alerts badge.
        SharedPreferencesHelper.setShouldShowAlertsBadge(alertsContext, false)

        setupToolbarClickListeners()
        getAlerts()

        _binding?.listaAlertas?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A direction of -1 asks whether the list can still scroll up, so the divider
                    // shows only when the list is not at its top; it is checked only when the
                    // scroll state changes.
                    if (recyclerView.canScrollVertically(-1)) {
                        _binding?.preferencesAppBarDivider?.visibility = View.VISIBLE
                    } else {
                        _binding?.preferencesAppBarDivider?.visibility = View.GONE
                    }
                }
            },
        )
    }
    // endregion

    companion object {
        const val TAG = "AlertasFragment"
        const val IDENTIFIER = "[Alertas]"
    }

    private fun showConfigurarAlertasDialog() {
        // Registered before the dialog is shown so its result is caught; a bundle without
        // "refresh" counts as false and reloads nothing.
        setFragmentResultListener("results_configurar_alertas") { _, bundle ->
            bundle.getBoolean("refresh", false).let {
                if (it) {
                    getAlerts()
                }
            }
        }
        with(ExtensionFunctions) {
            this@AlertasFragment.showDialogByThisFragment(ConfigurarAlertasFragment())
        }
    }

    private fun setupToolbarClickListeners() {
        _binding?.alertsToolbar?.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Returning true consumes the configurar_alertas click; any other item falls through as
        // unhandled.
        _binding?.alertsToolbar?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.configurar_alertas -> {
                    showLoginOrSetting()
                    true
                }

                else -> false
            }
        }
        // If ToolbarHelper finds no logo view, the safe call skips attaching the listener.
        _binding?.alertsToolbar?.let { toolbar ->
            with(ToolbarHelper) {
                getToolbarLogoIcon(toolbar)
            }?.setOnClickListener {
                NavigationController.getInstance().popNavStack(alertsContext)
            }
        }
    }

    // region - Services
    private fun getAlerts() {
        showShimmer()
        // Passing this as presenter routes the response to onSuccessGetNotifications or
        // onErrorApi.
        NotificationsService(alertsContext, this).startGetNotifications()
    }
    // endregion

    // region - Errors
    private fun showError(errorImg: Int, errorMsg: String, showButton: Boolean, buttonText: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The service answers asynchronously, so the view may be gone by now; without this
            // check the error views could be touched after onDestroyView.
            if (isAdded && view != null) {
                hideShimmer()
                _binding?.let {
                    it.errorLayout.imagenError.setImageResource(errorImg)
                    it.errorLayout.textoError.text = errorMsg
                    it.errorLayout.botonError.visibility =
                        if (showButton) View.VISIBLE else View.INVISIBLE
                    it.errorLayout.botonError.text = buttonText
                    // The error button runs the same login-or-settings flow as the toolbar menu
                    // item.
                    it.errorLayout.botonError.setOnClickListener { showLoginOrSetting() }

                    it.listaAlertas.visibility = View.GONE
                    it.errorLayout.root.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun hideError() {
        // viewLifecycleOwnerLiveData holds null when no view exists, in which case nothing is
        // launched.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            _binding?.let {
                it.errorLayout.root.visibility = View.GONE
                it.listaAlertas.visibility = View.VISIBLE
            }
        }
    }
    // endregion

    // region - Shimmer
    private fun showShimmer() = viewLifecycleOwner.lifecycleScope.launch {
        mainViewModel.showLoadingIndicator.postValue(true)
    }

    /**
     * delay(delay) calls the coroutine delay with this Long, since a Long cannot be invoked;
     * hideShimmer(300) would wait 300 ms before clearing the flag, while 0 or less clears it at
     * once.
     */
    private fun hideShimmer(delay: Long = 0) = viewLifecycleOwner.lifecycleScope.launch {
        if (delay > 0) delay(delay)
        mainViewModel.showLoadingIndicator.postValue(false)
    }
    // endregion

    // region - Bookmark Getters

    // region - Login / Setting
    private fun showLoginOrSetting() {
        // Only the logged-in branch opens the dialog and sets didTriggerConfiguration; after a
        // login, offline bookmarks are fetched instead and the dialog is not opened.
        if (mainViewModel.isLogged(alertsContext)) {
            didTriggerConfiguration = true
            showConfigurarAlertasDialog()
        } else {
            mainViewModel.loginInAuth0(alertsContext) {
                startGetOfflineBookmarks()
            }
        }
    }
    // endregion

    private fun startGetOfflineBookmarks() {
        // Checked again because the login callback may run without a completed login; the value
        // returned by getLastUpdate is passed to the service unchanged.
        if (mainViewModel.isLogged(alertsContext)) {
            BookmarkOfflineService(alertsContext).startGetOfflineBookmarks(
                SharedPreferencesHelper.getLastUpdate(alertsContext),
            )
        }
    }
    // endregion

    // region - NotificationsPresenter
    override fun onSuccessGetNotifications(alerts: List<Alert>) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isAdded && view != null) {
                _binding?.let {
                    val ctx = it.root.context
                    hideShimmer()
                    this@AlertasFragment.alertas = alerts
                    // An empty result is shown through the error layout, with a button labelled by
                    // alertas_configurar that leads to the settings flow.
                    if (alerts.isEmpty()) {
                        showError(
                            R.drawable.bell_gray,
                            ctx.getString(R.string.text_no_alertas),
                            true,
                            ctx.getString(R.string.alertas_configurar),
                        )
                    } else {
                        hideError()

                        // A new adapter and layout manager are set on every successful fetch,
                        // replacing the previous ones.
                        it.listaAlertas.adapter =
                            AlertsAdapter(
                                ctx,
                                this@AlertasFragment.alertas,
                                this@AlertasFragment,
                            )

                        it.listaAlertas.layoutManager =
                            LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)

                        // The else branch guarantees at least one alert, so first() cannot throw;
                        // its id is stored under "last_alert".
                        val mostRecentId = alerts.first().id
                        SharedPreferencesHelper.applyValue(ctx, "last_alert", mostRecentId)
                    }
                }
            }
        }
    }

    override fun itemClick(url: String, id: String) {
        // The id is recorded as read before navigating to the article.
        ArticleIdHelper.addIdToReadList(id, alertsContext)
        val fragment = NewsFragment()
        val bundle = Bundle()
        with(bundle) {
            putString("navigation_url", url)
        }
        fragment.arguments = bundle
        // Does nothing when onAttach could not cast the activity.
        fragmentSwitchInterface?.switchFragment(fragment)
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isAdded && view != null) {
                _binding?.let {
                    it.root.context?.let { ctx ->
                        hideShimmer()
                        val errorText = ctx.getString(R.string.error_api_alertas)
                        Log.e(tag, errorText, t)
                        // No action is offered on an API error: the button is invisible and its
                        // text is empty.
                        showError(R.drawable.bell_gray, errorText, false, "")
                    }
                }
            }
        }
    }
    // endregion

    // region - BookmarkPresenter
    override fun onSuccessGetBookmarks(bookmarks: List<Bookmark>) {
        // Every bookmark success callback starts the same offline bookmark fetch, which runs only
        // if the user is logged in.
        startGetOfflineBookmarks()
    }

    override fun onSuccessDeleteBookmark(itemPosition: Int, id: String) {
        startGetOfflineBookmarks()
    }

    override fun onSuccessDeleteAllBookmarks() {
        startGetOfflineBookmarks()
    }

    override fun onSuccessPatchBookmarkAsRead() {
        startGetOfflineBookmarks()
    }

    override fun onSuccessPostBookmark(message: String) {
        startGetOfflineBookmarks()
    }

    /**
     * Bookmark errors and the status result are ignored here.
     */
    override fun onErrorDeleteBookmark(tag: String, t: Throwable) {}

    override fun onErrorGetBookmarkStatus(tag: String, t: Throwable) {}

    override fun onErrorGetBookmarks(tag: String, t: Throwable) {}

    override fun onErrorPatchBookmarkAsRead(tag: String, t: Throwable) {}

    override fun onErrorPostBookmark(tag: String, t: Throwable) {}

    override fun onSuccessGetBookmarkStatus(status: BookmarkStatus) {}
    // endregion

    // region - IAlertsDialog
    override fun onDismissAndGetAlerts() {
        // Called by the alerts dialog when it is dismissed, reloading the list.
        getAlerts()
    }
    // endregion
}
