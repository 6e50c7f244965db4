package com.pelvelio.jalvilin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jalvilin.stubs.pase.PaseServer
import com.jalvilin.stubs.pelvelioapi.PelvelioApi
import com.pelvelio.jalvilin.viewmodel.MainViewModel
import com.pelvelio.jalvilin.viewmodel.NewsDetailsViewModel
import io.objectbox.BoxStore
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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

    /** ObjectBox serves its native library for a host JVM on x86-64 only; elsewhere (Arm) the app has no store. */
    private val storeServed = System.getProperty("os.arch") in setOf("amd64", "x86_64")

    /** The app's store: every test class has one where ObjectBox serves its native library, and none elsewhere. */
    fun store(app: JalvilinApp): BoxStore? =
        app.boxStore.also { assertEquals("a store on ${System.getProperty("os.arch")}", storeServed, it != null) }

    fun launch(given: Intent? = null, ready: (Activity) -> Boolean): Activity {
        System.setProperty("java.vm.name", vmName)
        freshProcess()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = given ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        shown.clear()
        val controller = Robolectric.buildActivity(launcher, intent).setup()
        shown.addLast(controller)
        val activity = controller.get()
        waitUntil { ready(activity) }
        return activity
    }

    /** Runs the main looper (and the app's background work) until [done] holds, or fails after 20 s. */
    fun waitUntil(what: String = "the screen to settle", done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until [actual] gives [expected], and fails showing what it gave last. */
    fun <T> waitFor(what: String, expected: T, actual: () -> T) {
        try {
            waitUntil(what) { actual() == expected }
        } catch (e: AssertionError) {
            throw AssertionError("Timed out waiting for $what: expected $expected, was ${actual()}")
        }
    }

    /**
     * Ends the test as the app's process would end: the app's background work comes back, the
     * screens close and stop observing the app's state, and the store closes.
     */
    fun finish() {
        val until = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > until }
        shown.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        shown.clear()
        ApplicationProvider.getApplicationContext<JalvilinApp>().boxStore?.run {
            close()
            deleteAllFiles()
        }
    }

    private val shown = ArrayDeque<ActivityController<out Activity>>()

    /**
     * The activity that the app started last, created and resumed as Android would, while the
     * one it covers is paused and stopped.
     */
    fun next(): Activity {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            ?: throw AssertionError("No activity was started")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        shown.lastOrNull()?.pause()?.stop()
        val controller = Robolectric.buildActivity(type, intent).setup()
        shown.addLast(controller)
        return controller.get()
    }

    /** Leaves the top activity, as the back key does, and returns to the one below. */
    fun back(): Activity {
        shown.removeLast().pause().stop().destroy()
        val below = shown.last().restart().resume()
        waitUntil { true }
        return below.get()
    }

    /**
     * The app's singletons live as long as its process; Robolectric keeps them between tests, so
     * each launch starts them as a new process would.
     */
    private fun freshProcess() {
        MainViewModel.navigationLiveData.value = null
        MainViewModel.currentItemLiveData.value = null
        MainViewModel.changeOrderLiveData.value = null
        MainViewModel.failedNavigationLiveData.value = null
        MainViewModel.dialogLiveData.value = null
        MainViewModel.networkStatusLiveData = null
        MainViewModel.tabs = null
        MainViewModel.mainMenuItem = null
        MainViewModel.currentItem = null
        MainViewModel.setOriginalMenuItems(null)
        MainViewModel.setReloadingTabs(false)
        NewsDetailsViewModel.goToHome = false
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
        Launcher.finish()
        api.stop()
        pase.stop()
    }
}
