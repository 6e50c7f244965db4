/*
 * Checks app rules directly, without driving the screens. It covers how marking an article read
 * expires older read entries in the ObjectBox store, and how a saved tab order is applied and
 * kept. It also covers how slugs are rewritten and how navigateTo turns a URL into an intent, and
 * how Gson picks a class for each viewTypeId in a layouts answer. Each test reads or writes the
 * shared PreferencesHelper and store, so Launcher.finish runs after every test to end that state
 * before the next one.
 */
package com.pelvelio.jalvilin

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.pelvelio.jalvilin.model.MenuItem
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.ViewType8000
import com.pelvelio.jalvilin.model.ViewType9000
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.model.ViewTypeUnknown
import com.pelvelio.jalvilin.model.ContentItemText
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.response.LayoutsResponse
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.navigateTo
import com.pelvelio.jalvilin.utils.toContainerSlug
import com.pelvelio.jalvilin.utils.toCorrectSlug
import com.pelvelio.jalvilin.view.activity.NewsDetailActivity
import com.pelvelio.jalvilin.view.activity.TagDetailActivity
import com.pelvelio.jalvilin.viewmodel.MainViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The rules that the jobs rest on: read expiry, tab order, slugs and URL routing, view types. */
@RunWith(AppTestRunner::class)
class RulesTest {

    /**
     * Typed as JalvilinApp because Launcher.store needs the app itself to open the box store.
     */
    private val app = ApplicationProvider.getApplicationContext<JalvilinApp>()

    /**
     * Runs after each test, so store and preference state built by one test does not reach the
     * next.
     */
    @After
    fun endProcess() = Launcher.finish()

    /**
     * Builds a stored entry that is already read. Its json holds a ViewType012 whose lastRead is
     * in seconds: daysAgo = 8 gives now minus 8 * 24 * 3600 = 691200 seconds. The Long 3600L makes
     * the product a Long.
     */
    private fun read(id: String, daysAgo: Int, readLater: Boolean = false) = NewsStoreItem().apply {
        newsId = id
        isRead = true
        isReadLater = readLater
        json = ServiceGenerator.gson.toJson(ViewType012().apply {
            this.id = id
            viewTypeId = 2
            lastRead = System.currentTimeMillis() / 1000 - daysAgo * 24 * 3600L
        })
    }

    /**
     * Fifty entries read eight days ago (only old1 saved for later) and one read a day ago make 51
     * read entries. The next markAsRead takes the count past fifty, and that runs the expiry.
     */
    @Test
    fun pastFiftyReadArticlesThoseReadOverAWeekAgoExpireUnlessSavedForLater() {
        // The box is null when the store cannot be opened, and the test then takes the branch
        // below.
        val box = Launcher.store(app)?.boxFor(NewsStoreItem::class.java)
        // it == 1 makes old1 the only saved-for-later entry in the batch.
        box?.put((1..50).map { read("old$it", daysAgo = 8, readLater = it == 1) } + read("recent", daysAgo = 1))

        // markAsRead does its work off the test thread, which is why the results below are waited
        // for and not read at once.
        NewsStoreViewModel.markAsRead(app, ViewType012().apply { id = "1001"; viewTypeId = 2 })
        if (box == null) {
            // Without ObjectBox's native library (Arm) nothing is kept and nothing is counted.
            Thread.sleep(500)
            assertEquals(0, PreferencesHelper.readCount)
            return
        }
        // Waits for both the removal of old2 and the insert of 1001, because either can land
        // first.
        Launcher.waitUntil("the expiry") { box.all.none { it.newsId == "old2" } && box.all.any { it.newsId == "1001" } }
        // old2 to old50 are deleted. old1 stays in the box because it is saved for later.
        assertEquals(setOf("old1", "recent", "1001"), box.all.map { it.newsId }.toSet())
        // old1 is kept but no longer counts as read. Only the fresh entry and the newly read one
        // stay read.
        assertEquals(setOf("recent", "1001"), box.all.filter { it.isRead }.map { it.newsId }.toSet())
        // The count rises only through markAsRead. The 51 entries put straight into the box add
        // nothing, so it reads 1.
        assertEquals(1, PreferencesHelper.readCount)

        // An article saved for later and read over a week ago stays read when it is read again.
        box.put((1..50).map { read("older$it", daysAgo = 8, readLater = it == 1) })
        // older1 is both saved for later and past a week, and it is the one being read now.
        NewsStoreViewModel.markAsRead(app, ViewType012().apply { id = "older1"; viewTypeId = 2 })
        Launcher.waitUntil("the second expiry") { box.all.none { it.newsId == "older2" } }
        // older2 to older50 are gone, and older1 joins the read set because it was the article
        // just read. old1 stays unread from the first round.
        assertEquals(setOf("recent", "1001", "older1"), box.all.filter { it.isRead }.map { it.newsId }.toSet())
    }

