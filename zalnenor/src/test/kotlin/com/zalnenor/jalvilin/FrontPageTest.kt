/*
 * Launches the app through AppStart against the Backend rule's server and drives the front page's
 * tabs and sections by their visible titles, checking the URL each web screen loads; every URL
 * checked with loadedUrl carries app=true. Each test starts its own activity, opens sections by
 * title through AppStart.openSection, taps through AppStart.tap, and awaits every asynchronous
 * result with AppStart.waitFor instead of asserting it at once.
 */
package com.zalnenor.jalvilin

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalnenor.jalvilin.fragments.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The front page's tabs and sections, as a new reader finds them, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class FrontPageTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun theWebSectionsLoadTheirPagesForTheApp() {
        val activity = AppStart.launch()

        assertEquals("https://www.jalvilin.com/?app=true", AppStart.loadedUrl(AppStart.openSection(activity, "Últimas")))
        assertEquals("https://www.jalvilin.com/economia?app=true", AppStart.loadedUrl(AppStart.openSection(activity, "Economía")))
    }

    @Test
    fun aSubsectionOfTheDirectoryOpensItsPage() {
        val activity = AppStart.launch()
        // The Secciones directory is searched by text, so Finanzas is one of its rows; the screen
        // it opens is awaited as a NewsFragment.
        val directory = AppStart.openSection(activity, "Secciones").requireView()

        AppStart.tap(AppStart.viewWithText(directory, "Finanzas"))

        val page = AppStart.waitForScreen<NewsFragment>(activity)
        assertEquals("https://www.jalvilin.com/economia/finanzas?app=true", AppStart.loadedUrl(page))
        // The toolbar title is awaited rather than asserted, since it may be set after the
        // fragment is already on screen.
        AppStart.waitFor { page.binding.toolbarNews.title == "Finanzas" }
    }

    @Test
    fun thePrintedEditionShowsTheDaysCoverAndEarlierOnes() {
        val activity = AppStart.launch()
        val page = AppStart.openSection(activity, "Portada").requireView()
        val date = page.findViewById<TextView>(R.id.portadaTexto)
        // The cover counts as loaded only once the date shows the served day and
        // shimmerTapaContainer is GONE; the control positions are measured after that.
        AppStart.waitFor { date.text == "Lunes 2 de junio de 2025" && page.findViewById<View>(R.id.shimmerTapaContainer).visibility == View.GONE }

        // The controls stand above the bottom navigation.
        val navigation = Rect().also { activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getGlobalVisibleRect(it) }
        // getGlobalVisibleRect returns false for a view with no visible part, so this fails both
        // for a hidden control and for one whose bottom reaches below navigation.top.
        for (control in listOf(R.id.portadaPrev, R.id.portadaKiosco)) {
            val bounds = Rect()
            assertTrue(page.findViewById<View>(control).getGlobalVisibleRect(bounds) && bounds.bottom <= navigation.top)
        }

        // Prev steps back one day and Next returns to the served day; Next then turns INVISIBLE
        // because the served day is the latest cover.
        page.findViewById<View>(R.id.portadaPrev).performClick()
        AppStart.waitFor { date.text == "Domingo 1 de junio de 2025" }
        page.findViewById<View>(R.id.portadaNext).performClick()
        AppStart.waitFor { date.text == "Lunes 2 de junio de 2025" }
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.portadaNext).visibility)

        // Without the kiosk app, its store page.
        AppStart.startedIntents()
        page.findViewById<View>(R.id.portadaKiosco).performClick()
        assertEquals("market://details?id=com.newspaperdirect.kioscoclarin.android", AppStart.startedIntents().single().dataString)
    }

    @Test
    fun anAiSummaryExpandsAndCollapses() {
        val activity = AppStart.launch()
        val list = AppStart.openSection(activity, "En 5").requireView().findViewById<RecyclerView>(R.id.resumen_ia_items)
        // Called so the first row is present; the returned view is not used.
        AppStart.viewWithText(list, "El Congreso aprobó la ley de presupuesto")
        // Both helpers look the row up anew on each call, since the RecyclerView may rebind
        // position 0 to another view after expanding or collapsing.
        fun summary() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.resumen_ia_summary)
        fun label() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.resumen_ia_action_expand_label)
        assertTrue(summary().isShown)
        assertEquals(listOf(5, "Leer más"), listOf(summary().maxLines, label().text))

        AppStart.tap(label())
        // Expanding lifts maxLines to Int.MAX_VALUE; waiting until hasPendingAdapterUpdates is
        // false lets the rebind finish before the next tap looks up the label.
        AppStart.waitFor { summary().maxLines == Int.MAX_VALUE && label().text == "Leer menos" && !list.hasPendingAdapterUpdates() }
        AppStart.tap(label())
        AppStart.waitFor { summary().maxLines == 5 && label().text == "Leer más" }
    }

    @Test
    fun aRecipeOpensInTheArticleScreen() {
        val activity = AppStart.launch()
        val recipes = AppStart.openSection(activity, "Recetas").requireView()

        AppStart.tap(AppStart.viewWithText(recipes, "Guiso de lentejas"))

        val article = AppStart.waitForScreen<NewsFragment>(activity)
        assertEquals("https://www.jalvilin.com/recetas/guiso-de-lentejas.html?app=true", AppStart.loadedUrl(article))
    }

    @Test
    fun theBenefitsShowTheirTutorialOnceAndOpenAnOffer() {
        val activity = AppStart.launch()
        val benefits = AppStart.openSection(activity, "Beneficios 365").requireView()

        // The tutorial is an overlay on the window, so its text is searched from the decor view; a
        // click on tutorialOverlayRoot dismisses it.
        val tutorial = AppStart.viewWithText(activity.window.decorView, activity.getString(R.string.tutorial_benefits365))
        activity.findViewById<View>(R.id.tutorialOverlayRoot).performClick()
        assertTrue(!tutorial.isShown)

        // Drops earlier intents, so single() below sees only the one started by tapping the offer.
        AppStart.startedIntents()
        AppStart.tap(AppStart.viewWithText(benefits, "2x1 en cines"))
        val offer = AppStart.startedIntents().single()
        // The offer leaves the app as a plain VIEW intent on the site URL, without app=true.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://www.jalvilin.com/365/cines"), listOf(offer.action, offer.dataString))
    }

    @Test
    fun theGamesTabLoadsTheGamesPage() {
        val activity = AppStart.launch()
        AppStart.frontPageSections(activity)

        // Setting selectedItemId acts as a tab tap; juegosFragment is nullable, so the test waits
        // until it exists and is resumed.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_juegos

        AppStart.waitFor { AppStart.frontPage(activity).juegosFragment?.isResumed == true }
        assertEquals("https://www.jalvilin.com/juegos?app=true", AppStart.loadedUrl(AppStart.frontPage(activity).juegosFragment!!))
    }

    @Test
    fun theDiscoverFeedShowsTheServedStoriesAndOpensOne() {
        val activity = AppStart.launch()
        AppStart.frontPageSections(activity)

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_descubrir
        AppStart.waitFor { AppStart.frontPage(activity).descubrirFragment?.isResumed == true }
        val feed = AppStart.frontPage(activity).descubrirFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_discovery)
        AppStart.viewWithText(feed, "Abre la Feria del Libro")
        // Clicking position 0 opens the first served story, which the check below identifies by
        // its URL.
        feed.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val article = AppStart.waitForScreen<NewsFragment>(activity)
        assertEquals("https://www.jalvilin.com/cultura/abre-la-feria-del-libro.html?app=true", AppStart.loadedUrl(article))
    }
}
