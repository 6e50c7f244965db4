/*
 * Runs the login screen: email and password sign-in, Facebook and Google sign-in, a
 * forgot-password dialog with a captcha, and buttons that open signup and privacy pages. Each
 * button sends its request to UserViewModel. Results come back through that object's LiveData,
 * which observe() watches, while social-login errors come back through the errorOnSocialLogin
 * callback. showLoading and hideLoading switch the isLoggingIn flag, and back presses are refused
 * while it is set. A user arriving, or a register-screen signal, leads to showAccount, which
 * navigates to the account screen and finishes the host activity.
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
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.BackPressHandler
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.utils.isValidEmail
import com.pelvelio.jalvilin.utils.navigateToAccountFragment
import com.pelvelio.jalvilin.utils.onDone
import com.pelvelio.jalvilin.utils.showUrl
import com.pelvelio.jalvilin.viewmodel.UserViewModel

class LoginFragment : Fragment(), BackPressHandler {

    companion object {
        const val SCREEN_NAME = "Login"
        const val FROM_PAYWALL = "from_paywall"
    }

    /**
     * Set only by showLoading and cleared only by hideLoading. isBackPressAllowed reads it, so
     * leaving the screen is blocked while a request is in flight.
     */
    private var isLoggingIn = false

    /**
     * Navigation needs the view, but finish() does not. If the view is already gone, the activity
     * still closes without navigating.
     */
    private fun showAccount() {
        view?.let { fragmentView ->
            fragmentView.navigateToAccountFragment(false)
        }
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, not in onCreateView, because viewLifecycleOwner exists only once the
        // view does. The observers are then removed when the view is destroyed. If userLiveData
        // already holds a user, its observer fires at once and leaves the screen.
        observe()
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            loginWithEmail()
        }
        requireView().findViewById<TextInputEditText>(R.id.passwordEditText).onDone(::loginWithEmail)
        requireView().findViewById<Button>(R.id.facebookLoginButton).setOnClickListener {
            activity?.let { activity ->
                showLoading()
                // Success is not reported by this call's callback. Failures reach
                // errorOnSocialLogin, which hides the overlay that showLoading just put up.
                UserViewModel.loginWithFacebook(activity, ::errorOnSocialLogin)
            }
        }

        requireView().findViewById<Button>(R.id.googleLoginButton).setOnClickListener {
            activity?.let { activity ->
                showLoading()
                UserViewModel.loginWithGoogle(activity, ::errorOnSocialLogin)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.createAccountButton).setOnClickListener {
            activity?.let {
                it.showUrl(
                    "https://signup.example/registration/app/register"
                )
            }
        }
        
        requireView().findViewById<MaterialButton>(R.id.privacyPolicyButton).setOnClickListener {
            activity?.let {
                it.showUrl(
                    PreferencesHelper.linkAboutPrivacyPolicies
                )
            }
        }

        requireView().findViewById<MaterialButton>(R.id.forgotPasswordButton).setOnClickListener {
            showForgotPasswordDialog()
        }
        // Read as nullable, so a layout without a back button is skipped instead of failing.
        val backButton = requireView().findViewById<ImageButton?>(R.id.backButton)
        backButton?.let { initBackButton(it) }

        // With no arguments, or no FROM_PAYWALL key, the default false picks the social-login
        // advice header.
        if (arguments?.getBoolean(FROM_PAYWALL, false) == true) {
            requireView().findViewById<TextView>(R.id.headerTextView).setText(R.string.loginwall_message)
        } else {
            requireView().findViewById<TextView>(R.id.headerTextView).setText(R.string.social_login_advice)
        }

        AnalyticsManager.setCurrentScreen(activity, SCREEN_NAME)
    }

    /**
     * Both the overlay change and the toast are posted with runOnUiThread, so the callback may
     * arrive on any thread. A "cancel" error still hides the overlay but skips tracking and the
     * toast. Debug builds show the raw error, and other builds show a generic message.
     */
    private fun errorOnSocialLogin(error: String) {
        activity?.runOnUiThread { hideLoading() }
        if (error == "cancel") return
        UserViewModel.loginType?.let { type ->
            AnalyticsManager.trackLoginError(type, error)
        }
        activity?.runOnUiThread {
            if (BuildConfig.DEBUG_MODE) {
                Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireActivity(), R.string.error_login, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun observe() {
        // A null user only clears the overlay. A non-null one is tracked under the current
        // loginType and then leaves the screen.
        UserViewModel.userLiveData.observe(viewLifecycleOwner, Observer<UsuarioVO> { user ->
            hideLoading()
            user?.let {
                AnalyticsManager.trackUserAccountAction("login", UserViewModel.loginType)
                showAccount()
            }
        })

        UserViewModel.errorLiveData.observe(viewLifecycleOwner, Observer { error ->
            hideLoading()
            error?.let {
                if (it != "cancel") {
                    UserViewModel.loginType?.let { type ->
                        AnalyticsManager.trackLoginError(type, it)
                    }
                    Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
                }
                // LiveData hands its last value to each new observer, so without this reset the
                // same toast would show again when the view is recreated. Setting null fires this
                // observer once more, and that pass only hides the overlay.
                UserViewModel.errorLiveData.value = null
            }
        })

        UserViewModel.showRegisterScreen.observe(viewLifecycleOwner, Observer {
            hideLoading()
            if (it) {
                // Reset to false before navigating so a later subscriber does not trigger
                // showAccount again. The false update lands here too and does nothing but hide the
                // overlay.
                UserViewModel.showRegisterScreen.value = false
                showAccount()
            }
        })
    }

    /**
     * Moving focus to the overlay takes it away from the disabled fields. The views are looked up
     * as nullable, so a layout missing any of them is tolerated.
     */
    private fun showLoading() {
        isLoggingIn = true
        requireView().findViewById<TextInputEditText?>(R.id.emailEditText)?.isEnabled = false
        requireView().findViewById<TextInputEditText?>(R.id.passwordEditText)?.isEnabled = false
        requireView().findViewById<FrameLayout?>(R.id.loadingView)?.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout?>(R.id.loadingView)?.requestFocus()
    }

    private fun hideLoading() {
        isLoggingIn = false
        requireView().findViewById<TextInputEditText?>(R.id.emailEditText)?.isEnabled = true
        requireView().findViewById<TextInputEditText?>(R.id.passwordEditText)?.isEnabled = true
        requireView().findViewById<FrameLayout?>(R.id.loadingView)?.clearFocus()
        requireView().findViewById<FrameLayout?>(R.id.loadingView)?.visibility = View.GONE
    }

    private fun showForgotPasswordDialog() {
        activity?.let { activity ->
            // The dialog stays open until the entered email and captcha are accepted
            val dialog = MaterialDialog(activity)
                .title(R.string.forgot_password)
                .customView(R.layout.view_reset_password_dialog, scrollable = true)
                .noAutoDismiss()
                .positiveButton(R.string.submit, click = { dialog ->
                    val captchaEditText = dialog.getCustomView()?.findViewById<EditText>(R.id.captchaEditText)
                    val emailEditText = dialog.getCustomView()?.findViewById<EditText>(R.id.emailEditTextDialog)
                    val captcha = captchaEditText?.text?.toString()
                    val email = emailEditText?.text?.toString()
                    if (!email.isNullOrEmpty() && email.isValidEmail()) {
                        // The email is checked first. A valid email with an empty captcha marks
                        // only the captcha field, and the return leaves just this click lambda, so
                        // the dialog stays open.
                        if (captcha.isNullOrEmpty()) {
                            captchaEditText?.error = getString(R.string.field_required)
                            return@positiveButton
                        }
                        // The outcome of this request is not observed in this fragment. The dialog
                        // closes as soon as the request is sent.
                        UserViewModel.forgotPassword(email, captcha)
                        dialog.dismiss()
                    } else {
                        // Both an empty and a malformed email get the same field_required message.
                        emailEditText?.error = getString(R.string.field_required)
                    }
                })

            dialog.show()

            // Requested after show() so the custom view exists when the bitmap is set. The image
            // view is looked up when the bitmap arrives, not before.
            UserViewModel.getCaptcha { bitmap ->
                val captchaImageView = dialog.getCustomView()?.findViewById<ImageView>(R.id.captchaImageView)
                captchaImageView?.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * When validation fails, no request is sent and no overlay is shown. The only feedback is the
     * field errors set by areFieldsValid.
     */
    fun loginWithEmail() {
        if (areFieldsValid()) {
            showLoading()
            val email = requireView().findViewById<TextInputEditText>(R.id.emailEditText).text.toString().trim()
            // The email is trimmed the same way areFieldsValid checked it. The password is sent as typed.
            val password = requireView().findViewById<TextInputEditText>(R.id.passwordEditText).text.toString()
            UserViewModel.login(email, password)
        }
    }

    private fun areFieldsValid(): Boolean {
        var fieldsAreValid = true
        val emailEditText = requireView().findViewById<TextInputEditText>(R.id.emailEditText)
        // Surrounding whitespace is trimmed before the check, matching the trimmed email that
        // loginWithEmail later sends.
        if (!emailEditText.text?.trim().toString().isValidEmail()) {
            fieldsAreValid = false
            emailEditText.error = getString(R.string.invalid_email)
        }

        val passwordEditText = requireView().findViewById<TextInputEditText>(R.id.passwordEditText)
        // A whitespace-only password such as "   " trims to empty and is rejected, even though a
        // non-empty password is later sent untrimmed.
        if (passwordEditText.text?.trim().isNullOrEmpty()) {
            fieldsAreValid = false
            passwordEditText.error = getString(R.string.invalid_password)
        }

        // Both checks always run, so an invalid email and an empty password show their errors
        // together.
        return fieldsAreValid
    }

    /**
     * Returns false between showLoading and hideLoading, so a back press cannot leave while a
     * login is pending.
     */
    override fun isBackPressAllowed(): Boolean = isLoggingIn.not()

}
