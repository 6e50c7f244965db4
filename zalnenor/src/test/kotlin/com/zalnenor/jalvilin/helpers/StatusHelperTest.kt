/*
 * Sets FirebaseDataManager's config directly and the stored status through
 * SharedPreferencesHelper, then asks StatusHelper which element ids should show. The config is
 * shared singleton state, so forgetConfig clears it after each test.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalnenor.jalvilin.AppTestRunner
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.Elements
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** What the configuration's elements show for the stored status. */
@RunWith(AppTestRunner::class)
class StatusHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun forgetConfig() {
        FirebaseDataManager.getInstance().config = null
    }

    /**
     * Keeps, in the given order, the ids for which shouldShow is true.
     */
    private fun shown(vararg ids: String) = ids.filter { StatusHelper.shouldShow(it, context) }

    @Test
    fun anElementShowsForTheStatusesItNamesAndForEveryoneWhenItSaysSo() {
        FirebaseDataManager.getInstance().config = Config(elements = listOf(
            Elements("paywall", mutableListOf("PAY_WALL")),
            Elements("profile_alertas", mutableListOf("ALWAYS")),
            Elements("profile_app_info", mutableListOf("ANDROID")),
            Elements("highlight", mutableListOf("7.8")),
            Elements("profile_logout", mutableListOf("LOGGED_IN", "LOGGED_IN_WITH_SUBSCRIPTION"))
        ))
        val ids = arrayOf("paywall", "PROFILE_ALERTAS", "profile_app_info", "highlight", "profile_logout", "unknown")

        SharedPreferencesHelper.setUserStatus(context, "pay_wall")
        // With the status stored as lower-case pay_wall, paywall still shows, and the id
        // PROFILE_ALERTAS matches profile_alertas; the ALWAYS, ANDROID and 7.8 entries show for
        // both statuses, and unknown never shows.
        assertEquals(listOf("paywall", "PROFILE_ALERTAS", "profile_app_info", "highlight"), shown(*ids))
        SharedPreferencesHelper.setUserStatus(context, "LOGGED_IN_WITH_SUBSCRIPTION")
        assertEquals(listOf("PROFILE_ALERTAS", "profile_app_info", "highlight", "profile_logout"), shown(*ids))
    }

    @Test
    fun placeholdersShowWhenKnownAndNothingShowsWithoutElements() {
        FirebaseDataManager.getInstance().config = Config(elements = listOf(Elements("paywall", mutableListOf("PAY_WALL"))))
        // [Alertas] shows and [Nada] does not, though neither is in the elements list, as long as
        // that list is not empty.
        assertEquals(listOf("[Alertas]"), shown("[Alertas]", "[Nada]"))

        // An empty elements list, or no config at all, hides everything, bracketed ids included.
        FirebaseDataManager.getInstance().config = Config(elements = listOf())
        assertEquals(listOf<String>(), shown("[Alertas]"))
        FirebaseDataManager.getInstance().config = null
        assertEquals(listOf<String>(), shown("[Alertas]"))
    }

    @Test
    fun aForcedLoginNamesTheExactStatus() {
        SharedPreferencesHelper.setUserStatus(context, "NOT_LOGGED_IN")

        // shouldShowForStatus matches the stored status exactly: lower-case not_logged_in fails
        // where shouldShow above ignored case, and an empty list shows nothing.
        assertEquals(true, StatusHelper.shouldShowForStatus(listOf("LOGGED_IN", "NOT_LOGGED_IN"), context))
        assertEquals(false, StatusHelper.shouldShowForStatus(listOf("not_logged_in"), context))
        assertEquals(false, StatusHelper.shouldShowForStatus(listOf(), context))
    }
}
