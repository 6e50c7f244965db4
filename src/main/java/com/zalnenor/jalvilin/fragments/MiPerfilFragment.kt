/*
 * Shows the signed-in user's profile screen. It asks StatusService for the user's status, then
 * builds a filtered list of profile sections and fills in the avatar, email and subscription
 * notices. The status callbacks onSuccessGetStatus and onErrorGetStatus both build the section
 * list, and also the user data when a profile was loaded, so the screen still renders when the
 * status request fails. Alongside this, an off-screen WebView loads the remote config's auto-login
 * page and injects scripts from that config, with the stored access token substituted in. Taps on
 * sections go through itemClick to logout, settings, other fragments, an app info dialog or an
 * in-app web page, and back navigation pops the whole back stack.
 */
package com.zalnenor.jalvilin.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.activities.SettingsActivity
import com.zalnenor.jalvilin.adapters.ProfileSectionsAdapter
import com.zalnenor.jalvilin.adapters.ProfileSectionsItemClick
import com.zalnenor.jalvilin.api.status.StatusPresenter
import com.zalnenor.jalvilin.api.status.StatusService
import com.zalnenor.jalvilin.databinding.DialogAppInfoBinding
import com.zalnenor.jalvilin.databinding.FragmentMiPerfilBinding
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.PlaceHolderHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.StatusHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.interfaces.FragmentSwitchInterface
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.ProfileSectionConfig
import com.zalnenor.jalvilin.model.Status
import com.zalnenor.jalvilin.utils.ExtensionFunctions.applyToolbarInsetAsMargin
import com.zalnenor.jalvilin.utils.Utils
import com.zalnenor.jalvilin.viewModel.MainViewModel
import com.auth0.android.result.UserProfile
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Locale

class MiPerfilFragment : Fragment(), StatusPresenter, ProfileSectionsItemClick {

    private lateinit var binding: FragmentMiPerfilBinding
    /**
     * Assigned in onViewCreated. onResume, setupUserCookies, the status callbacks and itemClick
     * all read it, so none of them may run before that point.
     */
    private lateinit var context: Context
    /**
     * Stays null when the host activity does not implement FragmentSwitchInterface, and then every
     * switchFragment call in this class does nothing.
     */
    private var fragmentSwitchInterface: FragmentSwitchInterface? = null

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Loaded once in onViewCreated. When null, the status callbacks skip showUserData and the app
     * info dialog leaves the auth id rows as inflated.
     */
    private var userProfile: UserProfile? = null
    private var onBackPressedCallback: OnBackPressedCallback? = null

