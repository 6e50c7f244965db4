/*
 * Covers each route into the article screen: a link tapped in a section's WebView, a deep link,
 * and the intent that a push notification carries. It also covers the walls that the backend
 * chooses by reader and count of metered reads, sharing, and the font size sheet. The companion
 * holds the article URLs that other test classes import. It also holds helpers for what cannot go
 * through the UI here: storing a sign-in, installing a browser, and asking a WebView's client
 * about a link. Each test starts through AppStart and finds the new article screen with
 * nextArticle.
 */
package com.zalnenor.jalvilin

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.provider.AuthenticationActivity
import com.google.android.material.slider.Slider
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import com.zalnenor.jalvilin.fragments.NewsFragment
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** An article, opened every way the app opens one, with the walls that the backend stand-in decides. */
@RunWith(AppTestRunner::class)
class ArticleTest {
    @get:Rule
    val backend = Backend()

    companion object {
        // The assertions expect each of these addresses to reach the WebView with ?app=true
        // appended, while sharing sends the bare address.
        const val CONGRESO = "https://www.jalvilin.com/politica/el-congreso-aprobo-la-ley-de-presupuesto.html"
        const val DOLAR = "https://www.jalvilin.com/economia/el-dolar-cerro-estable.html"
        const val FRIO = "https://www.jalvilin.com/sociedad/llega-el-frio-polar.html"
        const val PRESUPUESTO = "https://www.jalvilin.com/economia/finanzas/como-armar-un-presupuesto-familiar.html"
        const val TRASTIENDA = "https://www.jalvilin.com/politica/la-trastienda-de-la-negociacion.html"
        const val FERIA = "https://www.jalvilin.com/cultura/abre-la-feria-del-libro.html"

        /** What a sign-in leaves stored (the sign-in itself goes through Auth0). */
        fun signIn(context: Context, id: String, token: String, name: String) {
            // Writes the token, the auth id and a JSON profile. The pay wall's title starts with
            // the profile's name field.
            SharedPreferencesHelper.applyValue(context, "key_token", token)
            SharedPreferencesHelper.setAuthID(context, id)
            SharedPreferencesHelper.applyValue(context, "key_profile", """{"id":"$id","name":"$name"}""")
        }

        /** A device with a browser, which the Auth0 sign-in opens. */
        fun installBrowser() {
            // Registers a browser activity that answers VIEW intents for http and https with the
            // default and browsable categories, so the sign-in request has an activity to resolve
            // to.
            val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
            val packages = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            packages.addActivityIfNotPresent(browser)
            packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }

        /** A tap on a link of the page that the fragment's WebView shows: the WebView asks its client. */
        fun tapLink(page: Fragment, url: String) {
            val webView = AppStart.webViewIn(page.requireView())!!
            // The request claims a main-frame GET with a user gesture and no redirect, as a real
            // tap produces.
            val request = object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = mapOf<String, String>()
            }
            // The client must take the link over and return true. The new article screen comes
            // from the app handling the link, not from the WebView loading it itself.
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        }

        /** The article screen put on top after the given one, once its page loads. */
        fun nextArticle(activity: AppCompatActivity, previous: Fragment?): NewsFragment {
            // The screen must be a NewsFragment other than the previous one, and resumed, so a run
            // of articles waits for each new one instead of matching the old. A null previous
            // accepts the first article screen.
            AppStart.waitFor { AppStart.screen(activity).let { it is NewsFragment && it !== previous && it.isResumed } }
            return AppStart.screen(activity) as NewsFragment
        }

