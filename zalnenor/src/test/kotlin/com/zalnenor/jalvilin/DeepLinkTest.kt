/*
 * Delivers each of six VIEW links to the launched activity and checks whether it opens a
 * NewsFragment whose navigation_url is that link or leaves FrontPageFragment on screen. After a
 * link that opens, the back stack is popped so the next link starts from the front page again;
 * after every link the activity's own intent must carry no data.
 */
package com.zalnenor.jalvilin

import android.content.Intent
import android.net.Uri
import com.zalnenor.jalvilin.fragments.FrontPageFragment
import com.zalnenor.jalvilin.fragments.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Which links the running app opens as an article. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun onlyPagesOfJalvilinAndItsSubdomainsThatEndInHtmlOpen() {
        val activity = AppStart.launch()
        AppStart.frontPageSections(activity)

        // Upper-case extension, query, fragment and trailing slash still open; a section path, a
        // bare host, a look-alike host and an extra suffix on the domain do not.
        for ((link, opens) in listOf(
            "https://jalvilin.com/politica/nota.HTML?x=1#arriba" to true,
            "http://www.jalvilin.com/cultura/abre-la-feria-del-libro.html/" to true,
            "https://www.jalvilin.com/politica/" to false,
            "https://www.jalvilin.com" to false,
            "https://notjalvilin.com/politica/nota.html" to false,
            "https://www.jalvilin.com.example/politica/nota.html" to false
        )) {
            AppStart.deliver(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            activity.supportFragmentManager.executePendingTransactions()

            val screen = AppStart.screen(activity)
            if (opens) {
                assertEquals(link, (screen as NewsFragment).requireArguments().getString("navigation_url"))
                activity.supportFragmentManager.popBackStackImmediate()
            } else {
                assertTrue(link, screen is FrontPageFragment)
            }
            assertEquals(link, null, activity.intent.data)
        }
    }
}