    @Test
    fun aSavedTabOrderIsAppliedAndANewTabGoesBeforeTheTabItNames() {
        // Each tab comes from Gson JSON with its name and extras.isTab. before is set afterwards,
        // since the JSON here does not carry it.
        fun tab(name: String, before: String? = null, isTab: Boolean = true) =
            ServiceGenerator.gson.fromJson("""{"name":"$name","extras":{"isTab":$isTab}}""", MenuItem::class.java).apply { this.before = before }
        // Videos is missing from the saved order below and names Inicio as the tab it goes before.
        val tabs = listOf(tab("Inicio"), tab("Últimas"), tab("Videos", before = "Inicio"), tab("Favoritos"))

        // The saved order holds Borrada, which matches no tab.
        val ordered = MainViewModel.getOrderedTabs(arrayListOf("Favoritos", "Inicio", "Últimas", "Borrada"), tabs)

        // The saved order is followed, Borrada is skipped for lack of a tab, and Videos lands just
        // before Inicio.
        assertEquals(listOf("Favoritos", "Videos", "Inicio", "Últimas"), ordered.map { it.name })
        // The stored order keeps Borrada and now includes Videos in its place.
        assertEquals(listOf("Favoritos", "Videos", "Inicio", "Últimas", "Borrada"), PreferencesHelper.tabOrder)
        val divider = tab("", isTab = false)
        // The single tab entry gives way to all four ordered tabs, and the non-tab divider comes
        // after them.
        assertEquals(listOf("Favoritos", "Videos", "Inicio", "Últimas", ""), MainViewModel.reInsertTabs(arrayListOf(tabs[0], divider), ordered).map { it.name })
        // A tab read from JSON with no name at all.
        val nameless = ServiceGenerator.gson.fromJson("""{"extras":{"isTab":true}}""", MenuItem::class.java)
        // Ordering again from the order just saved gives the same result, and the nameless tab
        // adds nothing to it.
        assertEquals(ordered.map { it.name }, MainViewModel.getOrderedTabs(PreferencesHelper.tabOrder!!, tabs + nameless).map { it.name })
    }

    @Test
    fun slugsNameTheirLayoutsAndArticleTopicAndOtherUrlsOpenTheirScreens() {
        // A leading slash is replaced by the layouts/ prefix.
        assertEquals("layouts/politica", "/politica".toCorrectSlug())
        // A slug that already begins with contents/ is returned as it is.
        assertEquals("contents/latest", "contents/latest".toCorrectSlug())
        // Strips the layouts prefix and keeps the slashes around the name.
        assertEquals("/politica/", "layouts/politica/".toContainerSlug())

        // A real Activity gives the View a context that can start activities. Its shadow records
        // each started intent for nextStartedActivity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        val started = shadowOf(activity)
        // An article URL opens NewsDetailActivity, with the trailing number of the file name,
        // 1002, as newId and the second argument passed on as source.
        view.navigateTo("https://www.news.example/economia/nota_0_1002.amp.html", "Cuerpo")
        started.nextStartedActivity.let {
            assertEquals(NewsDetailActivity::class.java.name, it.component!!.className)
            assertEquals("1002", it.getStringExtra("newId"))
            assertEquals("Cuerpo", it.getStringExtra("source"))
        }
        // A /tema/ URL opens TagDetailActivity. The file name gives the slug, and with its hyphen
        // turned into a space it gives the name.
        view.navigateTo("https://www.news.example/tema/reforma-fiscal.html", "Cuerpo")
        started.nextStartedActivity.let {
            assertEquals(TagDetailActivity::class.java.name, it.component!!.className)
            assertEquals("reforma-fiscal", it.getStringExtra("tag_slug"))
            assertEquals("reforma fiscal", it.getStringExtra("tag_name"))
        }
        // A URL on another host is handed to the system as ACTION_VIEW with the URL as its data.
        view.navigateTo("https://www.otro.example/pagina", "Cuerpo")
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://www.otro.example/pagina", it.dataString)
        }
    }

    @Test
    fun eachViewTypeIdReadsAsItsClassAndAnUnknownOneIsKept() {
        // Five items, each with a different viewTypeId, including one with no class of its own.
        val json = """{"status":"ok","total":5,"items":[
            {"viewTypeId":2,"id":"1001","detail":[{"viewTypeId":116,"items":[{"type":"text","value":[]}]}]},
            {"viewTypeId":1004,"text":"Lo más leído","url":"u"},
            {"viewTypeId":9000,"url":"https://api.news.example/x?_id=economia","items":[{"viewTypeId":8000,"text":"Economía"}]},
            {"viewTypeId":8000,"text":"Deportes"},
            {"viewTypeId":31337}]}"""
        // items!! asserts that the list was read at all.
        val items = ServiceGenerator.gson.fromJson(json, LayoutsResponse::class.java).items!!

        // 2 reads as ViewType012, 1004 as the carrousel, 9000 and 8000 as their own classes, and
        // an id with no class as ViewTypeUnknown rather than being dropped.
        assertEquals(listOf(ViewType012::class, ViewTypeCarrousel::class, ViewType9000::class, ViewType8000::class, ViewTypeUnknown::class), items.map { it!!::class })
        // The detail entry with viewTypeId 116 and a text item reads as ContentItemText.
        assertTrue((items[0] as ViewType012).viewTypeDetails!!.single() is ContentItemText)
        // The ViewType9000 id comes from the _id query parameter of its url.
        assertEquals("economia", (items[2] as ViewType9000).id)
        // Its nested 8000 item becomes its header.
        assertEquals("Economía", (items[2] as ViewType9000).header!!.text)
        // The unknown item keeps its viewTypeId, so it can still be told apart later.
        assertEquals(31337, items[4]!!.viewTypeId)
    }
}
