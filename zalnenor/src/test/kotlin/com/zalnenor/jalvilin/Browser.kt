package com.zalnenor.jalvilin

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsService
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.provider.AuthenticationActivity
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf

/**
 * The device's browser and the reader in it, where the Auth0 sign-in and sign-out take place: the
 * page that the app opens, its login form posted with the reader's e-mail and password, and the
 * redirect back to the app, which Android hands to the app's RedirectActivity.
 */
object Browser {
    class Reader(val email: String, val password: String, val id: String)

    val REGISTRADA = Reader("registrado@jalvilin.example", "Lectora2025", "auth0|lector-registrado")
    val SUSCRIPTOR = Reader("suscriptor@jalvilin.example", "Lector2025", "auth0|lector-suscriptor")
    val BLOQUEADA = Reader("bloqueado@jalvilin.example", "Lectora2025", "auth0|lector-bloqueado")

    /** A browser on the device, which the Auth0 sign-in opens; it binds no Custom Tabs service. */
    fun install() {
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val packages = shadowOf(application.packageManager)
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * The app started from its icon on a device with a browser, and the reader signed in from the
     * profile icon; once the app knows the reader's status.
     */
    fun launchSignedIn(reader: Reader): AppCompatActivity {
        install()
        val activity = AppStart.launch()
        AppStart.frontPageSections(activity)
        tapProfileIcon(activity)
        answer(reader)
        AppStart.waitFor { SharedPreferencesHelper.getAuthID(activity) == reader.id && SharedPreferencesHelper.getUserStatus(activity) != "NOT_LOGGED_IN" }
        return activity
    }

    fun tapProfileIcon(activity: AppCompatActivity) {
        activity.findViewById<Toolbar>(R.id.toolbar_front_page).menu.findItem(R.id.profile).actionView!!.performClick()
    }

    /**
     * The page that the app's Auth0 login or logout opens, answered: a login form is posted with
     * the reader's credentials; where the page sends the browser back to the app, Android starts
     * the app's activity for that link.
     */
    fun answer(reader: Reader? = null) {
        val login = AppStart.open(waitForStarted { it.component?.className == AuthenticationActivity::class.java.name })
        val page = waitForStarted { it.action == Intent.ACTION_VIEW && it.data?.host == "login.newsapp.example" }.data!!
        AppStart.sendBehind(login)
        val back = load(page, null)
            ?: load(page, "username=" + URLEncoder.encode(reader!!.email, "UTF-8") + "&password=" + URLEncoder.encode(reader.password, "UTF-8"))
        AppStart.open(Intent(Intent.ACTION_VIEW, Uri.parse(back!!)))
        // RedirectActivity hands the result on to the running login screen.
        AppStart.deliver(waitForStarted { it.component?.className == AuthenticationActivity::class.java.name })
    }

    /** Loads a page, or posts a form to it: where it redirects to, else null for a page shown. */
    private fun load(page: Uri, form: String?): String? {
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        check(connection.responseCode in listOf(200, 302)) { "${connection.responseCode} for $page" }
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    /** The first intent that the app asks the system to start and that matches, once it did. */
    fun waitForStarted(matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        AppStart.waitFor {
            found = AppStart.startedIntents().firstOrNull(matches)
            found != null
        }
        return found!!
    }
}
