/*
 * Runs the screen that lists the user's alert authors and topics, each in its own RecyclerView,
 * and shows a no-configuration error when there are none. onCreate shows a shimmer, then starts
 * three separate requests: section metadata, authors and topics. Their callbacks arrive on this
 * activity, which acts as presenter, and can fill the screen in any order. Metadata, or a default
 * one on error or timeout, builds the toolbar and hides the shimmer. Each list callback either
 * fills its list or hides its section and sets a flag, and the shared isTopicsEmpty and
 * isAuthorsEmpty flags let whichever list answers last switch to the error view; any API error
 * switches to it at once.
 */
package com.zalnenor.jalvilin.activities

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.adapters.AuthorsAdapter
import com.zalnenor.jalvilin.adapters.TopicsAdapter
import com.zalnenor.jalvilin.api.authors.AuthorsPresenter
import com.zalnenor.jalvilin.api.authors.AuthorsResponse
import com.zalnenor.jalvilin.api.authors.AuthorsService
import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.api.topics.TopicsPresenter
import com.zalnenor.jalvilin.api.topics.TopicsResponse
import com.zalnenor.jalvilin.api.topics.TopicsService
import com.zalnenor.jalvilin.components.toolbar.ToolbarFactory
import com.zalnenor.jalvilin.databinding.ActivityConfigurarAlertasBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.MetadataHelper
import com.zalnenor.jalvilin.helpers.ToolbarHelper
import com.zalnenor.jalvilin.model.GenericResponse
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.Utils
import com.google.android.material.appbar.MaterialToolbar

/**
 * Acts as presenter for three services at once, so their responses come back through the overrides
 * below.
 */
class ConfigurarAlertasActivity : AppCompatActivity(), AuthorsPresenter, TopicsPresenter, MetadataPresenter {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use
     * reads the same binding.
     */
    private val binding by lazy {
        ActivityConfigurarAlertasBinding.inflate(layoutInflater)
    }

    // Banderas para saber si las listas recibidas llegaron vacías
    private var isTopicsEmpty = false
    /**
     * Both start false and are only ever set to true, never reset, so the no-config error is shown
     * by whichever callback sets the second one.
     */
    private var isAuthorsEmpty = false

    // Referencia al Metadata
    private var metadata : Metadata? = null

    // Referencia al Toolbar y su Factory (para el listener de back)
    private var toolbarFactory: ToolbarFactory? = null
    /**
     * Null until setHeaderForCurrentMetadata assigns it.
     */
    private var toolbar: MaterialToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.log(this, "Alertas/Configurar")
        setContentView(binding.root)

        // Muestro el Shimmer inicialmente
        showShimmer()

        // Preparo la Vista para el caso de no tener config de alertas
        prepareErrorLayout()

        // Obtengo el Metadata de la Sección
        getMetadata()

        // The callback is tied to this activity's lifecycle and stays enabled, so system back goes
        // through finishActivity instead of the default finish.
        setupOnBackPressed()

        // Me conecto a la API para traer mis Autores/Temas de Alerta
        AuthorsService(this, this, "").startGetAuthors()
        // Both lists are requested alongside metadata, and their callbacks can arrive in either
        // order, which is why emptiness is tracked in two flags.
        TopicsService(this, this, "").startGetTopics()

