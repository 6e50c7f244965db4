package com.zalnenor.jalvilin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalvilin.stubs.zalnenor.ZalnenorServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README ("Starting the apps"), not a test: surefire runs it only when
 * asked for by name (-Dtest=StartApp). Starts the backend stand-in, then the app from its launcher,
 * waits for the front page and leaves what it shows in target/: screenshot.png and views.txt (each
 * visible view: class, id, text or content description, bounds on screen).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = ZalnenorServer()
        backend.start(443)
        try {
            val activity = AppStart.launch()
            println("Sections: " + AppStart.frontPageSections(activity))
            // The sections' own content and images load next.
            val settled = System.currentTimeMillis() + 3000
            AppStart.waitFor { System.currentTimeMillis() > settled }

            val decor = activity.window.decorView
            val screenshot = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(screenshot))
            val pixels = IntArray(decor.width * decor.height)
            screenshot.getPixels(pixels, 0, decor.width, 0, 0, decor.width, decor.height)
            check(pixels.distinct().size > 2) { "The screen drew blank" }
            File("target/screenshot.png").outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }

            val views = StringBuilder()
            dump(decor, 0, views)
            File("target/views.txt").writeText(views.toString())
            println("Wrote " + File("target/screenshot.png").absolutePath + " and views.txt")
        } finally {
            backend.stop()
        }
    }

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        val bounds = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(bounds)) return
        // Ids made at run time (no package byte) have no name.
        val id = when {
            view.id == View.NO_ID -> ""
            view.id ushr 24 == 0 -> " #" + view.id
            else -> " #" + view.resources.getResourceEntryName(view.id)
        }
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() } ?: view.contentDescription
        out.append("  ".repeat(depth)).append(view.javaClass.name).append(id)
            .append(if (text == null) "" else " \"$text\"").append(' ').append(bounds.toShortString()).append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
        }
    }
}
