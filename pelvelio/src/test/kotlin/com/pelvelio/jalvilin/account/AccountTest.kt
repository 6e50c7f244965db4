/*
 * Exercises the account screens against the PASE server from StandIns. LoginActivity and
 * AccountActivity are built through next, which creates each screen from the intent the previous
 * one started. Account holds the steps shared with PaywallTest: home, then openLogin, then login.
 * UserViewModel outlives the activities, so leave runs after every test to clear the session and
 * registration state. The forgotten-password test reads the expected captcha from the server
 * through the session cookie.
 */
package com.pelvelio.jalvilin.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.jalvilin.stubs.pase.PaseServer
import com.pelvelio.jalvilin.AppTestRunner
import com.pelvelio.jalvilin.Launcher
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.StandIns
import com.pelvelio.jalvilin.view.activity.AccountActivity
import com.pelvelio.jalvilin.view.activity.LoginActivity
import com.pelvelio.jalvilin.viewmodel.UserViewModel
import java.net.CookieHandler
import java.net.CookieManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The reader's account from the home screen's account button, against the PASE stand-in: login
 * and logout, the forgotten password behind its captcha, and a new social account completing its
 * registration.
 */
@RunWith(AppTestRunner::class)
class AccountTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()
    }

    /**
     * standIns.pase is used below to read the captcha the server expects.
     */
    @get:Rule
    val standIns = StandIns()

    /**
     * Clears the session after each test, whether or not the test logged in.
     */
    @After
    fun leave() = Account.leave()

    @Test
    fun loginWithEmailShowsTheAccountAndLogoutEndsIt() {
        val home = Account.home()
        val login = Account.openLogin(home)
        login.findViewById<EditText>(R.id.emailEditText).setText("lector@jalvilin.example")
        // A password the server rejects: the attempt must end in a toast and no session.
        login.findViewById<EditText>(R.id.passwordEditText).setText("Otra2024")
        login.findViewById<View>(R.id.loginButton).performClick()
        Launcher.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(UserViewModel.isLoggedIn())

        // The right password logs in and leads to the account screen.
        val account = Account.login(login, "lector@jalvilin.example", "Lector2024")
        // The user's data arrives after the screen opens, so the test waits for the email to fill.
        Launcher.waitUntil { account.findViewById<TextView>(R.id.emailTextView).text.isNotEmpty() }
        assertEquals("lector@jalvilin.example", account.findViewById<TextView>(R.id.emailTextView).text.toString())
        assertEquals("Lucía", account.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertTrue(UserViewModel.isLoggedIn())

        account.findViewById<View>(R.id.logoutButton).performClick()
        // Logout clears userLiveData asynchronously, and the account screen finishes.
        Launcher.waitUntil { UserViewModel.userLiveData.value == null }
        assertFalse(UserViewModel.isLoggedIn())
        assertTrue(account.isFinishing)
    }

    @Test
    fun theForgottenPasswordIsAskedForWithTheCaptchaShown() {
        val login = Account.openLogin(Account.home())

        val wrong = forgotPasswordDialog(login)
        // A captcha that does not match. send also checks that the dialog closes.
        send(wrong, "lector@jalvilin.example", "00000")
        Launcher.waitUntil { ShadowToast.getTextOfLatestToast() != null }

        val right = forgotPasswordDialog(login)
        // The server keys each captcha by this session cookie, so its value finds the answer that
        // is expected now.
        val session = (CookieHandler.getDefault() as CookieManager).cookieStore.cookies.single { it.name == PaseServer.COOKIE }.value
        send(right, "lector@jalvilin.example", standIns.pase.captcha(session)!!)
        // The test takes the captcha for this session going to null as the sign that the request
        // was accepted.
        Launcher.waitUntil { standIns.pase.captcha(session) == null }
        // The count stays at 1, from the rejected attempt, so the accepted request shows no toast.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aNewSocialAccountCompletesItsRegistration() {
        val login = Account.openLogin(Account.home())
        login.findViewById<View>(R.id.createAccountButton).performClick()
        // Creating an account is sent out as a URL and not to an app screen.
        assertEquals("https://signup.example/registration/app/register", shadowOf(login).nextStartedActivity.dataString)

        login.findViewById<View>(R.id.facebookLoginButton).performClick()
        // The social login opens the registration form with the account's email already filled.
        val form = next<AccountActivity>(login)
        assertEquals("sol@jalvilin.example", form.findViewById<TextView>(R.id.emailTextView).text.toString())
        form.findViewById<EditText>(R.id.nameEditText).setText("Sol")
        form.findViewById<EditText>(R.id.lastNameEditText).setText("Social")
        form.findViewById<Spinner>(R.id.genderSpinner).setSelection(1)
        form.findViewById<View>(R.id.birthdayButton).performClick()
        Launcher.waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // updateDate takes a zero-based month, so 6 is shown as 07 in the formatted text.
            datePicker.updateDate(1992, 6, 14)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The button shows the chosen day as day/month/year once the dialog's result is applied.
        Launcher.waitUntil { form.findViewById<TextView>(R.id.birthdayButton).text.toString() == "14/07/1992" }
        // Turning the switch on is what sets the newsletter attribute to true below.
        form.findViewById<View>(R.id.newsletterSwitch).performClick()
        form.findViewById<View>(R.id.registerButton).performClick()

        // The logout button appears once registration has finished and the form shows the account.
        Launcher.waitUntil { form.findViewById<View>(R.id.logoutButton).isShown }
        assertTrue(UserViewModel.isLoggedIn())
        assertEquals("14/07/1992", form.findViewById<TextView>(R.id.birthdayTextView).text.toString())
        assertEquals("true", UserViewModel.userLiveData.value!!.atributoMap["JALVILIN_OPT_IN_NEWSLETTER"])
        assertEquals("android", UserViewModel.userLiveData.value!!.atributoMap["ORIGEN_USUARIO"])
    }

    /**
     * Returns only once the captcha image has a drawable, since it loads after the dialog opens.
     */
    private fun forgotPasswordDialog(login: Activity): MaterialDialog {
        login.findViewById<View>(R.id.forgotPasswordButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        Launcher.waitUntil { dialog.getCustomView().findViewById<ImageView>(R.id.captchaImageView).drawable != null }
        return dialog
    }

    /**
     * Fills the email and captcha, presses the positive button, and asserts the dialog closed at
     * once, before any answer arrives.
     */
    private fun send(dialog: MaterialDialog, email: String, captcha: String) {
        dialog.getCustomView().findViewById<EditText>(R.id.emailEditTextDialog).setText(email)
        dialog.getCustomView().findViewById<EditText>(R.id.captchaEditText).setText(captcha)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertFalse(dialog.isShowing)
    }
}

/** The account steps that the account and paywall tests share. */
object Account {

    /** The home screen, once its account button shows. */
    fun home(): Activity = Launcher.launch { it.findViewById<View>(R.id.accountButton)?.isShown == true }

    /**
     * The account button starts the login screen, which next builds and checks.
     */
    fun openLogin(home: Activity): LoginActivity {
        home.findViewById<View>(R.id.accountButton).performClick()
        return next(home)
    }

    /** Signs in on the login screen, as a person types and taps; the account screen follows. */
    fun login(login: Activity, email: String, password: String): AccountActivity {
        login.findViewById<EditText>(R.id.emailEditText).setText(email)
        login.findViewById<EditText>(R.id.passwordEditText).setText(password)
        login.findViewById<View>(R.id.loginButton).performClick()
        return next(login)
    }

    /**
     * Leaves no session behind for the next test: the SDK and UserViewModel live on, as in one
     * process (Launcher closes the home screen and starts the app's other state afresh).
     */
    fun leave() = signOut()

    /** Ends the session and forgets its user, its subscription and any registration under way. */
    fun signOut() {
        // logout is called only with a session. The fields below are cleared either way.
        if (UserViewModel.isLoggedIn()) UserViewModel.logout { }
        UserViewModel.userLiveData.value = null
        UserViewModel.subscriptionLiveData.value = null
        UserViewModel.toRegister = null
        // Runs the main-thread work that logout and the value changes posted, before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The screen that [from] starts next, created as Android creates it from the intent. */
inline fun <reified T : Activity> next(from: Activity): T {
    // Captured inside the wait, because nextStartedActivity hands each intent out only once.
    var intent: Intent? = null
    Launcher.waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    // Fails if the started screen is not of type T.
    assertEquals(T::class.java.name, intent!!.component!!.className)
    // setup takes the activity through create, start and resume with the started intent. reified T
    // gives T::class.java.
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}