    // Setup de cookie autologin
    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }
    /**
     * Kept so that onDestroyView can detach and destroy it. Setting it to null there turns later
     * injectWebViewJs calls into no-ops.
     */
    private var hiddenWebView: WebView? = null

    companion object {
        const val TAG = "MiPerfilFragment"
        const val IDENTIFIER = "[Profile]"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The nullable cast still throws ClassCastException when a non-null activity does not
            // implement the interface, and that exception is caught and logged here.
            fragmentSwitchInterface = activity as FragmentSwitchInterface?
        } catch (e: ClassCastException) {
            Log.e(TAG, "onAttach: " + e.message)
        }
     }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a container, so the root is not attached here and the fragment manager
        // adds it.
        binding = FragmentMiPerfilBinding.inflate(layoutInflater)
        binding.profileToolbar.applyToolbarInsetAsMargin()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(activity != null && isAdded){
            context = requireContext()
        }else{
            MainActivity()
        }

        // The status request is asynchronous, so the section list and user data only appear once a
        // StatusPresenter callback runs. The WebView setup continues in the meantime.
        setupOnBackPressed()
        userProfile = mainViewModel.getUserData(context)
        startGetStatus()
        setupUserCookies()

        binding.profileToolbar.setNavigationOnClickListener {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, not only this
            // fragment's.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.log(context, "Mi Perfil")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback?.remove()
        // The WebView is removed from any parent before destroy(), then cleared so pending
        // progress callbacks inject nothing.
        hiddenWebView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy() // Destruir WebView
            hiddenWebView = null //La desasignamos para que pueda ser liberada
        }
    }



    @SuppressLint("SetJavaScriptEnabled")
    private fun setupUserCookies() {
        // Without a remote config no WebView is created, so the !! reads of the config later on
        // are never reached.
        FirebaseDataManager.getInstance().config ?: return

        // Built with the fragment's context and not added to this fragment's layout. It only loads
        // a page and runs scripts in it.
        hiddenWebView = WebView(context).apply {
            // Creación de un WebView invisible en memoria
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.loadsImagesAutomatically = true
            settings.blockNetworkImage = false
            settings.setSupportZoom(false)

            webChromeClient = object : WebChromeClient() {
                @SuppressLint("SetJavaScriptEnabled")
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Inyectamos los scripts en cada cambio de progreso de la carga
                    if (newProgress <= 100) {
                        // This check passes for every progress value, so the scripts run on each
                        // progress update, including before the page has finished loading. Each
                        // run re-reads the token.
                        injectWebViewJs()
                    }
                }
            }
            // firebaseConfig lazily reads the same singleton config that was checked for null
            // above.
            loadUrl(firebaseConfig!!.autoLoginUrl)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun injectWebViewJs() {
        val config = FirebaseDataManager.getInstance().config!!

        // 1. Leer el valor de `jsAutoLoginScript` desde la configuración
        val autoLoginScript = config.jsAutoLoginScript

        // 2. Reemplazar el token en el script
        val token = SharedPreferencesHelper.getAccessToken(context)
        // String.replace swaps every occurrence, so a script with "{token}" twice gets the token
        // in both places. A script without the placeholder runs unchanged.
        val modifiedScript = autoLoginScript.replace("{token}", token)

        // 3. Inyectar el script modificado en el WebView
        hiddenWebView?.evaluateJavascript(modifiedScript) { result ->
            println(result)
        }

        // 4. Leer el valor de `jsAdditionalScript` desde la configuración
        hiddenWebView?.evaluateJavascript(FirebaseDataManager.getInstance().config!!.jsAdditionalScript) {}
    }


    private fun startGetStatus() {
        // The result comes back through this fragment's StatusPresenter methods.
        StatusService(context, this).startGetStatus()
    }

    private fun setupProfileSections() {
        // Runs on both the success and the error path and installs a fresh adapter each time.
        binding.recyclerMenues.adapter = ProfileSectionsAdapter(context, getMenuListVisibilities(), this)
        binding.recyclerMenues.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    private fun showUserData() {

        val urlPicture = mainViewModel.getUrlPicture(context)

        // With no picture URL, initials appear only when both given and family name are non-empty;
        // for example "ana" and "ruiz" give "AR". Otherwise neither initials nor an image is set
        // here.
        if (urlPicture.isEmpty()) {
            if (!userProfile?.name.isNullOrEmpty() && !userProfile?.familyName.isNullOrEmpty()) {
                val nombreIniciales = (userProfile?.name?.substring(0, 1)?.uppercase(Locale.ROOT)
                    ?: "") + (userProfile?.familyName?.substring(0, 1)?.uppercase(Locale.ROOT)
                    ?: "")
                binding.textoIniciales.text = nombreIniciales
                binding.textoIniciales.visibility = View.VISIBLE
            }
        } else {
            // Loading is tied to this fragment's lifecycle through Glide.with(this).
            Glide.with(this).load(urlPicture).circleCrop().into(binding.imagenCirculo)
            binding.textoIniciales.visibility = View.GONE
        }
        binding.textoMail.text = userProfile?.email

        // The two checks run in order. When both pass, the second overwrites the text with the
        // subscribed notice while the subscribe button stays visible.
        if(StatusHelper.shouldShow("call_to_action_profile_button", context)) {
            binding.botonSuscribirse.visibility = View.VISIBLE
            binding.textoTieneSuscripcion.visibility = View.VISIBLE
            binding.textoTieneSuscripcion.text = resources.getString(R.string.aviso_no_suscrito)
        }else {
            binding.botonSuscribirse.visibility = View.GONE
            binding.textoTieneSuscripcion.visibility = View.GONE
        }

        if(StatusHelper.shouldShow("subscription_profile_text", context)){
            binding.textoTieneSuscripcion.visibility = View.VISIBLE
            binding.textoTieneSuscripcion.text = resources.getString(R.string.aviso_suscrito)
        }

        // Fade in del contenido del perfil
        binding.profileContent.animate().alpha(1f).setDuration(200).start()

    }

    private fun getMenuListVisibilities(): MutableList<ProfileSectionConfig> {
        val config = FirebaseDataManager.getInstance().config!!

        // The list is presized to the full section count, because at most every section is kept.
        val menuListWithVisibilityRules: MutableList<ProfileSectionConfig> = ArrayList(config.profileSections.size)
        for (i in config.profileSections.indices) {
            val currentUrl = config.profileSections[i].url
            // A section whose URL is exactly "[delete_account]" is always left out, whatever its
            // visibility rule says.
            if ("[delete_account]" == currentUrl) continue
            val tagResolver = config.profileSections[i].id
            // Each section's id serves as its visibility key.
            if (StatusHelper.shouldShow(tagResolver, context)) {
                menuListWithVisibilityRules.add(config.profileSections[i])
            }
        }

        // A second pass drops sections whose URL is a placeholder that PlaceHolderHelper does not
        // know. Removing through the iterator avoids a ConcurrentModificationException.
        val iterator = menuListWithVisibilityRules.iterator()
        while (iterator.hasNext()) {
            val currentMenuItem = iterator.next()
            if(PlaceHolderHelper.isPlaceHolder(currentMenuItem.url) && !PlaceHolderHelper.isKnownPlaceHolder(currentMenuItem.url)) {
                iterator.remove()
            }
        }

        return menuListWithVisibilityRules
    }

    /**
     * The URL checks are independent ifs, not an else chain. A section matching several rules
     * triggers all of them; for example, a "webview" target whose URL also counts as alertas
     * switches fragments twice.
     */
    override fun itemClick(section: ProfileSectionConfig) {

        if(URLHelper.isLogout(section.url)) {
             // The single popBackStack runs in the logout callback, so it takes effect only after
             // logoutAuth0 calls it back.
             mainViewModel.logoutAuth0(context) {
                parentFragmentManager.popBackStack()
            }
        }

        if(URLHelper.isAlertas(section.url)) {
            fragmentSwitchInterface?.switchFragment(ConfigurarAlertasFragment())
        }

        if(URLHelper.isPreferences(section.url)) {
            activity?.let {
                // The tag of the fragment in the main container is saved before opening settings,
                // with an empty string when it has no tag.
                parentFragmentManager.findFragmentById(R.id.mainFragmentContainer)?.let { currentFragment ->
                    SharedPreferencesHelper.saveLastFragmentTag(context, currentFragment.tag ?: "")
                }
            }
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }

        if(URLHelper.isGuardadas(section.url)) {
            fragmentSwitchInterface?.switchFragment(GuardadasFragment())
        }

        if(URLHelper.isAppInfo(section.url)) {
            displayAppInfo()
        }

        // Any section targeting "webview" opens its own URL in NewsFragment through the
        // "navigation_url" argument.
        if("webview" == section.target) {
            val newsFragment = NewsFragment()
            val bundle = Bundle()
            bundle.putString("navigation_url", section.url)
            newsFragment.arguments = bundle
            fragmentSwitchInterface?.switchFragment(newsFragment)
        }
    }

    private fun displayAppInfo() {

        "7.8(Production)".let { appVersion ->

            val binding = DialogAppInfoBinding.inflate(layoutInflater).apply {
                this.appVersion.text = appVersion
            }

            // The token arrives asynchronously, usually after the dialog is already shown. Only a
            // successful result gets the copy-to-clipboard listener.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                        binding.fcmToken.text = resources.getString(R.string.error_fcm)
                        return@OnCompleteListener
                    }
                    binding.fcmToken.text = task.result
                    binding.fcmToken.setOnClickListener {
                        Utils.copyStringToClipboard(context, "Token de Firebase Cloud Messaging", binding.fcmToken.text.toString())
                    }
                })

            if (userProfile != null) {
                // If a profile exists but has no id, the id and its label are hidden. If there is
                // no profile at all, both stay as inflated.
                userProfile?.getId()?.let {
                    binding.authId.text = userProfile?.getId()
                    binding.authId.setOnClickListener {
                        Utils.copyStringToClipboard(context, "Id de usuario", binding.authId.text.toString())
                    }
                } ?: run {
                    binding.authId.visibility = View.GONE
                    binding.labelAuth.visibility = View.GONE
                }
            }

            // Created before the button listener is wired, so the listener can dismiss this same
            // dialog.
            val dialog = MaterialAlertDialogBuilder(context)
                .setView(binding.root).create()

            // Opens the in-app data page in NewsFragment, then closes the dialog.
            binding.misDatosButton.setOnClickListener {
                val newsFragment = NewsFragment()
                val bundle = Bundle()
                bundle.putString("navigation_url", "https://www.diario.example/misdatos?app=true")
                newsFragment.arguments = bundle
                fragmentSwitchInterface?.switchFragment(newsFragment)

                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun setupOnBackPressed() {
        // Enabled from creation. Because it is registered with viewLifecycleOwner, it only
        // intercepts back presses while this view exists.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback!!)
    }

    override fun onSuccessGetStatus(status: Status) {
        // The new status is stored first, then the sections and user data are built.
        SharedPreferencesHelper.setUserStatus(context, status.status)
        setupProfileSections()
        if (userProfile != null) {
            showUserData()
        }
    }

    override fun onErrorGetStatus(tag: String, t: Throwable) {
        t.localizedMessage?.let { Log.e(TAG, it) }
        // On failure the stored status is left unchanged and the screen is still built.
        setupProfileSections()
        if (userProfile != null) {
            showUserData()
        }
    }

    override fun onErrorApi(tag: String, t: Throwable) {
        // Only logs on this path, so no section list or user data is built and the content stays
        // as inflated.
        t.localizedMessage?.let { Log.e(TAG, it) }
    }
}
