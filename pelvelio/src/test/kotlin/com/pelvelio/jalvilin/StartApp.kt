/*
 * Starts the app from its launcher and saves the first screen as a PNG, plus a tab-separated list
 * of its visible views, for a person to look at; nothing is asserted. NATIVE graphics mode makes
 * root.draw paint real pixels. The fixed qualifiers give the window its size and density.
 */
package com.pelvelio.jalvilin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (mvn ... -Dtest=StartApp): starts the app from its launcher with the
 * stand-in API and leaves the first screen in target/screenshot.png and its visible views (class,
 * id, text) in target/views.txt.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()
    }

    @get:Rule
    val standIns = StandIns()

    @Test
    fun start() {
        // Waits until the tab bar holds at least one tab. ?: 0 covers a screen without a
        // TabLayout.
        val activity = Launcher.launch { (it.findViewById<TabLayout>(R.id.tabs)?.tabCount ?: 0) > 0 }
        val root = activity.window.decorView
        // The bitmap takes the size of the laid-out decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // One line per view: class name, resource entry name or empty (for NO_ID or a failed
        // lookup), then the text of a TextView.
        val lines = Launcher.visibleViews(root).map { view ->
            val id = if (view.id == View.NO_ID) "" else runCatching { activity.resources.getResourceEntryName(view.id) }.getOrDefault("")
            listOf(view.javaClass.simpleName, id, (view as? TextView)?.text ?: "").joinToString("\t")
        }
        // The postfix ends the file with a newline.
        File("target/views.txt").writeText(lines.joinToString("\n", postfix = "\n"))
        println("Wrote target/screenshot.png and target/views.txt (${lines.size} views)")
    }
}
