package com.zalnenor.jalvilin.firebase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.sun.net.httpserver.HttpServer
import com.zalnenor.jalvilin.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * A "Production" node that was read but doesn't fit the config is an error, as a node that can't
 * be read is (the app's start against the backend stand-in, up and down, is in MainActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseDataManagerTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopDatabase() {
        server.stop(0)
        FirebaseApp.getInstance().delete()
    }

    @Test
    fun aNodeThatCantBeConvertedIsAnError() {
        server.createContext("/Production.json") { exchange ->
            val body = """{"base_url":{"not":"a string"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key")
            .setDatabaseUrl("http://127.0.0.1:${server.address.port}").build()
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext<Context>(), options)

        FirebaseDataManager.getInstance().config = null // as at a process start
        var outcome = "none"
        var ended = false
        FirebaseDataManager.getInstance().initConfig({ outcome = "success" }, { outcome = "error" }, { ended = true })
        AppStart.waitFor { ended }

        assertEquals("error", outcome)
        assertNull(FirebaseDataManager.getInstance().config)
    }
}
