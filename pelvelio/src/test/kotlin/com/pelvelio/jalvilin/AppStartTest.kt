/*
 * Launches the app through Launcher and waits until the TabLayout holds at least one tab. It then
 * reads each tab's title from the tab's custom view, and each Nameable drawer item's name from the
 * single HomeFragment. Both lists are compared with fixed lists.
 */
package com.pelvelio.jalvilin

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.pelvelio.jalvilin.view.activity.MainActivity
import com.pelvelio.jalvilin.view.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AppStartTest {

    /**
     * Runs once before any test in the class, so OkHttp's platform is fixed before the VM is
     * renamed; Launcher.launch names it back.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()
    }

    /**
     * Before each test the servers start; after it, Launcher.finish closes the screens and the
     * store, and then both servers stop.
     */
    @get:Rule
    val standIns = StandIns()

    @Test
    fun startsWithTheTabsAndDrawerOfTheParams() {
        // A missing TabLayout counts as zero tabs, so the wait keeps idling the looper instead of
        // failing on null, up to 20 s.
        val activity = Launcher.launch { (it.findViewById<TabLayout>(R.id.tabs)?.tabCount ?: 0) > 0 }

        assertTrue(activity is MainActivity)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // The !! make the test fail if any tab lacks a custom view or a title view.
        val tabNames = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.textview_tab_title).text.toString() }
        assertEquals(listOf("Inicio", "Últimas", "Más leídas", "Favoritos"), tabNames)

        val home = (activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Items that are not Nameable, or have no name, are dropped from the comparison.
        val drawerNames = home.drawer!!.drawerItems.mapNotNull { (it as? Nameable<*>)?.name?.text?.toString() }
        assertEquals(listOf("Inicio", "Últimas", "Más leídas", "Favoritos", "Secciones", "Leer más tarde", "Leídas", "Clasificados"), drawerNames)
    }
}
