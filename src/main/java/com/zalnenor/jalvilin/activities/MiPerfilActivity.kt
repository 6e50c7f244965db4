/*
 * Shows the signed-in user's profile screen: a shimmer placeholder first, then a toolbar built
 * from metadata, the user's picture or initials, email, subscription notice and a list of
 * configurable sections. onCreate starts two requests, metadata through MetadataService and status
 * through StatusService, and this activity is the presenter for both, so their results return
 * through its callbacks. Every metadata outcome (success, error or timeout) ends in
 * setHeaderForCurrentMetadata, which builds the toolbar and hides the shimmer. A status success
 * stores the status, fills the section list and shows the user data. When remote config exists, a
 * hidden WebView loads the auto-login page and runs the configured scripts with the stored access
 * token.
 */
package com.zalnenor.jalvilin.activities

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.ProfileSectionsAdapter
import com.zalnenor.jalvilin.adapters.ProfileSectionsItemClick
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.api.status.StatusPresenter
import com.zalnenor.jalvilin.api.status.StatusService
import com.zalnenor.jalvilin.components.toolbar.ToolbarFactory
import com.zalnenor.jalvilin.databinding.ActivityMiPerfilBinding
import com.zalnenor.jalvilin.databinding.DialogAppInfoBinding
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.MetadataHelper
import com.zalnenor.jalvilin.helpers.PlaceHolderHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.StatusHelper
import com.zalnenor.jalvilin.helpers.ToolbarHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.model.ProfileSectionConfig
import com.zalnenor.jalvilin.model.Status
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.auth0.android.result.UserProfile
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Pantalla que Muestra la informacion del perfil
 */
