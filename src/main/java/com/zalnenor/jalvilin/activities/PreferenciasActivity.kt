/*
 * Shows a preferences screen where the user picks a screen mode and a note text size, both read
 * from and saved through SharedPreferencesHelper. onCreate starts a shimmer, asks MetadataService
 * for header metadata, loads the saved choices, binds the views and checks the matching radio
 * buttons before attaching the change listeners. The metadata callbacks build the toolbar from the
 * received or the default Metadata and hide the shimmer, while a general API error only hides the
 * shimmer. The system back button and the toolbar back arrow both go through
 * NavigationController.goBack, and the activity finishes itself when that returns false.
 */
package com.zalnenor.jalvilin.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.api.metadata.MetadataPresenter
import com.zalnenor.jalvilin.api.metadata.MetadataService
import com.zalnenor.jalvilin.components.toolbar.ToolbarFactory
import com.zalnenor.jalvilin.databinding.ActivityPreferenciasBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.MetadataHelper
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.ToolbarHelper
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.navigation.NavigationController
import com.google.android.material.appbar.MaterialToolbar

/**
 * Implements MetadataPresenter so that MetadataService can report back through the
 * onSuccessGetMetadata, onErrorGetMetadata, onErrorApi and onTimeOutMetadata callbacks.
 */
class PreferenciasActivity : AppCompatActivity(), MetadataPresenter {
    companion object {
        const val TAG = "PreferenciasActivity"
        /**
         * Passed to MetadataService to choose which metadata is requested for this screen.
         */
        const val IDENTIFIER = "[Preferencias]"
    }

    private lateinit var binding: ActivityPreferenciasBinding

    private var metadata: Metadata? = null
    private var toolbarFactory: ToolbarFactory? = null
    private var toolbar: MaterialToolbar? = null

    private lateinit var loadingLayout: ConstraintLayout
    private lateinit var tvItemNotificaciones: TextView
    private lateinit var rgModoPantalla: RadioGroup
    private lateinit var rgTamanoTextoNotas: RadioGroup
    private lateinit var rbPantallaClaro: RadioButton
    private lateinit var rbPantallaOscuro: RadioButton
    private lateinit var rbPantallaSistema: RadioButton
    private lateinit var rbPantallaAutomatico: RadioButton
    private lateinit var rbTamanoTextoNormal: RadioButton
    private lateinit var rbTamanoTextoGrande: RadioButton
    private lateinit var rbTamanoTextoMuyGrande: RadioButton

    /**
     * Saved screen mode, compared against the ScreenModeHelper constants in
     * checkSavedRadioButtons.
     */
    private var rbCheckedPantalla: Int = 0
    /**
     * Saved note text size index: 0 is normal, 1 is large and 2 is very large, and any other value
     * is shown as normal.
     */
    private var rbCheckedTamanoLetra: Int = 0

    /**
     * Length of the fade in hideLoading, taken from the platform's medium animation time.
     */
    private var animDuration: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.log(this, "Preferencias")

