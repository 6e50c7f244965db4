/*
 * Drives the home screen from its launcher activity. It checks a drawer section swapping in its
 * own tabs and lists, and the tab order screen reordering and restoring the home tabs. It also
 * checks settings, the force-update dialog, the offline banner and a push opening an article. Each
 * test launches afresh, enters child screens with Launcher.next and leaves them with
 * Launcher.back. It waits on the looper with waitUntil or waitFor rather than asserting at once.
 * The title constants are shared with the other test classes.
 */
package com.pelvelio.jalvilin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.firebase.messaging.RemoteMessage
import com.pelvelio.jalvilin.utils.JalvilinMessagingService
import com.pelvelio.jalvilin.view.activity.NewsDetailActivity
import com.pelvelio.jalvilin.view.activity.SettingsActivity
import com.pelvelio.jalvilin.view.activity.TabOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** The home screen's jobs: drawer and tabs, their order, settings, force update, offline, push. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class HomeScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()

        /**
         * Article titles expected in the lists; ArticleScreensTest and NewsListsTest reuse them.
         */
        const val CONGRESO = "El Congreso aprueba el presupuesto del año próximo"
        const val GOBERNADORES = "Los gobernadores se reúnen para discutir la reforma fiscal"
        const val INFLACION = "La inflación de noviembre fue la más baja del año"
        const val EXPORTACIONES = "Las exportaciones crecieron un 12% en el trimestre"
        const val CLASICO = "El equipo local ganó el clásico y es puntero"
    }

    @get:Rule
    val standIns = StandIns()

    /**
     * The home is ready once the tab bar has any names, which the drawer and tab taps rely on.
     */
    private fun start() = Launcher.launch { Screens.tabNames(it).isNotEmpty() }

    @Test
    fun aDrawerSectionOpensItsTabsAndEachTabItsList() {
        val activity = start()
        Screens.tapDrawerItem(activity, "Secciones")
        Screens.tapDrawerItem(activity, "Política")

        Launcher.waitUntil("the section's tabs") { Screens.tabNames(activity) == listOf("Política", "Economía", "Deportes", "Opinión") }
        Launcher.waitFor("the politics list", listOf(CONGRESO, GOBERNADORES)) { Screens.listTitles(activity) }
        // The toolbar keeps the drawer entry's name, not the selected tab's.
        assertEquals("Secciones", activity.findViewById<TextView>(R.id.titleTextView).text.toString())

        Screens.selectTab(activity, "Economía")
        // The ViewPager must reach index 1, the second tab, before that page's list is read.
        Launcher.waitFor("the economy page", 1) { activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem }
        Launcher.waitFor("the economy list", listOf(INFLACION, EXPORTACIONES)) { Screens.pageTitles(activity, "economia") }
    }

    @Test
    fun draggingATabInTheTabOrderScreenReordersTheHomeTabs() {
        val activity = start()
        Screens.tapDrawerItem(activity, "Configuración")
        val settings = Launcher.next()
        assertTrue(settings is SettingsActivity)
        settings.findViewById<View>(R.id.tabOrderButton).performClick()
        val tabOrder = Launcher.next()
        assertTrue(tabOrder is TabOrderActivity)

        val list = tabOrder.findViewById<RecyclerView>(R.id.tabList)
        // Rows are read by child position, so all four must be laid out first.
        Launcher.waitUntil("the tab rows") { list.childCount == 4 }
        assertEquals(listOf("Inicio", "Últimas", "Más leídas", "Favoritos"), (0 until 4).map { Screens.textsIn(list.getChildAt(it)).first() })
        // After a two-row drag the first two rows are expected to swap, not Inicio to land third.
        drag(list, from = 0, rows = 2)
        Launcher.waitUntil("the new order") { (0 until 4).map { Screens.textsIn(list.getChildAt(it)).first() } == listOf("Últimas", "Inicio", "Más leídas", "Favoritos") }
        // Once the order differs from the first one, restore must be enabled.
        assertTrue(tabOrder.findViewById<View>(R.id.restoreTabOrderButton).isEnabled)

        // Two backs close tab order and then settings, returning to the home, which must pick up
        // the new order.
        Launcher.back()
        Launcher.back()
        Launcher.waitFor("the home tabs in the new order", listOf("Últimas", "Inicio", "Más leídas", "Favoritos")) { Screens.tabNames(activity) }

        Screens.tapDrawerItem(activity, "Configuración")
        Launcher.next().findViewById<View>(R.id.tabOrderButton).performClick()
        // Restore is tapped on a freshly opened tab order screen; backing out twice must bring
        // back the first order.
        Launcher.next().findViewById<View>(R.id.restoreTabOrderButton).performClick()
        Launcher.back()
        Launcher.back()
        Launcher.waitFor("the server's order", listOf("Inicio", "Últimas", "Más leídas", "Favoritos")) { Screens.tabNames(activity) }
    }

    /** Drags row [from] by its handle down a distance of [rows] rows and lets go, as a finger would. */
    private fun drag(list: RecyclerView, from: Int, rows: Int) {
        val row = list.getChildAt(from)
        val handle = row.findViewById<View>(R.id.dragIcon)
        // Both positions are in window coordinates; their difference places the handle in the
        // list's own coordinates, which dispatchTouchEvent expects.
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        // Touches the handle's centre. Example: handle at window x 380, list at x 0, width 48
        // gives x 404.
        val x = at[0] - origin[0] + handle.width / 2f
        var y = at[1] - origin[1] + handle.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Four moves per row, each a quarter row high, so rows = 2 makes 8 moves. Each move is 20
        // ms later and gets a looper pass, so the list handles every step.
        repeat(rows * 4) {
            y += row.height / 4f
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * (it + 1), MotionEvent.ACTION_MOVE, x, y, 0))
            Launcher.waitUntil { true }
        }
        // The finger lifts at the last y, with an event time after every move.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y, 0))
        // A real sleep and then a looper pass give the list time to settle after the drop.
        Thread.sleep(400)
        Launcher.waitUntil { true }
    }

    @Test
    fun settingsShowTheVersionAndSendTheReaderToTheSystemNotificationSettings() {
        val activity = start()
        Screens.tapDrawerItem(activity, "Configuración")
        val settings = Launcher.next()
        // One looper pass lets the settings screen bind before its texts are read.
        Launcher.waitUntil { true }
        assertTrue(Screens.allTexts(settings).any { it.startsWith("Versión 1.0 (1)") })
        val switch = settings.findViewById<SwitchCompat>(R.id.notificationsSwitch)
        assertTrue(switch.isChecked)

        // The tap leaves the switch checked and opens a dialog instead.
        switch.performClick()
        Launcher.waitUntil { true }
        assertTrue("the switch follows the system, not the tap", switch.isChecked)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The dialog's positive button starts the system's notification settings for this package;
        // the application's shadow records that start.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(settings.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun anInstalledVersionOlderThanTheParamsMinimumGetsTheForceUpdateDialog() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The installed versionName becomes 0.9 before launch, so start runs with that version.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "0.9"
        val activity = start()
        Launcher.waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Screens.textsIn(dialog.view).contains("Nueva versión"))
        val update = dialog.getActionButton(WhichButton.POSITIVE)
        assertEquals("Actualizar", update.text.toString())
        update.performClick()
        Launcher.waitUntil { true }
        val intent = shadowOf(activity).nextStartedActivity
        // Update opens the store page through a market URI for the app's package.
        assertEquals("market://details?id=com.pelvelio.jalvilin", intent.dataString)
    }

    @Test
    fun losingTheNetworkShowsTheOfflineBannerAndRegainingItHidesIt() {
        val activity = start()
        val banner = activity.findViewById<View>(R.id.noInternetContainer)
        assertEquals(View.GONE, banner.visibility)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))

        // Robolectric reports no connectivity change by itself, so the test clears the active
        // network and broadcasts CONNECTIVITY_ACTION by hand.
        connectivity.setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        // isShown needs the banner and all its parents visible, which is stricter than the
        // banner's own visibility.
        Launcher.waitUntil("the offline banner") { banner.isShown }

        // A connected Wi-Fi network followed by a broadcast without EXTRA_NO_CONNECTIVITY must
        // hide the banner again.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
        Launcher.waitUntil("the banner to go") { !banner.isShown }
    }

    @Test
    fun aPushNotificationOpensItsArticle() {
        // Robolectric builds and creates the service, which is then handed a message whose data
        // carries id-nota 1003.
        val service = Robolectric.setupService(JalvilinMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("news@fcm").addData("id-nota", "1003").build())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        // The notification's PendingIntent keeps the intents it would send; the last one is what a
        // tap delivers.
        val tap = shadowOf(notification.contentIntent).savedIntents.last()

        // Launches the tapped intent with a ready check that always holds; Launcher.next then
        // builds the activity it starts, which must be the article.
        Launcher.launch(tap) { true }
        val detail = Launcher.next()
        assertTrue(detail is NewsDetailActivity)
        Launcher.waitUntil("the pushed article") { Screens.texts(detail, R.id.titleTextView).contains(CLASICO) }
    }
}