class MiPerfilActivity : AppCompatActivity(), ProfileSectionsItemClick, StatusPresenter,
    MetadataPresenter {

    /**
     * TAG labels this screen's log lines; IDENTIFIER is the key passed to MetadataService to
     * request this screen's metadata.
     */
    companion object {
        const val TAG = "MiPerfilActivity"
        const val IDENTIFIER = "[Profile]"
    }

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Inflated lazily on first access, which happens in setContentView in onCreate, so every later
     * view access uses that same hierarchy.
     */
    private val binding by lazy { ActivityMiPerfilBinding.inflate(layoutInflater) }
    /**
     * Filled from MainViewModel in onCreate; showUserData dereferences it with !!, so that method
     * is only called after a non-null check.
     */
    private var userProfile: UserProfile? = null
    private var toolbar: MaterialToolbar? = null
    private var toolbarFactory: ToolbarFactory? = null
    /**
     * Stays null until a metadata callback sets it to the fetched value or to MetadataHelper's
     * default; setHeaderForCurrentMetadata does nothing while it is null.
     */
    private var metadata: Metadata? = null
    /**
     * Off-screen WebView used only to load the auto-login page; created at most once and destroyed
     * in onDestroy.
     */
    private var hiddenWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The shimmer starts right after the layout is set and stays until a toolbar is built or
        // an API error arrives. userProfile is read before the status request starts, so the
        // status callback can check it.
        super.onCreate(savedInstanceState)

        AnalyticsHelper.log(this, "Mi Perfil")

        setContentView(binding.root)
        showShimmer()
        getMetadata()

        userProfile = mainViewModel.getUserData(this)

        //Chequear status
        startGetStatus()

        setupUserCookies()
        //SetListener para boton de back
        setupOnBackPressed()
    }

    private fun getMetadata() {
        val metadataService = MetadataService(IDENTIFIER, this)
        metadataService.getMetadata()
    }

    /**
     * Replaces the app bar contents with a toolbar built from the current metadata, makes it the
     * support action bar, then sets its icon and listeners. Because every metadata callback ends
     * here, this is where the shimmer is normally hidden.
     */
    private fun setHeaderForCurrentMetadata() {
        metadata?.let {
            val factory = ToolbarFactory(this, it)
            toolbarFactory = factory
            toolbar = factory.getToolbar()
            setSupportActionBar(toolbar)
            // Clearing the app bar first keeps a second call from stacking two toolbars.
            binding.appBarLayout.removeAllViews()
            binding.appBarLayout.addView(factory.getToolbarView())
            setNavigationIcon()
            setToolbarClickListeners()
            AnalyticsHelper.log(this, it)
            runOnUiThread {
                hideShimmer()
            }
        }
    }

    private fun setNavigationIcon() {
        toolbar?.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_round_arrow_back_24,
            theme
        )
    }

    /**
     * The navigation arrow goes back through finishActivity; the logo, when ToolbarHelper finds
     * one, pops the navigation stack instead.
     */
    private fun setToolbarClickListeners() {
        toolbar?.let {
            it.setNavigationOnClickListener {
                finishActivity()
            }
            ToolbarHelper.getToolbarLogoIcon(it)?.setOnClickListener {
                NavigationController.getInstance().popNavStack(this)
            }
        }
    }

    /**
     * Runs only when remote config is loaded; the null check on hiddenWebView makes repeated calls
     * reuse the existing WebView instead of loading the page again.
     */
    private fun setupUserCookies(){
        if(FirebaseDataManager.getInstance().config != null) {
            if(hiddenWebView == null) {
                hiddenWebView = WebView(this).apply { webViewClient = WebViewClient() }
                hiddenWebView?.settings?.javaScriptEnabled = true
                hiddenWebView?.settings?.javaScriptCanOpenWindowsAutomatically = true
                hiddenWebView?.settings?.domStorageEnabled = true
                hiddenWebView?.settings?.loadsImagesAutomatically = true
                hiddenWebView?.settings?.blockNetworkImage = false
                hiddenWebView?.settings?.setSupportZoom(false)
                // Scripts are injected from progress callbacks, so they run while the page loads,
                // possibly several times per load.
                hiddenWebView?.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        if (newProgress <= 100) {
                            injectWebViewJs()
                        }
                    }
                }
                // config is known to be non-null here from the check at the top of this method.
                hiddenWebView?.loadUrl(FirebaseDataManager.getInstance().config!!.autoLoginUrl)
            }
        }
    }

    /**
     * Builds the auto-login script by replacing every "{token}" in the configured template with
     * the access token from SharedPreferencesHelper. It evaluates that script and then the
     * configured additional script. It requires config to be non-null, which holds when called
     * from the WebView set up in setupUserCookies.
     */
    private fun injectWebViewJs() {
        val jsAutoLogin = FirebaseDataManager.getInstance().config!!.jsAutoLoginScript.replace("{token}",
            SharedPreferencesHelper.getAccessToken(this))
        hiddenWebView?.evaluateJavascript(jsAutoLogin) { s: String? ->
            println(s)
        }
        val additionalJS = FirebaseDataManager.getInstance().config!!.jsAdditionalScript
        hiddenWebView?.evaluateJavascript(additionalJS) { s -> }
    }

    private fun startGetStatus() {
        val service = StatusService(this, this)
        service.startGetStatus()
    }

    /**
     * Rebuilt on each status success, since section visibility depends on StatusHelper checks.
     */
    private fun setupProfileSections() {
        val adapter = ProfileSectionsAdapter(this, getMenuListVisibilities(), this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerMenues.adapter = adapter
        binding.recyclerMenues.layoutManager = layoutManager
    }

    /**
     * Requires userProfile to be non-null. Without a picture URL, it shows the upper-cased first
     * letters of name and family name, so "ana" and "lopez" give "AL". If either name is null or
     * empty, no initials are shown. With a URL, Glide loads the picture cropped to a circle and
     * the initials are hidden.
     */
    private fun showUserData() {
        //Obtengo la url de la imagen, si tiene
        val urlPicture = mainViewModel.getUrlPicture(this)

        //Si no hay imagen, muestro las iniciales.
        if (urlPicture.isEmpty()) {
            if (!userProfile!!.name.isNullOrEmpty() && !userProfile!!.familyName.isNullOrEmpty()) {
                val iniciales = "${userProfile!!.name!!.substring(0, 1).uppercase()}${
                    userProfile!!.familyName!!.substring(0, 1).uppercase()
                }"
                binding.textoIniciales.text = iniciales
                binding.textoIniciales.visibility = View.VISIBLE
            }

        } else {
            //Con imagen
            Glide
                .with(this)
                .load(urlPicture)
                .circleCrop()
                .into(binding.imagenCirculo)
            binding.textoIniciales.visibility = View.GONE
        }

        //Email
        binding.textoMail.text = userProfile!!.email

        //Status text
        if (StatusHelper.shouldShow("call_to_action_profile_button", this)) {
            // Call to action on: the subscribe button and the not-subscribed notice are shown;
            // off: both are hidden.
            binding.botonSuscribirse.visibility = View.VISIBLE
            binding.textoTieneSuscripcion.visibility = View.VISIBLE
            binding.textoTieneSuscripcion.text =
                resources.getString(R.string.aviso_no_suscrito)
        } else {
            binding.botonSuscribirse.visibility = View.GONE
            binding.textoTieneSuscripcion.visibility = View.GONE
        }

        // Checked after the call-to-action block, so when it holds it overrides the notice text
        // and makes the notice visible even if the first block hid it.
        if (StatusHelper.shouldShow("subscription_profile_text", this)) {
            binding.textoTieneSuscripcion.visibility = View.VISIBLE
            binding.textoTieneSuscripcion.text =
                resources.getString(R.string.aviso_suscrito)
        }

        // Fades the content to full opacity from whatever alpha the layout gives it.
        showContent()
    }

    /**
     * Returns an empty list when no config is loaded. Otherwise it keeps config order, drops
     * entries whose url is "[delete_account]" and keeps those StatusHelper allows by id. Finally
     * it removes sections whose url is a placeholder that PlaceHolderHelper does not recognise.
     */
    private fun getMenuListVisibilities(): MutableList<ProfileSectionConfig> {
        val allMenues = FirebaseDataManager.getInstance().config?.profileSections
            ?: return mutableListOf()

        val list = ArrayList<ProfileSectionConfig>(allMenues.size)
        for (i in allMenues.indices) {
            if ("[delete_account]" != allMenues[i].url) {
                if (StatusHelper.shouldShow(allMenues[i].id, this)) {
                    list.add(allMenues[i])
                }
            }
        }

        // Quita las secciones con placeholders desconocidos
        list.removeAll { section ->
            PlaceHolderHelper.isPlaceHolder(section.url) && !PlaceHolderHelper
                .isKnownPlaceHolder(section.url)
        }

        return list
    }

    /**
     * The checks are independent ifs, not else-ifs, so a section matching several URL kinds
     * triggers each matching action. A section with target "webview" also opens MasterActivity,
     * passing its url, with credentials added by URLHelper, under "navigation_url".
     */
    override fun itemClick(section: ProfileSectionConfig) {
        if (URLHelper.isLogout(section.url)) {
            // Logout finishes this screen only after the view model's callback runs.
            mainViewModel.logoutAuth0(this) {
                finishActivity()
            }
        }

        if (URLHelper.isAlertas(section.url)) {
            NavigationController.getInstance().navigateTo(this, ConfigurarAlertasActivity())
        }

        if (URLHelper.isPreferences(section.url)) {
            NavigationController.getInstance().navigateTo(this, PreferenciasActivity())
        }

        if (URLHelper.isGuardadas(section.url)) {
            NavigationController.getInstance().navigateTo(this, GuardadosActivity())
        }

        if (URLHelper.isAppInfo(section.url)) {
            displayAppInfo()
        }

        if ("webview" == section.target) {
            val data = Bundle()
            data.putString(
                "navigation_url",
                URLHelper.addCredentials(
                    section.url,
                    this
                )
            )
            NavigationController.getInstance().navigateTo(
                this,
                MasterActivity(),
                data
            )
        }
    }

    /**
     * Builds and shows a dialog with the app version, the FCM registration token and the user id;
     * tapping the token or the id copies it to the clipboard. This local binding shadows the
     * activity's, so the views below belong to the dialog layout.
     */
    private fun displayAppInfo() {
        val binding = DialogAppInfoBinding.inflate(
            layoutInflater
        )
        binding.appVersion.text = "6.6(Production)"
        // The token arrives asynchronously, so its field may be filled after the dialog is already
        // showing; on failure it shows the error string and gets no copy listener.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("MiPerfilActivity", "Fetching FCM registration token failed", task.exception)
                binding.fcmToken.text = resources.getString(R.string.error_fcm)
            } else {
                binding.fcmToken.text = task.result
                binding.fcmToken.setOnClickListener {
                    Utils.copyStringToClipboard(
                        this,
                        "Token de Firebase Cloud Messaging",
                        binding.fcmToken.text.toString()
                    )
                }
            }
        }
        // With no userProfile, the id fields keep the layout's defaults; with a profile but a null
        // id, the id and its label are hidden.
        if (userProfile != null) {
            if (userProfile!!.getId() == null) {
                binding.authId.visibility = View.GONE
                binding.labelAuth.visibility = View.GONE
            } else {
                binding.authId.text = userProfile!!.getId()
                binding.authId.setOnClickListener {
                    Utils.copyStringToClipboard(
                        this,
                        "Id de usuario",
                        binding.authId.text.toString()
                    )
                }
            }
        }
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setView(binding.root)
        alertDialog.show()
    }

    private fun showContent() {
        binding.profileContent.animate().alpha(1.0f).start()
    }

    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishActivity()
            }
        })
    }

    /**
     * NavigationController gets the first chance to go back; the activity finishes itself only
     * when goBack returns false.
     */
    private fun finishActivity() {
        if (!NavigationController.getInstance().goBack(this))
            super.finish()
    }

    /**
     * Stores the status string under "key_status" first, then rebuilds the sections and, if a
     * profile was loaded, the user data.
     */
    override fun onSuccessGetStatus(status: Status) {
        SharedPreferencesHelper.applyValue(
            this,
            "key_status",
            status.status
        )

        setupProfileSections()

        if (userProfile != null)
            showUserData()
    }

    override fun onErrorGetStatus(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(TAG, it) }
    }

    override fun onSuccessGetMetadata(metadata: Metadata) {
        this.metadata = metadata
        setHeaderForCurrentMetadata()
    }

    /**
     * Error and timeout both fall back to MetadataHelper's default metadata, so the toolbar is
     * still built and the shimmer hidden.
     */
    override fun onErrorGetMetadata(t: Throwable) {
        t.localizedMessage?.let { Log.e("API_Metadata", it) }
        this.metadata = MetadataHelper.getDefaultMetadata(this)
        setHeaderForCurrentMetadata()
    }

    /**
     * Hides the shimmer so the screen does not stay in its loading state after an API failure; the
     * profile content is not faded in here.
     */
    override fun onErrorApi(tag: String, t: Throwable) {
        runOnUiThread {
            hideShimmer()
        }
        t.localizedMessage?.let { Log.e(TAG, it) }
    }

    override fun onTimeOutMetadata() {
        this.metadata = MetadataHelper.getDefaultMetadata(this)
        setHeaderForCurrentMetadata()
    }

    override fun onDestroy() {
        // Destroys the hidden WebView and drops the reference before the activity is torn down.
        hiddenWebView?.destroy()
        hiddenWebView = null
        super.onDestroy()
    }

    /** Muestra el shimmer en la vista
     */
    private fun showShimmer() {
        with(binding){
            shimmerGuardados.startShimmer()
            shimmerContainer.visibility = View.VISIBLE
        }
    }

    /** Esconde el shimmer en la vista
     */
    private fun hideShimmer() {
        with(binding){
            shimmerGuardados.hideShimmer()
            shimmerContainer.visibility = View.GONE
        }
    }
}
