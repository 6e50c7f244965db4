/*
 * Shows either a remote page or an offline HTML body wrapped in a stored template inside a WebView
 * placed under a pull-to-refresh layout. The WebView stays at alpha zero until loading passes a
 * progress threshold. onViewCreated builds the WebView, picks offline or online mode and settles
 * the start URL, and onResume performs the first online load. The chrome client, the page client
 * and a refresh timeout all lead into showContent and finishRefreshCycle, which share the
 * isLoading and isWebViewShowing flags. Link taps load in place, open a new NewsFragment through
 * the hosting activity, or go to an external app, and a renderer the system kills is replaced by a
 * fresh WebView in the same holder.
 */
package com.zalnenor.jalvilin.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.zalnenor.jalvilin.databinding.FragmentWebviewBinding
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.FontSizeHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.zalnenor.jalvilin.viewModel.TapaFragmentVM
import com.google.android.material.snackbar.Snackbar
import com.telefonica.nestedscrollwebview.NestedScrollWebView

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

import kotlin.math.roundToInt

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebViewFragment : Fragment() {

    companion object {
        const val TAG = "WebViewFragment"
    }

    private var _binding: FragmentWebviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why the chrome client checks _binding before doing UI work.
     */
    private val binding get() = _binding!!

    private var fragmentSwitchInterface: FragmentSwitchInterface? = null
    /**
     * Starts empty and is set in onViewCreated from the config base URL or the navigation_url
     * argument; loadCurrentUrl and the renderer recovery both load it.
     */
    private var currentUrl = ""
    /**
     * Set by loadCurrentUrl so onResume loads only once per view; onDestroyView clears it so a
     * recreated view loads again.
     */
    private var didWebViewLoad = false
    private var isOfflineMode = false
    /**
     * Tracks whether the WebView has been animated to full alpha; showContent and hideContent
     * animate only when this changes.
     */
    private var isWebViewShowing = false
    private val mainViewModel: MainViewModel by activityViewModels()
    private val frontPageViewModel: TapaFragmentVM by activityViewModels()
    /**
     * True only during a pull-to-refresh cycle, from startRefreshCycle until finishRefreshCycle;
     * loads started by loadCurrentUrl never set it.
     */
    private var isLoading = false
    private var refreshTimeoutJob: Job? = null
    private val REFRESH_TIMEOUT_MS = 15000L
    /**
     * Nullable because it is created in onViewCreated, swapped in onRenderProcessGone and
     * destroyed in onDestroyView.
     */
    private var webView: WebView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement the interface, the exception is caught and the
            // field stays null, so switchFragment calls do nothing.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: " + e.message)
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Offline mode is skipped here because loadTemplateIntoWebView has already filled the
        // WebView.
        if (!didWebViewLoad && !isOfflineMode) {
            loadCurrentUrl()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Inicializar WebView inmediatamente
        webView = NestedScrollWebView(requireContext())

        // Iniciamos en alpha 0 hasta que el contenido esté listo para mostrarse.
        webView?.alpha = 0f

        // The WebView sits in a holder, the refresh layout's only child: SwipeRefreshLayout keeps
        // its first child as its target for good, so a WebView rebuilt after a renderer loss goes
        // into the same holder. The callback keeps a pull over the page tied to the WebView's
        // scroll.
        val webViewHolder = FrameLayout(requireContext())
        webViewHolder.addView(webView)
        binding.swipeRefresh.addView(webViewHolder)
        // Returning true means the page can still scroll up, so the refresh gesture starts only
        // when the page is at its top; reading the field each time follows any replacement
        // WebView.
        binding.swipeRefresh.setOnChildScrollUpCallback { _, _ -> webView?.canScrollVertically(-1) == true }

        // Registered before any load; the observer sets textZoom on the WebView present when a
        // value arrives.
        initObservers()

        if (arguments != null && requireArguments().containsKey("offline_content")) {
            isOfflineMode = true
        }

        // The offline path returns early, so setupWebView and the refresh listener are never
        // installed and the WebView keeps its default clients.
        if (isOfflineMode) {
            val htmlContent = requireArguments().getString("offline_content")!!
            loadTemplateIntoWebView(htmlContent)
            return
        } else {
            // Aseguramos que el flag refleje el estado actual (que está oculto)
            isWebViewShowing = false

            val config = FirebaseDataManager.getInstance().config
            if (config != null) {
                currentUrl = URLHelper.rewrite(config.baseUrl)
            }

            if (webView?.url != null) {
                currentUrl = webView?.url ?: ""
            } else {
                // A WebView built a few lines above has no URL yet, so this branch configures it
                // and lets a non-home navigation_url replace the base URL; a home URL keeps the
                // base URL.
                setupWebView()
                if (arguments != null && requireArguments().containsKey("navigation_url")) {
                    val requestedUrl = requireArguments().getString("navigation_url", "")
                    if (!URLHelper.isHome(requestedUrl)) {
                        currentUrl = URLHelper.rewrite(requestedUrl)
                    }
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // A pull during a running cycle only keeps the spinner on; it does not restart the
            // load or the timeout.
            if (isLoading) {
                binding.swipeRefresh.isRefreshing = true
                return@setOnRefreshListener
            }

            // Reloads the page shown now, which can differ from currentUrl after in-place
            // navigation; with no URL the spinner is simply cleared.
            if (webView?.url != null) {
                startRefreshCycle(webView?.url!!)
            } else {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun initObservers() {
        mainViewModel.userFontSize.observe(viewLifecycleOwner, ::onUserFontSizeChanged)
    }

    /**
     * Marks a cycle as running, hides the page while keeping the spinner, stops any current load
     * and loads the rewritten URL. A timeout ends the cycle if neither progress nor onPageFinished
     * does; it only clears isLoading and the spinner and does not show the page.
     */
    private fun startRefreshCycle(urlToReload: String) {
        isLoading = true

        if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = true
        }

        if (isWebViewShowing) {
            // forceKeepSpinner stops hideContent from clearing the spinner that was just turned
            // on.
            hideContent(forceKeepSpinner = true)
        }

        val processedUrl = URLHelper.rewrite(urlToReload)

        try {
            // Any error from stopLoading is ignored so the new load is still issued.
            webView?.stopLoading()
        } catch (e: Throwable) {
        }

        webView?.loadUrl(processedUrl)

        // Si la carga no termina a tiempo, se fuerza el fin del refresh
        refreshTimeoutJob?.cancel()
        refreshTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(REFRESH_TIMEOUT_MS)
            if (isLoading) {
                finishRefreshCycle(force = true)
            }
        }
    }

    /**
     * Progress, onPageFinished, showContent and the timeout may all call this; once isLoading is
     * false, unforced calls do nothing.
     */
    private fun finishRefreshCycle(force: Boolean = false) {
        if (isLoading || force) {
            isLoading = false
            refreshTimeoutJob?.cancel()

            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Settings and clients belong to one WebView instance, so this runs for the first WebView and
     * again for each replacement.
     */
    private fun setupWebView() {
        webView?.webViewClient = CustomWebViewClient(requireContext())
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.loadsImagesAutomatically = true
        webView?.settings?.blockNetworkImage = false

        enableWebViewDarkening()

        webView?.isLongClickable = false
        // Consuming every long click keeps the WebView from acting on long presses.
        webView?.setOnLongClickListener { true }

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The WebView can report progress after the view is gone; skipping then avoids
                // reading a cleared binding.
                if (_binding != null) {

                    // Mostrar contenido al superar el umbral configurado.
                    val config = FirebaseDataManager.getInstance().config

                    // The threshold comes from remote config and defaults to 75. With the default,
                    // progress 80 shows the page, and showContent also ends a running refresh, so
                    // the spinner stops before 100.
                    if (newProgress >= (config?.webViewDisplayPercentage ?: 75)) {
                        showContent()
                    }

                    // Si termina de cargar, inyectar JS y desactivar refresh si es necesario
                    if (newProgress >= 100) {
                        // The scripts run on every progress report of 100 or more, not once per
                        // page.
                        injectJs()

                        if (isLoading) {
                            finishRefreshCycle()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hace visible el WebView (alpha 1f)
     */
    private fun showContent() {
        if (!isWebViewShowing) {
            webView?.animate()?.alpha(1f)?.start()

            isWebViewShowing = true
            // The activity-scoped view model lets other screens of the same activity see whether
            // the page is visible.
            mainViewModel.setIsWebViewShowing(isWebViewShowing)
        }

        if (isLoading) {
            finishRefreshCycle()
        }
    }

    /**
     * Oculta el WebView (alpha 0f)
     */
    private fun hideContent(forceKeepSpinner: Boolean = false) {
        if (isWebViewShowing) {
            // Ocultamos el View del WebView
            webView?.animate()?.alpha(0f)?.start()

            isWebViewShowing = false
            mainViewModel.setIsWebViewShowing(isWebViewShowing)
        }

        // Without forceKeepSpinner, hiding also stops the refresh spinner.
        if (!forceKeepSpinner) {
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * An inner class so it can read and change the fragment's flags, WebView field and fragment
     * manager.
     */
    inner class CustomWebViewClient(private val context: Context) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val config = FirebaseDataManager.getInstance().config
            // With no config, returning false lets the WebView load every request itself.
            if (config == null) return false
            if (view == null || request == null) return false

            val hostUrl = URLHelper.rewrite(config.baseUrl + "/")
            val webUrl = if (view.url != null) URLHelper.rewrite(view.url!!) else ""
            val requestUrl = URLHelper.rewrite(request.url.toString())

            // Both sides are compared after URLHelper.rewrite, with "//?" collapsed to "/?" in the
            // home form, so a request for the home page or the page already shown loads in place.
            if (requestUrl == hostUrl.replace("//?", "/?") || requestUrl == webUrl) {
                return false
            }

            // The whitelist check uses the raw URL while the new fragment gets the rewritten one;
            // this WebView does not navigate, and NewsFragment opens through the activity after a
            // vibration.
            if (URLHelper.belongsWhitelist(request.url.toString())) {
                HapticHelper.vibrate(context)
                val bundle = Bundle()
                bundle.putString("navigation_url", requestUrl)
                val newsFragmentDetail = NewsFragment()
                newsFragmentDetail.arguments = bundle
                fragmentSwitchInterface?.switchFragment(newsFragmentDetail)
            } else {
                try {
                    // Other links go to an external app; when none can handle the scheme, a
                    // Snackbar names the app, with a generic fallback.
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                    val appName = when (request.url.scheme) {
                        "whatsapp" -> "WhatsApp"
                        "facebook" -> "Facebook"
                        "twitter" -> "Twitter"
                        "x" -> "X"
                        "mailto" -> "Correo"
                        else -> "El app requerido"
                    }
                    Snackbar.make(context, view, "$appName no está instalado.", Snackbar.LENGTH_LONG).show()
                }
            }
            // True in both branches, so the WebView never loads these requests itself.
            return true
        }

        /**
         * Ends a running refresh and reveals the page even when the progress threshold was never
         * reached.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            if (isLoading) {
                finishRefreshCycle()
            }

            if (!isWebViewShowing) {
                showContent()
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (view == null || request == null || errorResponse == null) return

            // Only an error on the main document, whose URL equals the view's URL, shows a dialog;
            // errors on other resources are only logged.
            if (request.url.toString() == view.url) {
                if (!isAdded) return
                val fm = childFragmentManager
                val isResumed = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

                // Showing only when resumed and before state is saved avoids a fragment
                // transaction after onSaveInstanceState; any earlier dialog under the tag is
                // dismissed so one remains.
                if (isResumed && !fm.isStateSaved) {
                    val existingDialog = fm.findFragmentByTag("ErrorDialogFragment") as? NetworkErrorDialog
                    existingDialog?.dismissAllowingStateLoss()
                    NetworkErrorDialog().show(fm, "ErrorDialogFragment")
                } else {
                    // Se muestra el diálogo cuando la vista vuelva a estar en primer plano
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.lifecycle.whenResumed {
                            val resumedFm = childFragmentManager
                            if (isAdded && !resumedFm.isStateSaved) {
                                val existingDialog = resumedFm.findFragmentByTag("ErrorDialogFragment") as? NetworkErrorDialog
                                existingDialog?.dismissAllowingStateLoss()
                                NetworkErrorDialog().show(resumedFm, "ErrorDialogFragment")
                            }
                        }
                    }
                }
            } else {
                Log.e("WebViewFragment_onReceivedHttpError", "${request.url} throws ${errorResponse.statusCode}")
            }
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            super.onRenderProcessGone(view, detail)
            // A crashed renderer returns false and falls back to the WebView's default handling;
            // only a renderer the system killed is rebuilt below.
            if (detail?.didCrash() == true) return false
            if (view != null) {
                // The new WebView goes into the same holder so the refresh layout's target never
                // changes; it reloads currentUrl, not the page last shown, and returning true
                // marks the loss as handled.
                val webViewHolder = view.parent as ViewGroup
                webViewHolder.removeView(view)
                view.destroy()
                webView = NestedScrollWebView(requireContext())
                webView?.alpha = 0f
                isWebViewShowing = false
                webViewHolder.addView(webView)
                setupWebView()
                loadCurrentUrl()
                return true
            } else return false
        }
    }

    /**
     * Puts the stored access token into the auto-login script's {token} placeholder, then runs the
     * additional script; both results are ignored, and nothing runs without config or once
     * detached.
     */
    private fun injectJs() {
        val config = FirebaseDataManager.getInstance().config
        if (config == null) return
        val context = context ?: return
        val js = config.jsAutoLoginScript
            .replace("{token}", SharedPreferencesHelper.getAccessToken(context))

        webView?.evaluateJavascript(js, null)
        webView?.evaluateJavascript(config.jsAdditionalScript, null)
    }

    internal fun onUserFontSizeChanged(fontSize: Int) {
        // textZoom is a percentage, so a helper size of 1.15 gives 115.
        webView?.settings?.textZoom = (FontSizeHelper.getFontSizeById(fontSize).size.toFloat() * 100).roundToInt()
    }

    /**
     * Reads template.html from the app's files directory and replaces every {content} with the
     * offline HTML. A missing file loads nothing and the page stays at alpha zero, and an
     * IOException is only printed.
     */
    private fun loadTemplateIntoWebView(htmlContent: String) {
        if (activity == null || !isAdded) return
        webView?.settings?.javaScriptEnabled = true
        val file = File(requireContext().filesDir, "template.html")
        if (file.exists()) {
            try {
                val fis = FileInputStream(file)
                val reader = BufferedReader(InputStreamReader(fis))
                val stringBuilder = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line).append('\n')
                }
                reader.close()
                val htmlTemplate = stringBuilder.toString()
                val completeWebPageWithTemplate = htmlTemplate.replace("{content}", htmlContent)
                webView?.loadDataWithBaseURL(null, completeWebPageWithTemplate, "text/html", "UTF-8", null)
                enableWebViewDarkening()

                // Shown at once because offline mode has no chrome client to reveal it on
                // progress.
                showContent()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun enableWebViewDarkening() {
        // API 33 and up use the platform setter; older devices need WebView support for the
        // feature, otherwise nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            webView?.settings?.isAlgorithmicDarkeningAllowed = true
        } else if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            webView?.let {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(it.settings, true)
            }
        }
    }

    private fun loadCurrentUrl() {
        // Records the URL in navigation history before loading; with no context nothing happens
        // and didWebViewLoad stays false, so the next onResume tries again.
        context?.let {
            SharedPreferencesHelper.addHistorialNavegacion(it, currentUrl)
            webView?.loadUrl(currentUrl)
            didWebViewLoad = true
        }
    }

    override fun onDestroyView() {
        // Resets the cycle and load flags so a view recreated for this fragment instance starts
        // fresh.
        refreshTimeoutJob?.cancel()
        refreshTimeoutJob = null
        isLoading = false
        didWebViewLoad = false

        super.onDestroyView()
        _binding = null

        // The WebView is detached from its holder and destroyed after the binding is cleared, and
        // the field is nulled so later callbacks find no WebView.
        webView?.let {
            (it.parent as ViewGroup).removeView(it)
            it.destroy()
            webView = null
        }
    }
}
