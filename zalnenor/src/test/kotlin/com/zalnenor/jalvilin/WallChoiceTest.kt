package com.zalnenor.jalvilin

import android.content.Intent
import android.net.Uri
import android.view.View
import com.auth0.android.provider.AuthenticationActivity
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.model.Wall
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * Which wall an article gets for the status that the wall call answers (NewsFragment.onSuccessPutWall),
 * where ArticleTest's readers don't reach: subscribers' content past the pay wall, and a subscriber.
 */
@RunWith(AppTestRunner::class)
class WallChoiceTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun theSubscriberWallTakesThePlaceOfThePayWallOnSubscribersContentAndASubscriberGetsNone() {
        ArticleTest.installBrowser()
        val activity = AppStart.start(Intent(Intent.ACTION_VIEW, Uri.parse(ArticleTest.FERIA)))
        val article = ArticleTest.nextArticle(activity, null)
        AppStart.waitFor { ArticleTest.title(article) == "Abre la Feria del Libro" }
        AppStart.startedIntents()

        /** What the article shows after the wall call answers the status: the login, a wall, or nothing. */
        fun wallFor(status: String, subscribersOnly: Boolean): String {
            val dialogs = ShadowDialog.getShownDialogs().size
            article.onSuccessGetMetadata(Metadata(header = "Detail", subscribersOnly = subscribersOnly))
            article.onSuccessPutWall(Wall().apply { this.status = status })
            val login = AppStart.startedIntents().any { it.component?.className == AuthenticationActivity::class.java.name }
            val wall = ShadowDialog.getShownDialogs().drop(dialogs).singleOrNull()
            return when {
                login -> "login"
                wall == null -> "none"
                wall.findViewById<View>(R.id.subscriberWall).visibility == View.VISIBLE -> "subscribers"
                else -> "pay"
            }
        }

        assertEquals("subscribers", wallFor("PAY_WALL", subscribersOnly = true))
        assertEquals("none", wallFor("LOGGED_IN_WITH_SUBSCRIPTION", subscribersOnly = true))
    }
}
