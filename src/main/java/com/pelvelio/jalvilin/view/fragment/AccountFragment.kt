/*
 * Shows one layout either as a read-only account page or as an editable registration form,
 * depending on whether UserViewModel.toRegister is set. onViewCreated subscribes to
 * UserViewModel's shared error and user LiveData and to MainViewModel's network status, then wires
 * the click listeners. Every non-null user emission calls checkRegisterUser again, which swaps
 * text views for editable fields. Registering copies the form and three opt-in switches into
 * toRegister, shows a loading overlay and calls finishRegister; the overlay goes away when an
 * error or a non-null user arrives. Stopping the fragment finishes the hosting activity.
 */
package com.pelvelio.jalvilin.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jalvilin.pase.modelo.integracion.enumerados.GeneroUsuarioAbreviaturaGigyaEnum
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.utils.loadCircleWithBorderImage
import com.pelvelio.jalvilin.utils.toDate
import com.pelvelio.jalvilin.utils.toString
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.viewmodel.MainViewModel
import com.pelvelio.jalvilin.viewmodel.UserViewModel
import java.util.HashMap

class AccountFragment : Fragment() {

    companion object {
        /**
         * Argument key read in onCreate that controls whether checkRefreshUser may ask
         * UserViewModel to update the user.
         */
        const val UPDATE_USER = "update_user"
        private const val FORMAT_DATE_TO_DISPLAY = "dd/MM/yyyy"
        /**
         * Stored birthdays use this pattern and are converted to FORMAT_DATE_TO_DISPLAY for the
         * screen, so a stored 1990-05-21 shows as 21/05/1990.
         */
        private const val FORMAT_DATE_PASE_LIBRARY = "yyyy-MM-dd"
        /**
         * Opt-in attribute keys in the user's attribute map; their values are the strings "true"
         * or "false", written by register and read back by the user observer.
         */
        private const val INFORMATION_KEY = "JALVILIN_OPT_IN"
        private const val NEWSLETTER_KEY = "JALVILIN_OPT_IN_NEWSLETTER"
        private const val CONTEST_KEY = "JALVILIN_OPT_IN_CONCURSOS"
        /**
         * Extra attribute that register always adds to the opt-in map, with the value "android".
         */
        private const val ORIGEN_USUARIO = "ORIGEN_USUARIO"
        private const val ORIGEN_USUARIO_VALUE = "android"
        private const val SCREEN_NAME = "Account"

        /**
         * Gender codes compared against user.genero; any other non-empty code sets the gender text
         * to null.
         */
        private const val FEMININE = "f"
        private const val MASCULINE = "m"
    }