        // On a light theme, this asks for dark status- and navigation-bar icons and paints the
        // status bar white so the icons stay visible; dark themes keep the default bars.
        if (!Utils.isDarkTheme(this)) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = true
            insetsController.isAppearanceLightNavigationBars = true
            window.statusBarColor = getColor(R.color.white)
        }
    }

    private fun getMetadata() {
        // IDENTIFIER names this screen to the metadata service; the answer comes back through
        // onSuccessGetMetadata, onErrorGetMetadata or onTimeOutMetadata.
        MetadataService(IDENTIFIER, this).getMetadata()
    }

    private fun setupOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishActivity()
            }
        })
    }

    /**
     * Does nothing while metadata is null; all three metadata callbacks assign the field before
     * calling here.
     */
    private fun setHeaderForCurrentMetadata() {
        metadata?.let { metadata ->
            // Set Toolbar
            toolbarFactory = ToolbarFactory(this, metadata)
            // The factory is created before the toolbar is read from it and set as the support
            // action bar.
            toolbar = toolbarFactory!!.getToolbar()
            setSupportActionBar(toolbar)

            // Aplico la Información del Metadata
            binding.appBarLayout.removeAllViews()
            // Clearing first keeps a repeated call from stacking a second toolbar view into the
            // app bar.
            binding.appBarLayout.addView(toolbarFactory!!.getToolbarView())
            // Icon and listeners are set only after the toolbar field is assigned above, because
            // both dereference it with !!.
            setNavigationIcon()
            setToolbarClickListeners()

            // Registro el Metadata en Analytics
            AnalyticsHelper.log(this, metadata)

            // Una vez configurado todo eso, oculto el Shimmer
            hideShimmer()
        }
    }

    private fun setNavigationIcon() {
        toolbar!!.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_round_arrow_back_24, theme)
    }

    private fun setToolbarClickListeners() {
        // Icono de navegación
        toolbar!!.setNavigationOnClickListener { finishActivity() }

        // Logo
        ToolbarHelper.getToolbarLogoIcon(toolbar!!)?.setOnClickListener {
            // The logo uses popNavStack, a different NavigationController call from the goBack
            // used by the arrow and system back.
            NavigationController.getInstance().popNavStack(this)
        }
    }

    private fun finishActivity() {
        // This is the single exit used by system back, the toolbar arrow and the home menu item.
        NavigationController.getInstance().goBack(this)
    }

    /**
     * Fills the error view once at start, so showNoConfigAvailable later only needs to make it
     * visible.
     */
    private fun prepareErrorLayout() {
        binding.layoutSinConfigAlertas.imagenError.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_round_error_big, theme))
        binding.layoutSinConfigAlertas.botonError.text = resources.getString(R.string.button_dismiss)
        binding.layoutSinConfigAlertas.botonError.setOnClickListener {
            // The dismiss button calls finish() directly, not the NavigationController.goBack path
            // used by back and the arrow.
            finish()
        }
        binding.layoutSinConfigAlertas.textoError.text = resources.getString(R.string.error_sin_config_alertas)
    }

    private fun hideConfig() {
        binding.layoutConfigAlertas.visibility = View.GONE
    }

    private fun showNoConfigAvailable() {
        binding.layoutSinConfigAlertas.root.visibility = View.VISIBLE
    }

    override fun onSuccessGetAuthors(authors: List<AuthorsResponse>) {
        if (authors.isNotEmpty()) {
            // Configuro el Adapter (Longitud > 0)
            val authorsAdapter = AuthorsAdapter(this, authors, this)
            // Asigno el Adapter al RecyclerView
            binding.recyclerAutores.adapter = authorsAdapter
            // Asigno el LinearLayoutManager del RecyclerView
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerAutores.layoutManager = layoutManager

            // The divider follows the manager's vertical orientation, so it draws a line between
            // rows.
            val dividerInRecyclerView = DividerItemDecoration(binding.recyclerAutores.context, layoutManager.orientation)
            binding.recyclerAutores.addItemDecoration(dividerInRecyclerView)
        } else {
            // An empty response hides both the section layout and its list, and records the
            // emptiness for the shared check below.
            isAuthorsEmpty = true
            binding.layoutAutores.visibility = View.GONE
            binding.recyclerAutores.visibility = View.GONE
        }

        // Example: authors arrive empty first, so isAuthorsEmpty is true but isTopicsEmpty is
        // still false and nothing changes. When topics then arrive empty, the same check in
        // onSuccessGetTopics sees both true and shows the error. If either list has items, this
        // path never shows it.
        if ((isTopicsEmpty && isAuthorsEmpty)) {
            // Ocultar el Layout principal
            hideConfig()
            // Mostrar el error de sin Configuración.
            showNoConfigAvailable()
        }
    }

    /**
     * Results of put and delete requests are not used on this screen; these overrides only satisfy
     * AuthorsPresenter.
     */
    override fun onSuccessPutAuthors(response: GenericResponse) {}

    override fun onSuccessDeleteAuthors(response: GenericDeleteResponse) {}

    override fun onSuccessGetTopics(topics: List<TopicsResponse>) {
        if (topics.isNotEmpty()) {
            // Configuro el Adapter (Longitud > 0)
            val topicsAdapter = TopicsAdapter(this, topics, this)
            // Asigno el Adapter al RecyclerView
            binding.recyclerTemas.adapter = topicsAdapter
            // Asigno el LinearLayoutManager del RecyclerView
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerTemas.layoutManager = layoutManager

            val dividerInRecyclerView = DividerItemDecoration(binding.recyclerTemas.context, layoutManager.orientation)
            binding.recyclerTemas.addItemDecoration(dividerInRecyclerView)
        } else {
            // Mirrors the authors branch; the example in onSuccessGetAuthors shows how the two
            // flags combine.
            isTopicsEmpty = true
            binding.layoutTemas.visibility = View.GONE
            binding.recyclerTemas.visibility = View.GONE
        }

        if ((isTopicsEmpty && isAuthorsEmpty)) {
            // Ocultar el Layout principal
            hideConfig()
            // Mostrar el error de sin Configuración.
            showNoConfigAvailable()
        }
    }

    /**
     * Put and delete results for topics are likewise ignored.
     */
    override fun onSuccessPutTopics(response: GenericResponse) {}

    override fun onSuccessDeleteTopics(response: GenericDeleteResponse) {}

    override fun onSuccessGetMetadata(metadata: Metadata) {
        // Stored before building the header, since setHeaderForCurrentMetadata reads the field and
        // skips when it is null.
        this.metadata = metadata
        setHeaderForCurrentMetadata()
    }

    override fun onErrorGetMetadata(t: Throwable) {
        t.localizedMessage?.let {
            Log.e("API_Metadata", it)
        }
        // A failed or timed-out request still builds a header from MetadataHelper's default
        // metadata, so the toolbar appears and the shimmer is hidden either way.
        metadata = MetadataHelper.getDefaultMetadata(this)
        setHeaderForCurrentMetadata()
    }

    override fun onTimeOutMetadata() {
        metadata = MetadataHelper.getDefaultMetadata(this)
        setHeaderForCurrentMetadata()
    }

    /**
     * Any API error, whatever its tag or cause, replaces the whole screen with the no-config error
     * and ends the loading state, without waiting for the other list. It is posted to the UI
     * thread because it changes views.
     */
    override fun onErrorApi(tag: String, t: Throwable) {
        runOnUiThread {
            // Oculto el Layout General
            hideConfig()
            // Muestro el error de sin Configuración.
            showNoConfigAvailable()
            // Oculto el Shimmer de Loading
            hideShimmer()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Se pulsó el back del activity
            finishActivity()
        }

        // The home item is still passed to the superclass, and its result is returned unchanged.
        return super.onOptionsItemSelected(item)
    }

    private fun showShimmer() {
        // The shimmer keeps running until setHeaderForCurrentMetadata or onErrorApi hides it; the
        // list callbacks never do.
        binding.shimmerGuardados.startShimmer()
        binding.shimmerContainer.visibility = View.VISIBLE
    }

    private fun hideShimmer() {
        binding.shimmerGuardados.hideShimmer()
        binding.shimmerContainer.visibility = View.GONE
    }

    companion object {
        const val TAG = "ConfigurarAlertasActiviy"
        /**
         * Sent to MetadataService as this screen's identifier.
         */
        const val IDENTIFIER = "[ConfigurarAlertas]"
    }
}
