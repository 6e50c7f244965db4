/*
 * Checks the order of titles in the latest and most-viewed tabs across their pages, and the
 * sequence of items in the home list. BY_DATE lists the titles newest first. The home's expected
 * list is built from BY_DATE, with carrousel and header markers spliced in. The home check scrolls
 * to the end of the list on every poll and flattens the adapter's items through describe.
 */
package com.pelvelio.jalvilin

import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType8000
import com.pelvelio.jalvilin.model.ViewType9000
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.model.ViewTypeGhost
import com.pelvelio.jalvilin.model.ViewTypePagingState
import com.pelvelio.jalvilin.view.adapter.PagedViewTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The news lists: latest and most viewed page by page; the home holds carrousels and a container. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class NewsListsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()

        /**
         * Every title, newest first; the latest tab must show all eight across both pages.
         */
        val BY_DATE = listOf(HomeScreensTest.CONGRESO, HomeScreensTest.INFLACION, HomeScreensTest.CLASICO, HomeScreensTest.GOBERNADORES,
            HomeScreensTest.EXPORTACIONES, "Un presupuesto con más preguntas que respuestas",
            "La selección de básquet confirmó la lista para el torneo", "El clásico que nadie quiere perder")
    }

    @get:Rule
    val standIns = StandIns()

    @Test
    fun latestListsEveryArticleNewestFirstAcrossPages() {
        val home = Launcher.launch { Screens.tabNames(it).isNotEmpty() }
        Screens.selectTab(home, "Últimas")
        Launcher.waitFor("both pages of the latest", BY_DATE) { Screens.pageTitles(home, "contents/latest") }
    }

    @Test
    fun mostViewedListsTheArticlesByTheirViews() {
        val home = Launcher.launch { Screens.tabNames(it).isNotEmpty() }
        Screens.selectTab(home, "Más leídas")
        Launcher.waitFor("the most viewed", listOf(HomeScreensTest.CLASICO, HomeScreensTest.INFLACION, "La selección de básquet confirmó la lista para el torneo",
            HomeScreensTest.CONGRESO, HomeScreensTest.EXPORTACIONES, HomeScreensTest.GOBERNADORES, "Un presupuesto con más preguntas que respuestas",
            "El clásico que nadie quiere perder")) { Screens.pageTitles(home, "contents/viewed") }
    }

    @Test
    fun theHomeShowsItsCarrouselsAndTheContainersArticlesUnderItsHeader() {
        val home = Launcher.launch { Screens.listTitles(it).contains(HomeScreensTest.CONGRESO) }
        val list = Screens.visible(home).filterIsInstance<RecyclerView>().first { it.id == R.id.recyclerView }
        // Reads the adapter's current list, not the views, so items scrolled off screen still
        // count.
        val shown = { (list.adapter as PagedViewTypeAdapter).currentList.orEmpty().flatMap { describe(it) } }
        Launcher.waitFor("the home's items, the container's last", BY_DATE.take(2) + "carrousel Lo más leído" + BY_DATE.drop(2) +
            listOf("carrousel Opinión", "header Economía", HomeScreensTest.INFLACION, HomeScreensTest.EXPORTACIONES)) {
            // Scrolling to the last item on each poll lets the list keep growing while waitFor
            // compares.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shown()
        }
    }

    /**
     * Ghost and paging-state items, and null, give nothing. A ViewType9000 gives its header, if
     * any, and then its items flattened. For example, a ViewType9000 with header Economía and two
     * articles gives the last three expected entries. Any other item gives titleForCells, or its
     * class name when that is null.
     */
    private fun describe(item: ViewType?): List<String> = when (item) {
        null, is ViewTypeGhost, is ViewTypePagingState -> emptyList()
        is ViewTypeCarrousel -> listOf("carrousel ${item.text}")
        is ViewType8000 -> listOf("header ${item.text}")
        is ViewType9000 -> listOfNotNull(item.header?.text?.let { "header $it" }) + item.contentItems.flatMap { describe(it) }
        else -> listOf(item.titleForCells ?: item.javaClass.simpleName)
    }
}