        // Null until the toolbar has a title, which is why callers poll it rather than read it
        // once.
        fun title(article: NewsFragment): String? = article.binding.toolbarNews.title?.toString()
    }

    @Test
    fun anArticleOpensFromALinkOfASectionWithItsMetadata() {
        val activity = AppStart.launch()

        tapLink(AppStart.openSection(activity, "Últimas"), CONGRESO)

        val article = nextArticle(activity, null)
        assertEquals("$CONGRESO?app=true", AppStart.loadedUrl(article))
        AppStart.waitFor { title(article) == "El Congreso aprobó la ley de presupuesto" }
        assertTrue(article.binding.bottomAppBar.menu.findItem(R.id.share).isVisible)
    }

    @Test
    fun anArticleOpensFromADeepLink() {
        // The deep link names no component, so AppStart resolves it through the manifest's intent
        // filters to the activity that handles the address.
        val activity = AppStart.start(Intent(Intent.ACTION_VIEW, Uri.parse(FERIA)))

        val article = nextArticle(activity, null)
        assertEquals("$FERIA?app=true", AppStart.loadedUrl(article))
        AppStart.waitFor { title(article) == "Abre la Feria del Libro" }
    }

    @Test
    fun anArticleOpensFromAPushNotificationsIntent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As AppFirebaseMessagingService puts it in the notification.
        val push = Intent(context, MainActivity::class.java)
            .putExtra("navigation_url", FERIA).putExtra("id", "1006").putExtra("key_from_push", "true")

        // The push intent is started directly, with no launcher step, as a cold start from a
        // notification.
        val activity = AppStart.start(push)

        val article = nextArticle(activity, null)
        assertEquals("$FERIA?app=true", AppStart.loadedUrl(article))
        AppStart.waitFor { title(article) == "Abre la Feria del Libro" }
    }

    @Test
    fun aReaderWithoutAccountIsAskedToSignInAtTheThirdMeteredArticle() {
        // The browser is installed before launch, so the sign-in that the third read triggers has
        // somewhere to go.
        installBrowser()
        val activity = AppStart.launch()
        var page: Fragment = AppStart.openSection(activity, "Últimas")
        // The device id appears only after the app starts. The server counts a reader without
        // account by it.
        AppStart.waitFor { SharedPreferencesHelper.getDeviceID(activity).isNotEmpty() }
        val device = SharedPreferencesHelper.getDeviceID(activity)
        // Drains the intents started so far, so the check below sees only those started after the
        // reads.
        AppStart.startedIntents()

        // withIndex pairs each URL with its position: after CONGRESO, at index 0, the server must
        // hold one metered read, and after FRIO, three. Each wait keeps the next tap from racing
        // the previous count.
        for ((read, url) in listOf(CONGRESO, DOLAR, FRIO).withIndex()) {
            tapLink(page, url)
            page = nextArticle(activity, page)
            AppStart.waitFor { backend.server.meteredReads(device).size == read + 1 }
        }

        val started = mutableListOf<Intent>()
        // startedIntents empties its queue on every call, so intents are gathered across all the
        // polls rather than taken from the last one only.
        AppStart.waitFor { started.addAll(AppStart.startedIntents()); started.isNotEmpty() }
        val login = started.single()
        // There must be exactly one intent, to the Auth0 authentication activity, and its
        // authorize URI must point at the login host.
        assertEquals(AuthenticationActivity::class.java.name, login.component!!.className)
        val authorize = login.getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI, Uri::class.java)!!
        assertEquals("login.newsapp.example", authorize.host)
        // The stored user status records which wall the reader met.
        assertEquals("LOGIN_WALL", SharedPreferencesHelper.getUserStatus(activity))
    }

    @Test
    fun aSignedInReaderMeetsThePayWallAfterThreeMeteredArticles() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Stores a session before launch, so the app starts signed in and counts reads by the auth
        // id.
        signIn(context, "auth0|lector-registrado", "token-lector-registrado", "Lucía")
        val activity = AppStart.launch()
        var page: Fragment = AppStart.openSection(activity, "Últimas")

        // Four articles are read, each counted on the server before the next link is tapped. The
        // wall follows the fourth.
        for ((read, url) in listOf(CONGRESO, DOLAR, FRIO, PRESUPUESTO).withIndex()) {
            tapLink(page, url)
            page = nextArticle(activity, page)
            AppStart.waitFor { backend.server.meteredReads("auth0|lector-registrado").size == read + 1 }
        }

        AppStart.waitFor { ShadowDialog.getShownDialogs().isNotEmpty() }
        // The wall is a dialog. single() also fails if a second dialog was shown.
        val wall = ShadowDialog.getShownDialogs().single()
        assertEquals("Lucía, llegaste al límite de notas gratuitas", wall.findViewById<TextView>(R.id.wallTitle).text.toString())
        assertEquals(View.VISIBLE, wall.findViewById<View>(R.id.payWall).visibility)

        // Dismissing the wall must take the reader back to the front page rather than leave the
        // article on top.
        wall.findViewById<View>(R.id.dismiss).performClick()
        AppStart.waitFor { AppStart.screen(activity) is FrontPageFragment }
    }

    @Test
    fun aSubscribersArticleShowsTheSubscriberWallToOtherReaders() {
        val activity = AppStart.launch()

        // Nobody is signed in and nothing has been read, so this one article alone brings the
        // subscriber wall.
        tapLink(AppStart.openSection(activity, "Últimas"), TRASTIENDA)

        AppStart.waitFor { ShadowDialog.getShownDialogs().isNotEmpty() }
        val wall = ShadowDialog.getShownDialogs().single()
        assertEquals(", esta nota es exclusiva para suscriptores", wall.findViewById<TextView>(R.id.wallTitle).text.toString())
        assertEquals(View.VISIBLE, wall.findViewById<View>(R.id.subscriberWall).visibility)
    }

    @Test
    fun shareSendsTheArticlesAddressWithoutTheAppParameter() {
        val activity = AppStart.launch()
        tapLink(AppStart.openSection(activity, "Últimas"), FERIA)
        val article = nextArticle(activity, null)
        AppStart.waitFor { title(article) == "Abre la Feria del Libro" }
        // Drains earlier intents, so single() below sees only the share's chooser.
        AppStart.startedIntents()

        article.binding.bottomAppBar.menu.performIdentifierAction(R.id.share, 0)

        val chooser = AppStart.startedIntents().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // EXTRA_TEXT carries the bare article URL, without the ?app=true that the WebView loaded.
        assertEquals(listOf(Intent.ACTION_SEND, FERIA), listOf(send.action, send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun theFontSizeSheetChangesTheArticlesTextZoom() {
        val activity = AppStart.launch()
        tapLink(AppStart.openSection(activity, "Últimas"), FERIA)
        val article = nextArticle(activity, null)
        // Waiting for the load makes sure the WebView exists and holds the app's initial zoom of
        // 100.
        AppStart.loadedUrl(article)
        val webView = AppStart.webViewIn(article.requireView())!!
        assertEquals(100, webView.settings.textZoom)

        article.binding.bottomAppBar.menu.performIdentifierAction(R.id.textSize, 0)
        // The sheet is taken as the latest dialog shown, since the menu action opens it.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The slider dragged to its right end.
        sheet.findViewById<Slider>(R.id.fontSizeSlider).value = 2f

        // A slider value of 2 gives a text zoom of 130 and updates the label. The stored font size
        // is the slider value itself, 2.
        AppStart.waitFor { webView.settings.textZoom == 130 }
        AppStart.waitFor { sheet.findViewById<TextView>(R.id.fontSize).text == "Muy grande" }
        assertEquals(2, SharedPreferencesHelper.getFontSize(activity))
    }
}
