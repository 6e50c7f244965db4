/*
 * Exercises the MasterActivity-based screens by starting each activity from an explicit intent
 * through AppStart, with SplashActivity first loading the configuration and handing on a
 * MasterActivity intent. Intents the app asks to start are collected into started and consumed in
 * order by next, which checks each one's target class, so a test can follow the app from screen to
 * screen. atProcessStart resets the configuration and navigation stack as a fresh process would,
 * and offlineScreen calls it again to imitate a restart. Signed-in tests store the reader through
 * signIn before the configuration is loaded.
 */
package com.zalnenor.jalvilin

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalnenor.jalvilin.activities.AlertasActivity
import com.zalnenor.jalvilin.activities.ConfigurarAlertasActivity
import com.zalnenor.jalvilin.activities.GuardadosActivity
import com.zalnenor.jalvilin.activities.MasterActivity
import com.zalnenor.jalvilin.activities.MiPerfilActivity
import com.zalnenor.jalvilin.activities.PreferenciasActivity
import com.zalnenor.jalvilin.activities.SplashActivity
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.fragments.ErrorDialogFragment
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.menu.Item
import com.zalnenor.jalvilin.navigation.NavigationController
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The MasterActivity generation of screens, each started by an explicit intent as Android starts
 * it, against the backend stand-in, on a phone that shows the whole profile menu and lets the app
 * post notifications. SplashActivity loads the configuration that they read.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class OlderScreensTest {
    @get:Rule
    val backend = Backend()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Intents reported by AppStart.startedIntents that next has not consumed yet, oldest first.
     */
    private val started = mutableListOf<Intent>()

    companion object {
        // The same id as Browser.REGISTRADA; the server's follows and bookmarks are checked under
        // it.
        const val READER = "auth0|lector-registrado"

        // Stores the session through ArticleTest.signIn and adds the key_profile JSON from which
        // the profile screen shows e-mail and initials.
        fun signIn(context: Context) {
            ArticleTest.signIn(context, READER, "token-lector-registrado", "Lucía")
            SharedPreferencesHelper.applyValue(context, "key_profile",
                """{"id":"$READER","name":"Lucía","familyName":"Romero","email":"registrado@jalvilin.example"}""")
        }
    }

    @Before
    fun atProcessStart() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FirebaseDataManager.getInstance().config = null
        NavigationController.getInstance().clearNavStack()
    }

    /** SplashActivity loads the configuration and asks for the home level, with its own extras. */
    private fun configuration(extras: Intent = Intent()): Intent {
        // The extras are copied onto the SplashActivity intent, so values such as navigation_url
        // and key_from_push reach the app as they would from a notification.
        AppStart.start(Intent(context, SplashActivity::class.java).putExtras(extras))
        return next(MasterActivity::class.java)
    }

    /** The next intent that the app asked Android to start, which names that activity. */
    private fun next(activity: Class<*>): Intent {
        // Each poll appends what startedIntents returns until at least one intent is queued; any
        // others stay queued for later calls.
        AppStart.waitFor { started += AppStart.startedIntents(); started.isNotEmpty() }
        assertEquals(activity.name, started.first().component!!.className)
        return started.removeAt(0)
    }

    private fun title(activity: AppCompatActivity) = activity.findViewById<Toolbar>(R.id.toolbar)?.title?.toString()

    /** The pager's page at that position, once it is shown. */
    private fun page(activity: AppCompatActivity, position: Int): Fragment {
        // The tag follows the android:switcher:<pager id>:<position> form that
        // FragmentPagerAdapter gives its pages.
        val tag = "android:switcher:${R.id.mainPager}:$position"
        AppStart.waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag(tag)!!
    }

    private fun row(list: RecyclerView, text: String): View {
        // The search waits for the adapter to have rows, as the list fills only after its data
        // arrives.
        AppStart.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return AppStart.viewWithText(list, text)
    }

    @Test
    fun theHomeLevelShowsTheServedDrawerAndOpensSectionsAndADetailLevel() {
        val home = AppStart.start(configuration())

        AppStart.waitFor { title(home) == "Jalvilin" }
        val drawer = home.findViewById<ExpandableListView>(R.id.expandableList)
        AppStart.waitFor { drawer.expandableListAdapter != null }
        val sections = drawer.expandableListAdapter
        // The drawer's groups are the served menu items, read back through getGroup as Item names.
        assertEquals(listOf("Política", "Economía", "Sociedad", "Cultura"), (0 until sections.groupCount).map { (sections.getGroup(it) as Item).name })
        assertEquals("https://www.jalvilin.com?app=true", AppStart.loadedUrl(page(home, 0)))

        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        tabs.selectedItemId = tabs.menu.children.single { it.title == "Exclusivo" }.itemId
        // Selecting Exclusivo shows the pager page at position 2, which loads the exclusivo path.
        assertEquals("https://www.jalvilin.com/exclusivo?app=true", AppStart.loadedUrl(page(home, 2)))

        (drawer.parent.parent as DrawerLayout).openDrawer(GravityCompat.START, false)
        // With the drawer opened without animation, tapping Política starts a MasterActivity one
        // level deeper, so the position becomes 1; Back finishes it and the position returns to 0.
        AppStart.tap(AppStart.viewWithText(drawer, "Política"))
        val section = AppStart.start(next(MasterActivity::class.java))
        assertEquals(1, NavigationController.getInstance().getCurrentPosition())
        AppStart.waitFor { title(section) == "Política" }
        assertEquals("https://www.jalvilin.com/politica?app=true", AppStart.loadedUrl(page(section, 0)))

        section.onBackPressedDispatcher.onBackPressed()
        assertTrue(section.isFinishing)
        assertEquals(0, NavigationController.getInstance().getCurrentPosition())
    }

    @Test
    fun theAlertsListOpensAnAlertAndTheFollowedAuthorsAlertsJoinIt() {
        signIn(context)
        configuration()
        val alerts = AppStart.start(Intent(context, AlertasActivity::class.java))
        val list = alerts.findViewById<RecyclerView>(R.id.listaAlertas)

        AppStart.tap(row(list, "El Congreso aprobó la ley de presupuesto"))
        // Opening an alert leaves the list at its two served alerts.
        assertEquals(ArticleTest.CONGRESO, next(MasterActivity::class.java).getStringExtra("navigation_url"))
        assertEquals(2, list.adapter!!.itemCount)

        alerts.findViewById<View>(R.id.configurar).performClick()
        val configure = AppStart.start(next(ConfigurarAlertasActivity::class.java))
        // The toggle sits beside the author's name, so it is searched in the name view's parent.
        val author = row(configure.findViewById(R.id.recyclerAutores), "Ana Pérez").parent as View
        author.findViewById<View>(R.id.toggle).performClick()
        // The follow is sent to the server; the authors set for the reader then holds only that
        // author's id.
        AppStart.waitFor { backend.server.follows("authors", READER) == setOf("autor-ana-perez") }

        val again = AppStart.start(Intent(context, AlertasActivity::class.java))
        // A new AlertasActivity lists three alerts once the followed author's alert has joined the
        // two before.
        AppStart.waitFor { again.findViewById<RecyclerView>(R.id.listaAlertas).adapter?.itemCount == 3 }
    }

    /** The app starts again without a network: the offline screen that MasterActivity shows. */
    private fun offlineScreen(): View {
        // Closing every activity and rerunning atProcessStart makes the next start behave like a
        // new process before the network is switched off.
        AppStart.closeAll()
        atProcessStart()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val offline = AppStart.start(Intent(context, MasterActivity::class.java))
        // MasterActivity without a network shows ErrorDialogFragment, whose view holds the offline
        // text and button.
        AppStart.waitFor { offline.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG)?.isResumed == true }
        return offline.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG)!!.requireView()
    }

    @Test
    fun aSavedArticleIsListedAndReadOfflineFromTheNetworkErrorScreen() {
        // A signed-out reader has nothing to read offline.
        val signedOut = offlineScreen()
        assertEquals(context.getString(R.string.error_internet_go_offline_no_saved), signedOut.findViewById<TextView>(R.id.textoOffline).text.toString())
        assertFalse(signedOut.findViewById<View>(R.id.botonOffline).isEnabled)
        AppStart.closeAll()
        // Connectivity comes back before signing in, so the configuration and the article can
        // load.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(true)

        signIn(context)
        // These push extras make the configuration step lead to the article, so the next
        // MasterActivity intent is the article screen.
        val push = Intent().putExtra("navigation_url", ArticleTest.FERIA).putExtra("key_from_push", "true")
        AppStart.start(configuration(push))
        val article = AppStart.start(next(MasterActivity::class.java))
        // The toolbar is put in once the page's metadata has come.
        AppStart.waitFor { title(article) == "Abre la Feria del Libro" && article.findViewById<Toolbar>(R.id.toolbar)?.menu?.findItem(R.id.save)?.isVisible == true }
        val toolbar = article.findViewById<Toolbar>(R.id.toolbar)
        // The save action stores the article locally, which the offline path needs later, and
        // sends a bookmark to the server.
        toolbar.menu.performIdentifierAction(R.id.save, 0)
        AppStart.waitFor { DataSharedPreferencesManager.hasDataInPreferences(context) }
        assertEquals(listOf(ArticleTest.FERIA), backend.server.bookmarks(READER))

        val saved = AppStart.start(Intent(context, GuardadosActivity::class.java))
        AppStart.tap(row(saved.findViewById(R.id.listaNotas), "Abre la Feria del Libro"))
        assertEquals(ArticleTest.FERIA, next(MasterActivity::class.java).getStringExtra("navigation_url"))

        // With a saved article the offline button now leads to GuardadosActivity; the article then
        // opens from local data, loaded into the WebView through loadDataWithBaseURL.
        offlineScreen().findViewById<View>(R.id.botonOffline).performClick()
        val offlineSaved = AppStart.start(next(GuardadosActivity::class.java))
        AppStart.tap(row(offlineSaved.findViewById(R.id.listaNotas), "Abre la Feria del Libro"))
        val reading = AppStart.start(next(MasterActivity::class.java))
        val webView = AppStart.webViewIn(page(reading, 0).requireView())!!
        AppStart.waitFor { shadowOf(webView).lastLoadDataWithBaseURL?.data?.contains("<h1>Abre la Feria del Libro</h1>") == true }
    }

    @Test
    fun theProfileShowsTheReaderAndTheSectionsOfTheirStatus() {
        signIn(context)
        configuration()
        val profile = AppStart.start(Intent(context, MiPerfilActivity::class.java))

        AppStart.waitFor { profile.findViewById<TextView>(R.id.textoMail).text.toString() == "registrado@jalvilin.example" }
        // The initials are the first letters of name and familyName in key_profile.
        assertEquals("LR", profile.findViewById<TextView>(R.id.textoIniciales).text.toString())
        assertTrue(profile.findViewById<View>(R.id.botonSuscribirse).isShown)
        // Each profile menu row starts its own activity; next checks the class and consumes the
        // intent.
        AppStart.tap(AppStart.viewWithText(profile.findViewById(R.id.recyclerMenues), "Notas guardadas"))
        next(GuardadosActivity::class.java)
        AppStart.tap(AppStart.viewWithText(profile.findViewById(R.id.recyclerMenues), "Configurar alertas"))
        next(ConfigurarAlertasActivity::class.java)
    }

    @Test
    fun thePreferencesKeepTheTextSizeAndApplyTheScreenMode() {
        configuration()
        val preferences = AppStart.start(Intent(context, PreferenciasActivity::class.java))

        preferences.findViewById<View>(R.id.rb_tamano_texto_grande).performClick()
        assertEquals(1, SharedPreferencesHelper.getFontSize(context))
        preferences.findViewById<View>(R.id.tv_item_notificaciones).performClick()
        next(ConfigurarAlertasActivity::class.java)

        // The dark option changes the default night mode, which can recreate the activity, so the
        // light option is looked up in AppStart.current() instead of the earlier preferences
        // reference.
        preferences.findViewById<View>(R.id.rb_modo_de_pantalla_oscuro).performClick()
        AppStart.waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        AppStart.current().findViewById<View>(R.id.rb_modo_de_pantalla_claro).performClick()
        AppStart.waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
    }
}