    /**
     * True unless the arguments explicitly pass false for UPDATE_USER.
     */
    private var updateUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or the key is missing, the value falls back to true.
        updateUser = arguments?.getBoolean(UPDATE_USER, true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the loading overlay whenever this observer fires. A null value means the error has
        // already been handled. The value "cancel" skips the analytics call and the toast but is
        // still cleared.
        UserViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            hideLoading()
            if (it != null) {
                if  (it != "cancel") {
                    UserViewModel.loginType?.let { loginType ->
                        AnalyticsManager.trackLoginError(loginType, it)
                    }
                    Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                }
                // Resetting to null stops LiveData from delivering the same error again when this
                // view re-subscribes.
                UserViewModel.errorLiveData.value = null
            }
        })
        // A null user is ignored entirely, so the loading overlay stays visible until a real user
        // or an error arrives.
        UserViewModel.userLiveData.observe(viewLifecycleOwner, Observer { user ->
            user?.let {
                hideLoading()
                // Runs before the fields are filled so the visible views match the current
                // toRegister state.
                checkRegisterUser()
                requireView().findViewById<TextView>(R.id.emailTextView).text = it.email
                requireView().findViewById<TextView>(R.id.nameTextView).text = it.nombre
                requireView().findViewById<TextView>(R.id.lastNameTextView).text = it.apellido
                // A null or empty gender leaves the previous text in place rather than clearing
                // it.
                it.genero?.takeIf { string -> string.isNotEmpty() }?.let { _ ->
                    val genderValue = when (it.genero) {
                        FEMININE -> getString(R.string.femenino)
                        MASCULINE -> getString(R.string.masculino)
                        else -> null
                    }
                    requireView().findViewById<TextView>(R.id.genderTextView).text = genderValue
                }
                // Shows nothing when the birth date is missing or cannot be parsed with the stored
                // pattern, because each step is null-safe.
                requireView().findViewById<TextView>(R.id.birthdayTextView).text =
                    it.fechaNacimiento?.toDate(FORMAT_DATE_PASE_LIBRARY)?.toString(FORMAT_DATE_TO_DISPLAY)
                requireView().findViewById<ImageView>(R.id.avatarImageView)
                    .loadCircleWithBorderImage(it.fotoURL, R.drawable.ic_menu_avatar)

                // Each opt-in counts as on only when its attribute is exactly "true". A missing
                // map, a missing key or any other value counts as off and shows the close icon.
                val information = it.atributoMap?.get(INFORMATION_KEY) == true.toString()
                val newsletter = it.atributoMap?.get(NEWSLETTER_KEY) == true.toString()
                val contest = it.atributoMap?.get(CONTEST_KEY) == true.toString()

                requireView().findViewById<ImageView>(R.id.informationImageView)
                    .setImageResource(if (information) R.drawable.ic_check else R.drawable.ic_close)
                requireView().findViewById<ImageView>(R.id.newsletterImageView)
                    .setImageResource(if (newsletter) R.drawable.ic_check else R.drawable.ic_close)
                requireView().findViewById<ImageView>(R.id.contestImageView)
                    .setImageResource(if (contest) R.drawable.ic_check else R.drawable.ic_close)
            }
        })
        // logout reports through its callback: a non-null message is shown as a toast, and null
        // means success, which is tracked and then closes the screen through back navigation.
        requireView().findViewById<TextView>(R.id.logoutButton).setOnClickListener {
            UserViewModel.logout { errorMessage ->
                errorMessage?.let {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
                } ?: run {
                    AnalyticsManager.trackUserAccountAction("logout")
                    activity?.onBackPressed()
                }
            }
        }
        // The picked date is written to toRegister in the stored pattern, which is what
        // invalidData checks, and shown on the button in the display pattern. When toRegister is
        // null, only the button text changes.
        requireView().findViewById<Button>(R.id.birthdayButton).setOnClickListener {
            val fragment = DatePickerFragment()
            fragment.callback = { birthDay ->
                UserViewModel.toRegister?.fechaNacimiento = birthDay.toString(FORMAT_DATE_PASE_LIBRARY)
                (requireView().findViewById<Button>(R.id.birthdayButton)).text =
                    birthDay.toString(FORMAT_DATE_TO_DISPLAY)
            }
            fragment.show(requireActivity().supportFragmentManager, "datePicker")
        }

        (requireView().findViewById<View>(R.id.back) as? ImageButton)?.let { initBackButton(it) }
        // Sets the initial mode before any user emission, so the form is correct even if
        // userLiveData never emits.
        checkRegisterUser()
        requireView().findViewById<Button>(R.id.registerButton).setOnClickListener {
            register()
        }
        requireView().findViewById<Button>(R.id.retryButton).setOnClickListener {
            checkRefreshUser()
        }
        // Each network status change retries the refresh. If networkStatusLiveData is null, no
        // observer is added.
        MainViewModel.networkStatusLiveData?.observe(viewLifecycleOwner, Observer {
            checkRefreshUser()
        })
        AnalyticsManager.setCurrentScreen(activity, SCREEN_NAME)
    }

    /**
     * Returns true at the first failing field after showing its toast. The checks run in order:
     * name, last name, gender, then birthday. Spinner position 0 is treated as nothing selected.
     * The birthday is read from toRegister, not from the button text.
     */
    private fun invalidData(): Boolean {
        val name = requireView().findViewById<EditText>(R.id.nameEditText)
        if (name.text.isNullOrEmpty()) {
            Toast.makeText(activity, R.string.field_required_name, Toast.LENGTH_SHORT).show()
            return true
        }
        val lastName = requireView().findViewById<EditText>(R.id.lastNameEditText)
        if (lastName.text.isNullOrEmpty()) {
            Toast.makeText(activity, R.string.field_required_last_name, Toast.LENGTH_SHORT).show()
            return true
        }
        val genero = requireView().findViewById<Spinner>(R.id.genderSpinner)
        if (genero.selectedItemPosition == 0) {
            Toast.makeText(activity, R.string.field_required_gender, Toast.LENGTH_SHORT).show()
            return true
        }
        if (UserViewModel.toRegister?.fechaNacimiento.isNullOrEmpty()) {
            Toast.makeText(activity, R.string.field_required_birthday, Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * Writes the form into toRegister only after validation passes. Each write is skipped if
     * toRegister is null.
     */
    private fun register() {
        if (invalidData()) {
            return
        }
        UserViewModel.toRegister?.nombre = requireView().findViewById<EditText>(R.id.nameEditText).text.toString()
        UserViewModel.toRegister?.apellido = requireView().findViewById<EditText>(R.id.lastNameEditText).text.toString()

        val genero = requireView().findViewById<Spinner>(R.id.genderSpinner)
        // Only positions 1 and 2 set a gender; position 0 never gets here because invalidData
        // rejects it.
        when (genero.selectedItemPosition) {
            1 -> UserViewModel.toRegister?.genero = GeneroUsuarioAbreviaturaGigyaEnum.FEMENINO.abreviaturaGigya
            2 -> UserViewModel.toRegister?.genero = GeneroUsuarioAbreviaturaGigyaEnum.MASCULINO.abreviaturaGigya
        }
        // A fresh map replaces toRegister's whole atributoMap, so only these four entries are
        // sent.
        val optIns = HashMap<String, String>()
        optIns[INFORMATION_KEY] =
            (if (requireView().findViewById<SwitchCompat>(R.id.informationSwitch).isChecked) true else false).toString()
        optIns[NEWSLETTER_KEY] =
            (if (requireView().findViewById<SwitchCompat>(R.id.newsletterSwitch).isChecked) true else false).toString()
        optIns[CONTEST_KEY] =
            (if (requireView().findViewById<SwitchCompat>(R.id.contestSwitch).isChecked) true else false).toString()
        optIns[ORIGEN_USUARIO] = ORIGEN_USUARIO_VALUE
        UserViewModel.toRegister?.atributoMap = optIns

        // The overlay stays up until the error or user observer hides it.
        showLoading()
        UserViewModel.finishRegister()
    }

    /**
     * When toRegister is null, the account mode is shown: read-only text, opt-in icons and logout.
     * Otherwise the registration mode is shown: edit fields, switches, the register button, and
     * values prefilled from toRegister. Both branches set the same views, so calling this again
     * fully switches mode.
     */
    private fun checkRegisterUser() {
        if (UserViewModel.toRegister == null) {
            requireView().findViewById<Spinner>(R.id.genderSpinner).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.lastNameEditText).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.nameEditText).visibility = View.GONE
            requireView().findViewById<Button>(R.id.birthdayButton).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.genderTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.nameTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.lastNameTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.birthdayTextView).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.avatarImageView).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.registerButton).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.my_account)
            // Clears leftover form input so a later switch back to registration does not show
            // stale text.
            requireView().findViewById<EditText>(R.id.nameEditText).setText(null)
            requireView().findViewById<EditText>(R.id.lastNameEditText).setText(null)
            requireView().findViewById<TextView>(R.id.logoutButton).visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(R.id.informationSwitch).visibility = View.GONE
            requireView().findViewById<SwitchCompat>(R.id.newsletterSwitch).visibility = View.GONE
            requireView().findViewById<SwitchCompat>(R.id.contestSwitch).visibility = View.GONE
            // The switches are also made non-clickable while hidden in account mode.
            requireView().findViewById<SwitchCompat>(R.id.informationSwitch).isClickable = false
            requireView().findViewById<SwitchCompat>(R.id.newsletterSwitch).isClickable = false
            requireView().findViewById<SwitchCompat>(R.id.contestSwitch).isClickable = false
            requireView().findViewById<ImageView>(R.id.informationImageView).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.newsletterImageView).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.contestImageView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.logoutButton).visibility = View.GONE
            requireView().findViewById<Spinner>(R.id.genderSpinner).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.lastNameEditText).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.nameEditText).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.birthdayButton).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.genderTextView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.nameTextView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.lastNameTextView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.birthdayTextView).visibility = View.GONE
            requireView().findViewById<Button>(R.id.registerButton).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.registro)
            requireView().findViewById<SwitchCompat>(R.id.informationSwitch).visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(R.id.newsletterSwitch).visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(R.id.contestSwitch).visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(R.id.informationSwitch).isClickable = true
            requireView().findViewById<SwitchCompat>(R.id.newsletterSwitch).isClickable = true
            requireView().findViewById<SwitchCompat>(R.id.contestSwitch).isClickable = true
            requireView().findViewById<ImageView>(R.id.informationImageView).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.newsletterImageView).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.contestImageView).visibility = View.GONE
            // Prefills the form from toRegister, so values already collected there appear for
            // editing.
            requireView().findViewById<EditText>(R.id.nameEditText).setText(
                UserViewModel.toRegister?.nombre)
            requireView().findViewById<EditText>(R.id.lastNameEditText).setText(
                UserViewModel.toRegister?.apellido)
            requireView().findViewById<TextView>(R.id.emailTextView).text =
                UserViewModel.toRegister?.email
            // The birthday button keeps its current label when toRegister has no date.
            UserViewModel.toRegister?.fechaNacimiento?.let {
                requireView().findViewById<Button>(R.id.birthdayButton).text =
                    it.toDate(FORMAT_DATE_PASE_LIBRARY)?.toString(FORMAT_DATE_TO_DISPLAY)
            }
            requireView().findViewById<ImageView>(R.id.avatarImageView)
                .loadCircleWithBorderImage(UserViewModel.toRegister?.fotoURL, R.drawable.ic_menu_avatar)
        }
    }

    /**
     * A missing network status counts as connected. When online, it shows the loading overlay if
     * there is neither a user nor registration data yet. When offline, logout is disabled; with no
     * user loaded the content is replaced by the no-internet view, and otherwise the loaded
     * account stays visible.
     */
    private fun isConnected(): Boolean {
        val isConnected = MainViewModel.networkStatusLiveData?.value?.isConnected ?: true
        if (isConnected) {
            if (UserViewModel.userLiveData.value == null &&
                UserViewModel.toRegister == null) {
                showLoading()
            }
            requireView().findViewById<TextView>(R.id.logoutButton).isEnabled = true
            requireView().findViewById<TextView>(R.id.logoutButton).visibility =
                if (UserViewModel.toRegister == null) View.VISIBLE else View.GONE
            requireView().findViewById<ScrollView>(R.id.accountContainer).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.noInternetContainerAccount).visibility = View.GONE
            return true
        }
        requireView().findViewById<TextView>(R.id.logoutButton).isEnabled = false
        if (UserViewModel.userLiveData.value == null) {
            requireView().findViewById<ScrollView>(R.id.accountContainer).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.logoutButton).visibility = View.GONE
            requireView().findViewById<View>(R.id.noInternetContainerAccount).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ScrollView>(R.id.accountContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.logoutButton).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.noInternetContainerAccount).visibility = View.GONE
        }
        return false
    }

    /**
     * isConnected runs first and updates the views even when updateUser is false. The refresh is
     * requested only when both are true. context!! throws if the fragment is no longer attached.
     */
    private fun checkRefreshUser() {
        if (isConnected() && updateUser) {
            UserViewModel.tryUpdateUser(context!!)
        }
    }

    /**
     * Any stop, including the app going to the background, resets registrationAskedByUser and
     * finishes the activity, so returning to the app does not come back to this screen.
     */
    override fun onStop() {
        UserViewModel.registrationAskedByUser = false
        activity?.finish()
        super.onStop()
    }

    /**
     * Disables the register button while the overlay is visible so the form cannot be submitted
     * twice, and gives the overlay focus.
     */
    private fun showLoading() {
        requireView().findViewById<Button>(R.id.registerButton)?.isEnabled = false
        requireView().findViewById<FrameLayout>(R.id.loadingView)?.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.loadingView)?.requestFocus()
    }

    /**
     * Reverses showLoading. It is called from both observers, so it may run when the overlay is
     * already hidden.
     */
    private fun hideLoading() {
        requireView().findViewById<Button>(R.id.registerButton)?.isEnabled = true
        requireView().findViewById<FrameLayout>(R.id.loadingView)?.clearFocus()
        requireView().findViewById<FrameLayout>(R.id.loadingView)?.visibility = View.GONE
    }
}
