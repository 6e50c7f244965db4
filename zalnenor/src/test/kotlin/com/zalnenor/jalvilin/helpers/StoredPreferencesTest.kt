package com.zalnenor.jalvilin.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.FontSize
import com.zalnenor.jalvilin.model.FontSizeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.zalnenor.jalvilin.AppTestRunner

/**
 * Values that one screen stores and another reads back through SharedPreferencesHelper.
 */
@RunWith(AppTestRunner::class)
class StoredPreferencesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun forgetConfig() {
        FirebaseDataManager.getInstance().config = null
    }

    @Test
    fun theStoredFontSizeGivesTheArticleTextSize() {
        // Nothing chosen yet: "Normal".
        assertEquals("1.0", FontSizeHelper.getFontSizeById(SharedPreferencesHelper.getFontSize(context)).size)

        SharedPreferencesHelper.setFontSize(context, 2)
        assertEquals(FontSize("Muy grande", "1.2"), FontSizeHelper.getFontSizeById(SharedPreferencesHelper.getFontSize(context)))

        // With the remote config loaded, its sizes win.
        val configured = FontSize("XL", "1.5")
        FirebaseDataManager.getInstance().config = Config(fontSize = FontSizeConfig(right = configured))
        assertEquals(configured, FontSizeHelper.getFontSizeById(SharedPreferencesHelper.getFontSize(context)))
        // An id past the three sizes reads as "Normal".
        assertEquals(FontSize("Normal", "1.0"), FontSizeHelper.getFontSizeById(3))
    }

    @Test
    fun eachReadAlertIsKeptOnce() {
        ArticleIdHelper.addIdToReadList("a1", context)
        ArticleIdHelper.addIdToReadList("a2", context)
        ArticleIdHelper.addIdToReadList("a1", context)

        assertEquals(setOf("a1", "a2"), SharedPreferencesHelper.getStringList(context, "key_read_alerts", setOf()))
    }

    @Test
    fun theStatusCallUsesTheAccountIdOnceLoggedInElseTheDeviceId() {
        // The device id as MainActivity stores it, the account id as the login stores it.
        SharedPreferencesHelper.applyValue(context, "key_device_id", "device-7")
        assertEquals("device-7", StatusHelper.getId(context))

        SharedPreferencesHelper.setAuthID(context, "auth0|42")
        assertEquals("auth0|42", StatusHelper.getId(context))
    }
}
