/*
 * Drives the topic and personal-list screens through the Screens helpers and Launcher. Each test
 * launches the home screen and waits for a condition. It opens further screens with a tap followed
 * by Launcher.next, and returns with Launcher.back. keeps() decides what each test expects: with a
 * store, the lists show the article or topic, and without one they stay empty and show their
 * placeholders.
 */
package com.pelvelio.jalvilin

import android.app.Activity
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.view.activity.NewsDetailActivity
import com.pelvelio.jalvilin.view.activity.TagDetailActivity
import com.pelvelio.jalvilin.view.fragment.NewsDetailFragmentContainer
import com.pelvelio.jalvilin.view.fragment.NewsItemDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Topics and the reader's own lists: a tag's page and following it, favourites with the tag
 * search, read later and recently read. Where ObjectBox has no native library (Arm) the app keeps
 * nothing, and these lists stay empty.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class TopicsScreensTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()
    }

    /**
     * JUnit finds the rule through this public getter.
     */
    @get:Rule
    val standIns = StandIns()

    /**
     * True only when Launcher.store can open a store for the app, which decides whether the lists
     * below fill.
     */
    private fun keeps(activity: Activity) = Launcher.store(activity.application as JalvilinApp) != null

    /**
     * Taps the article in the home list and expects the next screen to be NewsDetailActivity. The
     * tags on screen serve as the sign that the article has loaded.
     */
    private fun openCongreso(home: Activity): Activity {
        Screens.tap(home, HomeScreensTest.CONGRESO)
        val detail = Launcher.next()
        assertTrue(detail is NewsDetailActivity)
        Launcher.waitUntil("the article") { Screens.texts(detail, R.id.tagTextView).isNotEmpty() }
        return detail
    }

    @Test
    fun readingAnArticleAndSavingItPutsItInRecentlyReadAndReadLater() {
        val home = Launcher.launch { Screens.listTitles(it).contains(HomeScreensTest.CONGRESO) }
        val detail = openCongreso(home)
        // Takes the resumed page that is actually shown, since the container can hold more than
        // one NewsItemDetailFragment.
        val page = (detail as NewsDetailActivity).supportFragmentManager.fragments.filterIsInstance<NewsDetailFragmentContainer>().single()
            .childFragmentManager.fragments.filterIsInstance<NewsItemDetailFragment>().first { it.isResumed && it.view?.isShown == true }
        val list = page.requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView)
        // Pulling the list up opens the card whole before the read-later button is pressed.
        Screens.swipeUp(list)
        detail.findViewById<ImageButton>(R.id.readItLaterButton).performClick()
        Launcher.back()

        // Without a store nothing is kept, so both lists should be empty.
        val expected = if (keeps(home)) listOf(HomeScreensTest.CONGRESO) else emptyList()
        Screens.tapDrawerItem(home, "Leer más tarde")
        Launcher.waitFor("the read-later list", expected) { Screens.listTitles(home) }
        // The empty list must show its placeholder title rather than nothing.
        if (expected.isEmpty()) assertTrue(Screens.allTexts(home).contains(home.getString(R.string.empty_read_later_title)))

        Screens.tapDrawerItem(home, "Leídas")
        Launcher.waitFor("the recently read list", expected) { Screens.listTitles(home) }
        if (expected.isEmpty()) assertTrue(Screens.allTexts(home).contains(home.getString(R.string.empty_recently_read_title)))
    }

    @Test
    fun anArticlesTagOpensTheTopicsArticlesAndFollowingItAddsItToFavourites() {
        val home = Launcher.launch { Screens.listTitles(it).contains(HomeScreensTest.CONGRESO) }
        val detail = openCongreso(home)
        // Tapping the tag on the article opens its topic page.
        Screens.tap(detail, "Congreso")
        val topic = Launcher.next()
        assertTrue(topic is TagDetailActivity)
        assertEquals("Congreso", topic.findViewById<TextView>(R.id.tagNameTextView).text.toString())
        // The topic lists both of its articles in this order.
        Launcher.waitFor("the topic's articles", listOf(HomeScreensTest.CONGRESO, HomeScreensTest.GOBERNADORES)) { Screens.listTitles(topic) }

        val star = topic.findViewById<ImageButton>(R.id.favoriteButton)
        // The shadow tells which drawable resource the star was made from. It changes from outline
        // to red when followed.
        assertEquals(R.drawable.ic_picto_estrella_outline, shadowOf(star.drawable).createdFromResId)
        star.performClick()
        assertEquals(R.drawable.ic_picto_estrella_rojo, shadowOf(star.drawable).createdFromResId)
        // Two backs close the topic page and then the article, returning to home.
        Launcher.back()
        Launcher.back()

        Screens.selectTab(home, "Favoritos")
        if (keeps(home)) {
            val favourites = home.findViewById<RecyclerView>(R.id.favoritesRecyclerView)
            // A followed topic shows on the Favoritos page with its name and its newest article.
            Launcher.waitUntil("the followed topic and its newest article") { Screens.textsIn(favourites).containsAll(listOf("Congreso", HomeScreensTest.CONGRESO)) }
        } else {
            Launcher.waitUntil("the empty favourites") { home.findViewById<android.view.View>(R.id.emptyFavoritesPlaceholder).isShown }
        }
    }

    @Test
    fun theFavouritesSearchFindsTopicsToFollow() {
        // Waits only for the tabs, since the favourites page is reached through them.
        val home = Launcher.launch { Screens.tabNames(it).isNotEmpty() }
        Screens.selectTab(home, "Favoritos")
        Launcher.waitUntil("the favourites page") { home.findViewById<android.view.View>(R.id.searchBar)?.isShown == true }
        val field = home.findViewById<android.view.View>(R.id.searchBar).findViewById<EditText>(R.id.mt_editText)
        field.requestFocus()
        // Typing into the field runs the topic search. Each result shows the name and an article
        // count.
        field.setText("presu")
        val found = home.findViewById<RecyclerView>(R.id.mt_recycler)
        Launcher.waitFor("the topics found", listOf("Presupuesto", "3 notas")) { Screens.textsIn(found) }

        // Tapping the first result follows that topic.
        found.getChildAt(0).performClick()
        if (keeps(home)) {
            Launcher.waitUntil("the followed topic") { Screens.textsIn(home.findViewById(R.id.favoritesRecyclerView)).contains("Presupuesto") }
        }
    }
}
