package com.zalnenor.jalvilin

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each layout of res/layout inflates under the app's theme through its binding class, as the
 * screens inflate it, so every view that the binding looks up is there with the bound type. The
 * layouts need only the app's resources and theme, so the plain Application hosts the test.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest(private val layout: String) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun layouts(): List<Array<Any>> {
            // R.layout also holds the libraries' layouts; the module's own are the files in res/layout.
            val own = File("res/layout").list()!!.map { it.substringBefore('.') }.toSet()
            return R.layout::class.java.fields.map { it.name }.filter { it in own }.sorted().map { arrayOf<Any>(it) }
        }
    }

    @Test
    fun inflatesUnderTheAppTheme() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Main)
        val bindingName = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        val inflate = Class.forName("com.zalnenor.jalvilin.databinding.$bindingName").getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        val binding = inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false) as ViewBinding
        assertNotNull(binding.root)
    }
}
