package com.zalnenor.jalvilin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.jalvilin.stubs.zalnenor.ZalnenorServer
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import com.zalnenor.jalvilin.fragments.TapaFragment
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWebView

/**
 * Starts the app as a tap on its icon does: the manifest's launcher intent, on a device with a
 * WebView. Background work runs on real threads and posts to the main looper, which the waits run.
 */
object AppStart {
    private val opened = mutableListOf<ActivityController<out Activity>>()
    private val behind = mutableSetOf<ActivityController<out Activity>>()

    fun launch(): AppCompatActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /**
     * Starts the activity that an intent names, or the one of the app that the system picks for it
     * (a link), as the system starts it.
     */
    fun start(intent: Intent): AppCompatActivity = open(intent) as AppCompatActivity

    /** The same for an activity of any kind (a library's). */
    fun open(intent: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        val name = intent.component?.className ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
        opened += controller
        return controller.get()
    }

    /**
     * An intent for the running activity that it names (without a name, the one started last),
     * which gets it as a running single-task activity does, brought back if it was behind.
     */
    fun deliver(intent: Intent) {
        val controller = opened.lastOrNull { it.get().javaClass.name == intent.component?.className } ?: opened.last()
        val back = behind.remove(controller)
        if (back) controller.restart()
        controller.newIntent(intent)
        if (back) controller.resume()
    }

    /** Another app (the browser) comes to the front: the activity is paused and stopped behind it. */
    fun sendBehind(activity: Activity) {
        opened.last { it.get() === activity }.also { behind += it }.pause().stop()
    }

    /** The reader comes back to the activity, from another app. */
    fun bringBack(activity: Activity) {
        opened.last { it.get() === activity }.also { behind -= it }.restart().resume()
    }

    /** The activity started last, as it is now (a recreated activity is a new instance). */
    fun current(): AppCompatActivity = opened.last().get() as AppCompatActivity

    /** Closes every activity started, as leaving the app does; its queue of snackbars goes too. */
    fun closeAll() {
        opened.asReversed().forEach { it.close() }
        opened.clear()
        behind.clear()
        // Material keeps that queue in a static: a snackbar left in it would hold back the next one's.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper, in step with the clock, until the condition holds. */
    fun waitFor(seconds: Long = 30, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Waited $seconds s in vain" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The front page's section tabs, once they are shown and the splash screen lets the window draw. */
    fun frontPageSections(activity: AppCompatActivity): List<String> {
        val decor = activity.window.decorView
        waitFor {
            val tabs = activity.findViewById<TabLayout>(R.id.sectionTabs)
            tabs != null && tabs.isShown && tabs.tabCount > 0 && !decor.viewTreeObserver.dispatchOnPreDraw()
        }
        val tabs = activity.findViewById<TabLayout>(R.id.sectionTabs)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Taps the front page's section tab of that name and gives the section's page. */
    fun openSection(activity: AppCompatActivity, name: String): Fragment {
        val position = frontPageSections(activity).indexOf(name)
        activity.findViewById<TabLayout>(R.id.sectionTabs).getTabAt(position)!!.select()
        val tapa = frontPage(activity).tapaFragment as TapaFragment
        waitFor { tapa.viewPager.currentItem == position && tapa.pagerAdapter.getFragmentAt(position)?.isResumed == true }
        return tapa.pagerAdapter.getFragmentAt(position)!!
    }

    fun frontPage(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.first { it is FrontPageFragment } as FrontPageFragment

    /** The screen on top of the activity's main container. */
    fun screen(activity: AppCompatActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    /** Waits for the screen on top to be of that type, with its view, and gives it. */
    inline fun <reified T : Fragment> waitForScreen(activity: AppCompatActivity): T {
        waitFor { screen(activity).let { it is T && it.isResumed } }
        return screen(activity) as T
    }

    /** The URL that reached the WebView in a fragment's view, once one did. */
    fun loadedUrl(fragment: Fragment): String {
        waitFor { fragment.view?.let(::webViewIn)?.let { shadowOf(it).lastLoadedUrl } != null }
        return shadowOf(webViewIn(fragment.requireView())!!).lastLoadedUrl
    }

    fun webViewIn(view: View): WebView? = views(view).filterIsInstance<WebView>().firstOrNull()

    /** The shown view that shows that text, once there is one. */
    fun viewWithText(root: View, text: String): TextView {
        waitFor { views(root).any { it is TextView && it.isShown && it.text.toString() == text } }
        return views(root).first { it is TextView && it.isShown && it.text.toString() == text } as TextView
    }

    /** A tap on the view: the click goes to it or, as a touch does, to the closest clickable view around it. */
    fun tap(view: View) {
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun views(view: View): Sequence<View> = sequenceOf(view) +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()

    /** The intents that the app asked the system to start, in order, since last asked. */
    fun startedIntents(): List<Intent> =
        generateSequence { shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }.toList()
}

/**
 * The backend stand-in, up for each test on 127.0.0.2:443 (the hosts file sends the app's hosts
 * there); the activities that the test started are closed before it stops.
 */
class Backend : ExternalResource() {
    val server = ZalnenorServer()

    override fun before() {
        server.start(443)
    }

    override fun after() {
        AppStart.closeAll()
        server.stop()
    }
}
