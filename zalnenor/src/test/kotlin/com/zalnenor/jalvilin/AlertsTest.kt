/*
 * Drives the alert features end to end, through AppStart and against the Backend rule's server. A
 * launch's background sync sets the badge flag that SharedPreferencesHelper keeps, and the inbox
 * opens from the front page's toolbar. The profile's alert settings switches change follows that
 * the server records and, at later launches, the push topics for the device's token. Pushes are
 * handed straight to the messaging service. Follows and subscriptions are polled with
 * AppStart.waitFor because the app reaches the server on background threads.
 */
package com.zalnenor.jalvilin

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.zalnenor.jalvilin.ArticleTest.Companion.CONGRESO
import com.zalnenor.jalvilin.ArticleTest.Companion.FERIA
import com.zalnenor.jalvilin.fcm.AppFirebaseMessagingService
import com.zalnenor.jalvilin.fragments.ConfigurarAlertasFragment
import com.zalnenor.jalvilin.fragments.MiPerfilFragment
import com.zalnenor.jalvilin.fragments.AlertasFragment
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Alerts: the inbox with its badge, what a reader follows with its push topics, and a push. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AlertsTest {
    /**
     * Before each test the rule starts the server. Afterwards it closes every activity that
     * AppStart opened and stops the server, so the tests here never close their last launch
     * themselves.
     */
    @get:Rule
    val backend = Backend()

    /**
     * Reads the front page fragment's private badgeDrawable field by reflection. Renaming that
     * field makes this throw NoSuchFieldException at run time, and a null value fails the cast.
     */
    private fun badge(activity: androidx.appcompat.app.AppCompatActivity): Boolean {
        val field = FrontPageFragment::class.java.getDeclaredField("badgeDrawable").apply { isAccessible = true }
        return (field.get(AppStart.frontPage(activity)) as BadgeDrawable).isVisible
    }

    @Test
    fun theSyncRaisesTheBadgeAndAnAlertOpensAndStaysRead() {
        val activity = AppStart.launch()
        // Waiting for the section tabs makes sure the front page is laid out and drawing before
        // the badge flag is polled.
        AppStart.frontPageSections(activity)
        // The sync, a second after the start, finds alerts newer than the last one seen.
        AppStart.waitFor { SharedPreferencesHelper.shouldShowAlertBadge(activity) }
        // The badge is asserted only after the activity goes behind and comes back, so the
        // assertion covers what the front page shows after it resumes.
        AppStart.sendBehind(activity)
        AppStart.bringBack(activity)
        assertEquals(true, badge(activity))

        // Opening the inbox through the toolbar's menu item must already have cleared the stored
        // badge flag by the time the inbox is on top.
        activity.findViewById<Toolbar>(R.id.toolbar_front_page).menu.performIdentifierAction(R.id.alerts, 0)
        val inbox = AppStart.waitForScreen<AlertasFragment>(activity).requireView()
        assertEquals(false, SharedPreferencesHelper.shouldShowAlertBadge(activity))
        // AppStart.tap climbs from the row's text to the nearest ancestor with a click listener.
        // The article must then load with the app parameter appended.
        AppStart.tap(AppStart.viewWithText(inbox, "El Congreso aprobó la ley de presupuesto"))
        assertEquals("$CONGRESO?app=true", AppStart.loadedUrl(ArticleTest.nextArticle(activity, null)))

        // Each back press is awaited before the next. The first returns to the inbox and the
        // second to the front page.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitForScreen<AlertasFragment>(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitForScreen<FrontPageFragment>(activity)

        // Opened again, the inbox dims the alert read.
        activity.findViewById<Toolbar>(R.id.toolbar_front_page).menu.performIdentifierAction(R.id.alerts, 0)
        val read = AppStart.viewWithText(AppStart.waitForScreen<AlertasFragment>(activity).requireView(), "El Congreso aprobó la ley de presupuesto")
        // The alpha is read on the row itself, which is the ancestor whose parent is the
        // RecyclerView, not on the text view inside it.
        assertEquals(0.35f, generateSequence(read as View) { it.parent as? View }.first { it.parent is RecyclerView }.alpha)
    }

    /** Follows or unfollows from the profile's alert settings, with the switches of those names. */
    private fun toggleFromProfile(activity: androidx.appcompat.app.AppCompatActivity, vararg names: String) {
        // The front page must be up before the profile icon is tapped.
        AppStart.frontPageSections(activity)
        Browser.tapProfileIcon(activity)
        AppStart.tap(AppStart.viewWithText(AppStart.waitForScreen<MiPerfilFragment>(activity).requireView(), "Configurar alertas"))
        val settings = AppStart.waitForScreen<ConfigurarAlertasFragment>(activity).requireView()
        for (name in names) {
            // Climbs from the name's text to the first ancestor that holds a view with id toggle,
            // then clicks that switch. Each click flips it, so the same name toggles a follow on
            // or off depending on its current state.
            generateSequence(AppStart.viewWithText(settings, name) as View) { it.parent as? View }
                .first { it.findViewById<View>(R.id.toggle) != null }.findViewById<MaterialSwitch>(R.id.toggle).performClick()
        }
    }

    @Test
    fun aFollowedAuthorAndTopicAreSubscribedAtTheNextStartAndUnsubscribedOnceUnfollowed() {
        val reader = Browser.REGISTRADA
        toggleFromProfile(Browser.launchSignedIn(reader), "Ana Pérez", "Cultura")
        // Follows are kept as two sets on the server, authors and topics, keyed by the reader's
        // id, so both are polled together.
        AppStart.waitFor {
            backend.server.follows("authors", reader.id) == setOf("autor-ana-perez") && backend.server.follows("topics", reader.id) == setOf("tema-cultura")
        }
        // The token is read once. Both later launches are checked against the server's
        // subscriptions for this same token.
        val token = FirebaseMessaging.getInstance().token.result
        AppStart.closeAll()

        val again = AppStart.launch()
        // Only a fresh launch subscribes. The followed author and topic join the topic that stays
        // subscribed in both checks.
        AppStart.waitFor { backend.server.topics(token) == setOf("autor-ana-perez", "tema-cultura", "ultimas-noticias") }
        toggleFromProfile(again, "Ana Pérez")
        // The unfollow reaches the server right away. The topic subscription is checked only at
        // the following launch.
        AppStart.waitFor { backend.server.follows("authors", reader.id).isEmpty() }
        AppStart.closeAll()

        AppStart.launch()
        AppStart.waitFor { backend.server.topics(token) == setOf("tema-cultura", "ultimas-noticias") }
    }

    @Test
    fun aPushPostsItsNotificationWhichOpensItsOwnArticle() {
        // The service is built by Robolectric and fed messages directly, before any activity
        // exists.
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage(mapOf("navigation_url" to CONGRESO, "id" to "1001"), RemoteMessage.Notification("El Congreso aprobó", "Presupuesto"))
        )
        // This is a second push with its own id and URL. Afterwards exactly one notification is
        // posted, and it is this one's, so it takes the place of the first.
        service.onMessageReceived(
            RemoteMessage(mapOf("navigation_url" to FERIA, "id" to "1006"), RemoteMessage.Notification("Abre la Feria del Libro", "Entrada libre"))
        )
        val activity = AppStart.launch()
        AppStart.frontPageSections(activity)
        val notifications = activity.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("Abre la Feria del Libro", notification.extras.getString(Notification.EXTRA_TITLE))

        // Delivers the notification's content intent to the running activity, as a tap on it
        // would. The article that opens is the second push's URL with the app parameter.
        AppStart.deliver(shadowOf(notification.contentIntent).savedIntent)
        assertEquals("$FERIA?app=true", AppStart.loadedUrl(ArticleTest.nextArticle(activity, null)))
    }
}
