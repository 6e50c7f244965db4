package com.zalnenor.jalvilin

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * Starts the app as a tap on its icon does: the manifest's launcher intent, on a device with a
 * WebView. Background work runs on real threads and posts to the main looper, which the waits run.
 */
object AppStart {

    fun launch(): AppCompatActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(launcher, intent).setup().get()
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
}
