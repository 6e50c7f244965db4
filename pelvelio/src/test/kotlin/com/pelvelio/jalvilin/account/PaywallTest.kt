/*
 * Reaches the walls by raising the read count through PreferencesHelper up to each limit, then
 * opening an article from the home list. openArticle taps the first title and drags the card up.
 * next then expects LoginActivity or SubscribeActivity as the wall. Account steps handle login,
 * and leave clears the session after every test, so the read counts and walls of one test do not
 * depend on another's login.
 */
package com.pelvelio.jalvilin.account

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.AppTestRunner
import com.pelvelio.jalvilin.Launcher
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.StandIns
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.view.activity.GraceTimeAppliedActivity
import com.pelvelio.jalvilin.view.activity.LoginActivity
import com.pelvelio.jalvilin.view.activity.NewsDetailActivity
import com.pelvelio.jalvilin.view.activity.SubscribeActivity
import com.pelvelio.jalvilin.view.fragment.NewsDetailFragmentContainer
import com.pelvelio.jalvilin.view.fragment.NewsItemDetailFragment
import com.pelvelio.jalvilin.viewmodel.UserViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Subscribing from the home screen, and the walls that an article opened from the home list puts
 * up once the reader has read as many articles as the params allow.
 */
@RunWith(AppTestRunner::class)
class PaywallTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()
    }

    @get:Rule
    val standIns = StandIns()

    /**
     * Clears the session and subscription after each test.
     */
    @After
    fun leave() = Account.leave()

    @Test
    fun subscribingOpensTheParamsPageAndGivesTheGraceTime() {
        val home = Account.home()
        // The subscribe button appears only after the screen has loaded, so the test waits for it.
        Launcher.waitUntil { home.findViewById<View>(R.id.suscribiteButton).isShown }
        home.findViewById<View>(R.id.suscribiteButton).performClick()
        val subscribe = next<SubscribeActivity>(home)
        // Opened from home and not from a wall, the screen shows no account-limit text.
        assertFalse(subscribe.findViewById<View>(R.id.accountLimitTextView).isShown)
        subscribe.findViewById<View>(R.id.subscribeButton).performClick()

        // From this screen the landing page is started for a result, and grace time is set at
        // once.
        val page = shadowOf(subscribe).nextStartedActivityForResult
        assertEquals("https://www.news.example/suscripciones/landing.html", page.intent.dataString)
        assertTrue(UserViewModel.isInGraceTime)
        // A cancelled result still leads to the grace-time screen and closes the subscribe screen.
        shadowOf(subscribe).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        next<GraceTimeAppliedActivity>(subscribe)
        assertTrue(subscribe.isFinishing)
    }

    @Test
    fun pastTheLoginWallAnArticleAsksTheReaderToSignIn() {
        val home = Account.home()
        // Brings the read count up to the login-wall limit without reading any articles, so the
        // next opened article meets the wall.
        repeat(PreferencesHelper.maxArticlesLoginWall) { PreferencesHelper.incrementReadCount() }
        val article = openArticle(home)
        val login = next<LoginActivity>(article)
        // The login screen opened by the wall shows the wall's message as its header.
        assertEquals(login.getString(R.string.loginwall_message), login.findViewById<TextView>(R.id.headerTextView).text.toString())
    }

    @Test
    fun pastThePaywallASignedInReaderIsAskedToSubscribeAndReadsOnInTheGraceTime() {
        val home = Account.home()
        // A signed-in reader, since the paywall follows the login and so comes after it.
        Account.login(Account.openLogin(home), "lector@jalvilin.example", "Lector2024")
        repeat(PreferencesHelper.maxArticlesPaywall) { PreferencesHelper.incrementReadCount() }
        val subscribe = next<SubscribeActivity>(openArticle(home))
        // The wall's subscribe screen shows a non-empty account-limit text.
        assertTrue(subscribe.findViewById<TextView>(R.id.accountLimitTextView).let { it.isShown && it.text.isNotEmpty() })

        subscribe.findViewById<View>(R.id.subscribeButton).performClick()
        // From the wall, subscribing opens the landing page as a plain ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(subscribe).nextStartedActivity.action)
        val article = openArticle(home)
        // The wall is decided once the card is open, from the status call's answer.
        Launcher.waitUntil("the wall decision") { page(article).pageScale == 1f && UserViewModel.subscriptionLiveData.value != null }
        // Read on in grace time, the second article starts no wall screen.
        assertNull(shadowOf(article).nextStartedActivity)
    }

    /** Opens the first article of the home list and pulls its card up, which opens it whole. */
    private fun openArticle(home: Activity): Activity {
        // Waits for the list to fill, then climbs from the first title to its clickable card.
        Launcher.waitUntil { titles(home).isNotEmpty() }
        var card: View? = titles(home).first()
        while (!card!!.isClickable) card = card.parent as View
        card.performClick()
        val article = next<NewsDetailActivity>(home)
        Launcher.waitUntil { article.findViewById<RecyclerView>(R.id.detailsRecyclerView)?.isShown == true }
        val list = article.findViewById<RecyclerView>(R.id.detailsRecyclerView)
        val time = SystemClock.uptimeMillis()
        // Down at 700, a small move to 650, then a long move to 100 and up, 20 ms apart: a drag up
        // that opens the card.
        listOf(MotionEvent.ACTION_DOWN to 700f, MotionEvent.ACTION_MOVE to 650f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEachIndexed { i, (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20L * i, action, 200f, y, 0)) }
        return article
    }

    /** The article's page on screen. */
    private fun page(article: Activity): NewsItemDetailFragment =
        (article as NewsDetailActivity).supportFragmentManager.fragments.filterIsInstance<NewsDetailFragmentContainer>().single()
            .childFragmentManager.fragments.filterIsInstance<NewsItemDetailFragment>().first { it.isResumed && it.view?.isShown == true }

    /**
     * Titles with text only, so empty title views do not count as articles.
     */
    private fun titles(home: Activity): List<View> =
        Launcher.visibleViews(home.window.decorView).filter { it.id == R.id.titleTextView && (it as TextView).text.isNotEmpty() }
}
