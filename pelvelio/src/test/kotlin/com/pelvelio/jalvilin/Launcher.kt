package com.pelvelio.jalvilin

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jalvilin.stubs.pelvelioapi.PelvelioApi
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its launcher does: the stand-in API on the host the app names, then the
 * manifest's launcher activity (under the manifest's JalvilinApp), run until [ready] holds.
 */
object Launcher {
    private var api: PelvelioApi? = null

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

    fun startApi() {
        if (api == null) api = PelvelioApi().start(443)
    }

    fun launch(ready: (Activity) -> Boolean): Activity {
        System.setProperty("java.vm.name", vmName)
        startApi()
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

    /** The views a person sees, depth first. */
    fun visibleViews(root: View): List<View> {
        if (!root.isShown) return emptyList()
        val views = mutableListOf(root)
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) views += visibleViews(root.getChildAt(i))
        return views
    }
}
