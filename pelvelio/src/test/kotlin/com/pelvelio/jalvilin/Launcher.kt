package com.pelvelio.jalvilin

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jalvilin.stubs.pase.PaseServer
import com.jalvilin.stubs.pelvelioapi.PelvelioApi
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its launcher does: the manifest's launcher activity (under the manifest's
 * JalvilinApp), run until [ready] holds. The stand-ins run through the [StandIns] rule.
 */
object Launcher {
    private val vmName: String = System.getProperty("java.vm.name")

    /**
     * Retrofit hands responses to the main thread, as the app expects, only when it finds itself
     * on Dalvik. Call from @BeforeClass: OkHttp's platform is fixed first (as the JVM's), then
     * the VM is named Dalvik while Robolectric builds the app, and launch() names it back.
     */
    fun retrofitAsOnDevice() {
        Class.forName("okhttp3.internal.platform.Platform")
        System.setProperty("java.vm.name", "Dalvik")
    }

    fun launch(ready: (Activity) -> Boolean): Activity {
        System.setProperty("java.vm.name", vmName)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (!ready(activity) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The views a person sees on the screen, depth first. */
    fun visibleViews(root: View): List<View> {
        if (!root.isShown || !root.getGlobalVisibleRect(android.graphics.Rect())) return emptyList()
        val views = mutableListOf(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) views += visibleViews(root.getChildAt(i))
        return views
    }
}

/**
 * The stand-ins of the API and of the PASE server, up for each test on the hosts that the app
 * names (the test hosts file maps them to 127.0.0.1 and 127.0.0.3).
 */
class StandIns : ExternalResource() {
    val api = PelvelioApi()
    val pase = PaseServer("127.0.0.3")

    override fun before() {
        api.start(443)
        pase.start(443)
    }

    override fun after() {
        api.stop()
        pase.stop()
    }
}