        binding = ActivityPreferenciasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The shimmer stays visible until one of the metadata callbacks hides it, so it can
        // outlast onCreate.
        showShimmer()
        getMetadata()
        animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime)


        // Read before initViews because checkSavedRadioButtons relies on these two fields.
        rbCheckedPantalla = SharedPreferencesHelper.getUserPreferenceScreenMode(this)
        rbCheckedTamanoLetra = SharedPreferencesHelper.getFontSize(this)

        initViews()

        // Fades out the loading overlay as soon as the views are bound, without waiting for
        // metadata.
        hideLoading()
        setupOnBackPressed()
    }

    private fun initViews() {
        loadingLayout = binding.loadingLayout

        tvItemNotificaciones = binding.tvItemNotificaciones

        rgModoPantalla = binding.rgModoDePantalla
        rgTamanoTextoNotas = binding.rgTamanoDeTextoEnNotas
        rbPantallaClaro = binding.rbModoDePantallaClaro
        rbPantallaOscuro = binding.rbModoDePantallaOscuro
        rbPantallaSistema = binding.rbModoDePantallaSistema
        rbPantallaAutomatico = binding.rbModoDePantallaAutomatico
        rbTamanoTextoNormal = binding.rbTamanoTextoNormal
        rbTamanoTextoGrande = binding.rbTamanoTextoGrande
        rbTamanoTextoMuyGrande = binding.rbTamanoTextoMuyGrande

        tvItemNotificaciones.setOnClickListener {
            NavigationController.getInstance()
                .navigateTo(this, ConfigurarAlertasActivity())
        }

        // Buttons are checked before the listeners are attached, so restoring the saved state does
        // not clear the nav stack or write preferences again.
        checkSavedRadioButtons()
        radioGroupsListeners()
    }

    private fun checkSavedRadioButtons() {
        // MODO PANTALLA
        when (rbCheckedPantalla) {
            ScreenModeHelper.LIGHT -> {
                rgModoPantalla.check(rbPantallaClaro.id)
            }

            ScreenModeHelper.DARK -> {
                rgModoPantalla.check(rbPantallaOscuro.id)
            }

            ScreenModeHelper.SYSTEM -> {
                rgModoPantalla.check(rbPantallaSistema.id)
            }

            ScreenModeHelper.AUTOMATIC -> {
                rgModoPantalla.check(rbPantallaAutomatico.id)
            }

            else -> {
                // An unknown stored value only shows the light button as checked and does not
                // change the stored preference.
                rgModoPantalla.check(rbPantallaClaro.id)
            }
        }

        // TAMAÑO DE LETRA
        when (rbCheckedTamanoLetra) {
            0 -> {
                rgTamanoTextoNotas.check(rbTamanoTextoNormal.id)
            }

            1 -> {
                rgTamanoTextoNotas.check(rbTamanoTextoGrande.id)
            }

            2 -> {
                rgTamanoTextoNotas.check(rbTamanoTextoMuyGrande.id)
            }

            else -> {
                rgTamanoTextoNotas.check(rbTamanoTextoNormal.id)
            }
        }
    }

    private fun radioGroupsListeners() {
        // Runs on every user change: it clears the navigation stack and sets the theme-changed
        // flag before applying the chosen mode.
        rgModoPantalla.setOnCheckedChangeListener { _, checkedId ->
            // Limpiar el stack y preferencia
            NavigationController.getInstance().clearNavStack()
            SharedPreferencesHelper.setThemeChanged(this, true)

            // Modo de pantalla
            if (checkedId == rbPantallaClaro.id) {
                ScreenModeHelper.applyScreenModeLight(this)
            } else if (checkedId == rbPantallaOscuro.id) {
                ScreenModeHelper.applyScreenModeDark(this)
            } else if (checkedId == rbPantallaSistema.id) {
                ScreenModeHelper.applyScreenModeSystem(this)
            } else if (checkedId == rbPantallaAutomatico.id) {
                ScreenModeHelper.applyScreenModeAutomatic(this)
            }
        }

        // Saves the index that checkSavedRadioButtons reads back, so choosing rbTamanoTextoGrande
        // stores 1 and checks that button again on the next visit. An unmatched id saves nothing.
        rgTamanoTextoNotas.setOnCheckedChangeListener { _, checkedId ->
            // Tamaño del texto en las notas
            when (checkedId) {
                rbTamanoTextoNormal.id -> {
                    SharedPreferencesHelper.setFontSize(this, 0)
                }
                rbTamanoTextoGrande.id -> {
                    SharedPreferencesHelper.setFontSize(this, 1)
                }
                rbTamanoTextoMuyGrande.id -> {
                    SharedPreferencesHelper.setFontSize(this, 2)
                }
            }
        }
    }

    private fun hideLoading() {
        // Fades the overlay to alpha 0 and sets it to GONE only when the animation ends, so it
        // stops taking layout space after the fade.
        loadingLayout.animate().alpha(0.0f)
            .setDuration(animDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    loadingLayout.visibility = View.GONE
                }
            })
    }

    private fun setHeaderForCurrentMetadata() {
        // While metadata is null nothing happens, and the shimmer stays visible.
        if (metadata != null) {
            metadata?.let {
                toolbarFactory = ToolbarFactory(this, it)
                // toolbar must be assigned here, because setNavigationIcon and
                // setToolbarClickListeners dereference it with !!.
                toolbar = toolbarFactory!!.getToolbar()
                setSupportActionBar(toolbar)
                // The app bar is cleared before the new toolbar view is added, so a second call
                // replaces the header instead of stacking a second one.
                binding.appBarLayout.removeAllViews()
                binding.appBarLayout.addView(toolbarFactory!!.getToolbarView())

                setNavigationIcon()

                // Toolbar actions
                setToolbarClickListeners()

                // Analytics
                AnalyticsHelper.log(this, it)

                hideShimmer()
            }
        }
    }

    private fun setNavigationIcon() {
        toolbar!!.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_round_arrow_back_24,
            theme
        )
    }

    private fun setToolbarClickListeners() {
        toolbar!!.setNavigationOnClickListener {
            // The back arrow behaves like the system back button.
            finishActivity()
        }

        // The logo view can be null, and then it gets no click listener.
        val toolbarLogoIcon = ToolbarHelper.getToolbarLogoIcon(toolbar!!)
        toolbarLogoIcon?.setOnClickListener {
            // Tapping the logo pops the navigation stack instead of going back one screen.
            NavigationController.getInstance().popNavStack(this)
        }
    }

    private fun finishActivity() {
        // goBack returns false when there is nowhere to go back to, and only then is the activity
        // finished directly.
        val goBackResult = NavigationController.getInstance().goBack(this)
        if (!goBackResult) {
            super.finish() // En caso de no poder volver atrás
        }
    }

    private fun getMetadata() {
        MetadataService(IDENTIFIER, this).getMetadata()
    }

    override fun onSuccessGetMetadata(metadata: Metadata) {
        this.metadata = metadata
        setHeaderForCurrentMetadata()
    }

    /**
     * Logs the message if there is one, falls back to the default metadata and builds the header
     * through runOnUiThread, so the view changes are posted to the main thread.
     */
    override fun onErrorGetMetadata(t: Throwable) {
        t.localizedMessage?.let {
            Log.e("API_Metadata", it)
        }
        metadata = MetadataHelper.getDefaultMetadata(this)
        runOnUiThread { setHeaderForCurrentMetadata() }
    }

    /**
     * Only hides the shimmer, so no toolbar is built and the header stays empty.
     */
    override fun onErrorApi(tag: String, t: Throwable) {
        runOnUiThread {
            hideShimmer()
        }
        t.localizedMessage?.let {
            Log.e("MasterActivity", it)
        }
    }

    /**
     * Uses the default metadata like the error path but builds the header directly, without
     * runOnUiThread.
     */
    override fun onTimeOutMetadata() {
        metadata = MetadataHelper.getDefaultMetadata(this)
        setHeaderForCurrentMetadata()
    }

    private fun showShimmer() {
        binding.shimmerGuardados.startShimmer()
        binding.shimmerContainer.visibility = View.VISIBLE
    }

    private fun hideShimmer() {
        binding.shimmerGuardados.hideShimmer()
        binding.shimmerContainer.visibility = View.GONE
    }

    private fun setupOnBackPressed() {
        // Enabled from the start, so every back press goes through finishActivity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishActivity()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }
}
