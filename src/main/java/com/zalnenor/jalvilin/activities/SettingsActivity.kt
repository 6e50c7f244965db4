/*
 * Shows the settings screen, where the user picks a screen mode and a text size for notes, and
 * opens the alert configuration dialog. onCreate inflates the layout and reads both saved choices
 * from SharedPreferencesHelper into the two rb fields. It then checks the matching radio buttons
 * and only after that attaches the radio group listeners. Each later selection is saved at once: a
 * screen mode change flags a theme change in both MainVM and preferences and applies the mode,
 * while a text size change stores an index of 0, 1 or 2.
 */
package com.zalnenor.jalvilin.activities

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zalnenor.jalvilin.databinding.ActivitySettingsBinding
import com.zalnenor.jalvilin.fragments.ConfigurarAlertasFragment
import com.zalnenor.jalvilin.helpers.AnalyticsHelper
import com.zalnenor.jalvilin.helpers.HapticHelper
import com.zalnenor.jalvilin.helpers.ScreenModeHelper
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.viewModel.MainVM

class SettingsActivity : AppCompatActivity() {

    //Instancia de ViewModel
    private val mainVM: MainVM by viewModels()

    //View Binding
    private var _binding: ActivitySettingsBinding? = null
    /**
     * Throws if read before onCreate inflates the layout, so binding may only be used after
     * inflation.
     */
    private val binding: ActivitySettingsBinding get() = _binding!!

    //Variables RadioButtons Checked
    private var rbCheckedPantalla: Int = -1
    /**
     * Both fields hold -1 until onCreate loads the saved values; -1 matches no case in
     * checkSavedRadioButtons, so it falls to the defaults there.
     */
    private var rbCheckedTamanoLetra: Int = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Habilitar el modo de borde a borde antes de establecer el contenido de la vista
        enableEdgeToEdge()

        _binding = ActivitySettingsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Manejar insets
        applyInsets()

        //Obtener Preferencias guardadas
        rbCheckedPantalla = SharedPreferencesHelper.getUserPreferenceScreenMode(this@SettingsActivity)
        rbCheckedTamanoLetra = SharedPreferencesHelper.getFontSize(this@SettingsActivity)

        //Setear Listeners
        binding.preferencesToolbar.setNavigationOnClickListener {
            // Gives haptic feedback before closing the screen from the toolbar's navigation icon.
            HapticHelper.vibrate(this)
            finish()
        }

        // The dialog is looked up by the same tag it is shown with, so repeated taps while it is
        // open do not stack a second copy. The isFinishing check keeps it from being shown on an
        // activity that is closing.
        binding.tvItemNotificaciones.setOnClickListener {
            val fragmentAlertasEnabled =
                supportFragmentManager.findFragmentByTag("ConfigurarAlertasFragment")
            if (fragmentAlertasEnabled == null) {
                val alertFragment = ConfigurarAlertasFragment()
                if (!isFinishing) alertFragment.show(
                    supportFragmentManager,
                    "ConfigurarAlertasFragment"
                )
            }
        }

        //Activar los radiobuttons guardados
        checkSavedRadioButtons()
        //Inicializar los clicks
        radioGroupsListeners()

        //Logear screen
        AnalyticsHelper.log(this@SettingsActivity, "Preferencias")
    }

    //Activar los radiobuttons guardados
    private fun checkSavedRadioButtons() {
        // Any stored value that matches none of the four ScreenModeHelper constants, including the
        // initial -1, selects the light button.
        when (rbCheckedPantalla) {
            ScreenModeHelper.LIGHT -> binding.rgModoDePantalla.check(binding.rbModoDePantallaClaro.id)
            ScreenModeHelper.DARK -> binding.rgModoDePantalla.check(binding.rbModoDePantallaOscuro.id)
            ScreenModeHelper.SYSTEM -> binding.rgModoDePantalla.check(binding.rbModoDePantallaSistema.id)
            ScreenModeHelper.AUTOMATIC -> binding.rgModoDePantalla.check(binding.rbModoDePantallaAutomatico.id)
            else -> binding.rgModoDePantalla.check(binding.rbModoDePantallaClaro.id)
        }
        // Font size is stored as an index: 0 is normal, 1 is large and 2 is very large. Any other
        // value shows normal without rewriting the preference.
        when (rbCheckedTamanoLetra) {
            0 -> binding.rgTamanoDeTextoEnNotas.check(binding.rbTamanoTextoNormal.id)
            1 -> binding.rgTamanoDeTextoEnNotas.check(binding.rbTamanoTextoGrande.id)
            2 -> binding.rgTamanoDeTextoEnNotas.check(binding.rbTamanoTextoMuyGrande.id)
            else -> binding.rgTamanoDeTextoEnNotas.check(binding.rbTamanoTextoNormal.id)
        }
    }

    //Inicializar los clicks
    private fun radioGroupsListeners() {
        // Listeners are attached after checkSavedRadioButtons, so restoring the saved state in
        // onCreate neither re-applies the theme nor re-saves the font size. Any check() made after
        // this point does fire them.
        binding.rgModoDePantalla.setOnCheckedChangeListener { _, checkedId ->
            mainVM.setThemeChange(true)
            // The change is flagged in both MainVM and preferences before the new mode is applied.
            // A checkedId that matches none of the four buttons still sets the flag but applies no
            // mode.
            SharedPreferencesHelper.setThemeChanged(this@SettingsActivity, true)
            when (checkedId) {
                binding.rbModoDePantallaClaro.id -> ScreenModeHelper.applyScreenModeLight(this@SettingsActivity)
                binding.rbModoDePantallaOscuro.id -> ScreenModeHelper.applyScreenModeDark(this@SettingsActivity)
                binding.rbModoDePantallaSistema.id -> ScreenModeHelper.applyScreenModeSystem(this@SettingsActivity)
                binding.rbModoDePantallaAutomatico.id -> ScreenModeHelper.applyScreenModeAutomatic(this@SettingsActivity) //Automatic Mode Day Night
            }
        }

        // Uses the same index mapping that checkSavedRadioButtons reads back. For example, picking
        // the large button stores 1, and the next onCreate checks that button again.
        binding.rgTamanoDeTextoEnNotas.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.rbTamanoTextoNormal.id -> SharedPreferencesHelper.setFontSize(
                    this@SettingsActivity,
                    0
                )
                binding.rbTamanoTextoGrande.id -> SharedPreferencesHelper.setFontSize(
                    this@SettingsActivity,
                    1
                )
                binding.rbTamanoTextoMuyGrande.id -> SharedPreferencesHelper.setFontSize(
                    this@SettingsActivity,
                    2
                )
            }
        }
    }

    private fun applyInsets() {
        // Pads the root by the system bar insets because edge-to-edge lets content draw behind the
        // status and navigation bars; a 24px status bar, for instance, becomes 24px of top
        // padding. Insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }
}
