/*
 * Shows a preferences screen where the user picks a screen mode and a note text size, and can open
 * the alert and section customization screens. When the view is created, the stored screen mode
 * and font size are read into two int fields. initViews then binds the views, wires the click
 * listeners, checks the saved radio buttons, and only after that attaches the change listeners.
 * That order matters because checking a radio button fires its group's change listener. Attaching
 * the listeners first would rewrite the preferences and reapply the theme every time the screen
 * opens.
 */
package com.zalnenor.jalvilin.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.activities.SectionsCustomizeActivity
import com.zalnenor.jalvilin.adapters.IAlertsDialog
import com.zalnenor.jalvilin.databinding.FragmentPreferenciasBinding
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.ExtensionFunctions

class PreferenciasFragment : Fragment(), IAlertsDialog {

    private lateinit var tvItemSecciones: TextView
    private lateinit var tvItemNotificaciones: TextView
    private lateinit var rgModoPantalla: RadioGroup
    private lateinit var rgTamanoTextoNotas: RadioGroup
    private var rbCheckedPantalla = 0
    private lateinit var rbPantallaClaro: RadioButton
    private lateinit var rbPantallaOscuro: RadioButton
    private lateinit var rbPantallaSistema: RadioButton
    private lateinit var rbPantallaAutomatico: RadioButton
    private lateinit var rbTamanoTextoNormal: RadioButton
    private lateinit var rbTamanoTextoGrande: RadioButton
    private lateinit var rbTamanoTextoMuyGrande: RadioButton
    private var rbCheckedTamanoLetra: Int = 0
    /**
     * Set in onViewCreated. onResume and every listener read it, so because it is lateinit, using
     * it before onViewCreated has run throws.
     */
    private lateinit var context: Context
    private lateinit var binding: FragmentPreferenciasBinding

    companion object {
        const val TAG = "PreferenciasActivity"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentPreferenciasBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null && isAdded)
            context = requireContext()
        else
            MainActivity()

        // Both values must be loaded before initViews, because checkSavedRadioButtons reads these
        // fields to choose which buttons to check.
        rbCheckedPantalla = SharedPreferencesHelper.getUserPreferenceScreenMode(context)
        rbCheckedTamanoLetra = SharedPreferencesHelper.getFontSize(context)
        initViews()
        // The toolbar's back arrow gives haptic feedback, then pops this fragment off the parent
        // fragment manager's back stack.
        binding.preferencesToolbar.setNavigationOnClickListener {
            HapticHelper.vibrate(context)
            parentFragmentManager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first creation, so the screen name is logged each
        // time the fragment returns to the foreground.
        AnalyticsHelper.log(context, "Preferencias")
    }

    private fun initViews() {
        tvItemSecciones = binding.tvItemSecciones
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
            with(ExtensionFunctions) {
                // The alert configuration is shown as a dialog through an ExtensionFunctions
                // extension, with this fragment as the receiver.
                this@PreferenciasFragment.showDialogByThisFragment(ConfigurarAlertasFragment())
            }
        }

        tvItemSecciones.setOnClickListener {
            // Section customization is reached through NavigationController with a new activity
            // instance, not through this fragment's manager.
            NavigationController.getInstance()
                .navigateTo(context, SectionsCustomizeActivity())
        }

        checkSavedRadioButtons()
        radioGroupsListeners()
    }

    /**
     * An unknown stored mode, such as 7, falls to else and shows Light as checked. Nothing is
     * written, because the listeners are not attached yet.
     */
    private fun checkSavedRadioButtons() {
        // Screen mode: 0 light, 1 dark, 2 system, 3 automatic
        when (rbCheckedPantalla) {
            ScreenModeHelper.LIGHT -> rgModoPantalla.check(rbPantallaClaro.id)
            ScreenModeHelper.DARK -> rgModoPantalla.check(rbPantallaOscuro.id)
            ScreenModeHelper.SYSTEM -> rgModoPantalla.check(rbPantallaSistema.id)
            ScreenModeHelper.AUTOMATIC -> rgModoPantalla.check(rbPantallaAutomatico.id)
            else -> rgModoPantalla.check(rbPantallaClaro.id)
        }

        // Font size is stored as the codes 0, 1 or 2, the same ones the listener writes. Any other
        // value shows Normal as checked and leaves the stored value as it is.
        when (rbCheckedTamanoLetra) {
            0 -> rgTamanoTextoNotas.check(rbTamanoTextoNormal.id)
            1 -> rgTamanoTextoNotas.check(rbTamanoTextoGrande.id)
            2 -> rgTamanoTextoNotas.check(rbTamanoTextoMuyGrande.id)
            else -> rgTamanoTextoNotas.check(rbTamanoTextoNormal.id)
        }
    }

    private fun radioGroupsListeners() {
        // Before any theme is applied, this sets the theme-changed flag and saves the tag of the
        // fragment in mainFragmentContainer, or an empty string if it has no tag. An id that
        // matches no button still sets the flag and saves the tag.
        rgModoPantalla.setOnCheckedChangeListener { _, id ->
            SharedPreferencesHelper.setThemeChanged(context, true)
            if (activity != null) {
                val fragment =
                    parentFragmentManager.findFragmentById(R.id.mainFragmentContainer)
                fragment?.let {
                    SharedPreferencesHelper.saveLastFragmentTag(
                        context,
                        fragment.tag ?: ""
                    )
                }
            }
            when (id) {
                rbPantallaClaro.id -> ScreenModeHelper.applyScreenModeLight(context)
                rbPantallaOscuro.id -> ScreenModeHelper.applyScreenModeDark(context)
                rbPantallaSistema.id -> ScreenModeHelper.applyScreenModeSystem(context)
                rbPantallaAutomatico.id -> ScreenModeHelper.applyScreenModeAutomatic(context)
            }
        }
        // Each selection writes its code at once, and checkSavedRadioButtons reads those codes
        // back the next time the view is created.
        rgTamanoTextoNotas.setOnCheckedChangeListener { _, id ->
            when (id) {
                rbTamanoTextoNormal.id -> SharedPreferencesHelper.setFontSize(context, 0)
                rbTamanoTextoGrande.id -> SharedPreferencesHelper.setFontSize(context, 1)
                rbTamanoTextoMuyGrande.id -> SharedPreferencesHelper.setFontSize(context, 2)
            }
        }
    }

    /**
     * Required by IAlertsDialog and left empty here.
     */
    override fun onDismissAndGetAlerts() {}
}
