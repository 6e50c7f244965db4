package com.zalnenor.jalvilin.firebase

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * The remote config is the "Production" node of the app's database, read over HTTP from a server
 * on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseDataManagerTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var node = ""

    @Before
    fun startDatabase() {
        server.createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/Production.json"
            val body = (if (found) node else "{\"error\":\"not found\"}").toByteArray()
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val options = FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1")
            .setApiKey("key")
            .setDatabaseUrl("http://127.0.0.1:${server.address.port}")
            .build()
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext<Context>(), options)
    }

    @After
    fun stopDatabase() {
        server.stop(0)
        FirebaseApp.getInstance().delete()
        FirebaseDataManager.getInstance().config = null
    }

    /** Runs initConfig and answers "success", "error" or "none", once doOnEnd has run. */
    private fun loadConfig(): String {
        var outcome = "none"
        var ended = false
        FirebaseDataManager.getInstance().initConfig({ outcome = "success" }, { outcome = "error" }, { ended = true })
        val deadline = System.currentTimeMillis() + 10_000
        while (!ended && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("initConfig never ended", ended)
        return outcome
    }

    @Test
    fun theNodeIsReadUnderItsStoredKeys() {
        node = """{"base_url":"https://news.example","endpoint":{"get_metadata":"https://api.news.example/metadata"},
            "notifications":{"sync_time_in_seconds":60,"subscribe_always":true},"domains_whitelist":["news.example"],
            "paywall":{"title":"Subscribe","text":"Hi [nombre]"},"font_size":{"right":{"label":"XL","size":"1.5"}},
            "template":{"headers":[{"header":"Default","title":"Diario"}]}}"""

        assertEquals("success", loadConfig())
        val config = FirebaseDataManager.getInstance().config!!
        assertEquals("https://news.example", config.baseUrl)
        assertEquals("https://api.news.example/metadata", config.endpoint.getMetadata)
        assertEquals(60, config.notifications.syncTimeInSeconds)
        assertTrue(config.notifications.subscribeAlways)
        assertEquals(-1, config.notifications.defaultCount)
        assertEquals(listOf("news.example"), config.domainsWhiteList)
        assertEquals("Hi [nombre]", config.payWall.text)
        assertEquals("1.5", config.fontSize.right.size)
        assertEquals("Diario", config.template.headers.single().title)
    }

    @Test
    fun aNodeThatCantBeReadOrConvertedIsAnError() {
        node = """{"base_url":{"not":"a string"}}"""
        assertEquals("error", loadConfig())

        server.removeContext("/")
        server.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        assertEquals("error", loadConfig())
        assertNull(FirebaseDataManager.getInstance().config)
    }
}
