/*
 * Tests bookmarks for a signed-in reader: saving and unsaving from an article's bottom bar, the
 * saved list reached from the profile, and reading a saved article with the network down.
 * Bookmarks made elsewhere are posted straight to the server's read-later endpoint with the
 * reader's token before launch, so the app must pick them up when it starts. The server's bookmark
 * list and the offline copies that DataSharedPreferencesManager stores are polled separately.
 */
package com.zalnenor.jalvilin

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.ArticleTest.Companion.DOLAR
import com.zalnenor.jalvilin.ArticleTest.Companion.FERIA
import com.zalnenor.jalvilin.dialogs.NetworkErrorDialog
import com.zalnenor.jalvilin.fragments.GuardadasFragment
import com.zalnenor.jalvilin.fragments.MiPerfilFragment
import com.zalnenor.jalvilin.fragments.NewsFragment
import com.zalnenor.jalvilin.utils.DataSharedPreferencesManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The articles that a signed-in reader saves to read later, online and offline. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BookmarksTest {
    @get:Rule
    val backend = Backend()
    private val reader = Browser.REGISTRADA

    /** An article that the reader saved elsewhere (on the web site). */
    private fun savedElsewhere(url: String) {
        val connection = URL("https://api.newsroom.example/api/mobile/v4/readlater").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "token-lector-registrado")
        connection.outputStream.use { it.write("url=$url".toByteArray()) }
        // Fails the test before launch if the server refused the bookmark.
        check(connection.responseCode == 200)
    }

    /**
     * The URLs of the stored offline copies, in their stored order.
     */
    private fun savedCopies(context: Context) = DataSharedPreferencesManager.getDataList(context).map { it.url }

    @Test
    fun theSaveButtonOfAnArticleSavesItWithItsOfflineCopyAndUnsavesIt() {
        val activity = Browser.launchSignedIn(reader)
        ArticleTest.tapLink(AppStart.openSection(activity, "Últimas"), FERIA)
        val article = ArticleTest.nextArticle(activity, null)
        val save = article.binding.bottomAppBar.menu.findItem(R.id.save)
        // The bookmarked state must be loaded as false first. Otherwise the tap below could flip a
        // state not yet known.
        AppStart.waitFor { save.isVisible && save.isEnabled && article.newsVM.isCurrentUrlBookmarked.value == false }

        article.binding.bottomAppBar.menu.performIdentifierAction(R.id.save, 0)
        // One tap both saves on the server and stores the offline copy. The second tap must remove
        // both.
        AppStart.waitFor { backend.server.bookmarks(reader.id) == listOf(FERIA) }
        AppStart.waitFor { savedCopies(activity) == listOf(FERIA) }

        article.binding.bottomAppBar.menu.performIdentifierAction(R.id.save, 0)
        AppStart.waitFor { backend.server.bookmarks(reader.id).isEmpty() && savedCopies(activity).isEmpty() }
    }

    @Test
    fun theSavedListOpensAnArticleAsReadAndDeletesOne() {
        // Both bookmarks exist before launch, so the saved list shows them when it first loads.
        savedElsewhere(FERIA)
        savedElsewhere(DOLAR)
        val activity = Browser.launchSignedIn(reader)
        Browser.tapProfileIcon(activity)
        AppStart.tap(AppStart.viewWithText(AppStart.waitForScreen<MiPerfilFragment>(activity).requireView(), "Notas guardadas"))
        val saved = AppStart.waitForScreen<GuardadasFragment>(activity).requireView()

        AppStart.tap(AppStart.viewWithText(saved, "Abre la Feria del Libro"))
        assertEquals("$FERIA?app=true", AppStart.loadedUrl(ArticleTest.nextArticle(activity, null)))
        activity.onBackPressedDispatcher.onBackPressed()
        val list = AppStart.waitForScreen<GuardadasFragment>(activity).requireView()

        // Only the unread one is left among the unread.
        list.findViewById<View>(R.id.guardadasChipNoLeidas).performClick()
        AppStart.waitFor { list.findViewById<RecyclerView>(R.id.listaNotas).adapter?.itemCount == 1 }
        val dolar = AppStart.viewWithText(list, "El dólar cerró estable")

        // Climbs from the row's text to the ancestor that holds the delete button, then clicks it.
        generateSequence(dolar as View) { it.parent as? View }.first { it.findViewById<View>(R.id.delete) != null }
            .findViewById<View>(R.id.delete).performClick()
        // Only FERIA remains on the server after DOLAR is deleted.
        AppStart.waitFor { backend.server.bookmarks(reader.id) == listOf(FERIA) }
    }

    @Test
    fun aSavedArticleReadsOfflineFromItsCopy() {
        savedElsewhere(FERIA)
        val activity = Browser.launchSignedIn(reader)
        // Both the copy and the shared template file must exist before the app closes, or the
        // offline launch has nothing to read.
        AppStart.waitFor { savedCopies(activity) == listOf(FERIA) && File(activity.filesDir, "template.html").exists() }
        AppStart.closeAll()

        // Marks the default network inactive, so the next launch finds the device offline and
        // shows the network error dialog.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val offline = AppStart.launch()
        AppStart.waitFor { offline.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") is NetworkErrorDialog }
        (offline.supportFragmentManager.findFragmentByTag("ErrorDialogFragment") as NetworkErrorDialog)
            .requireView().findViewById<View>(R.id.botonOffline).performClick()
        // The dialog's offline button leads to the saved list, where the article is tapped.
        AppStart.tap(AppStart.viewWithText(AppStart.waitForScreen<GuardadasFragment>(offline).requireView(), "Abre la Feria del Libro"))

        val article = AppStart.waitForScreen<NewsFragment>(offline)
        // Offline, the article arrives through loadDataWithBaseURL, not loadUrl, so that call is
        // what is awaited.
        AppStart.waitFor { article.view?.let(AppStart::webViewIn)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        val page = shadowOf(AppStart.webViewIn(article.requireView()) as WebView).lastLoadDataWithBaseURL.data
        // The page data must hold the article's heading markup, built from the stored copy.
        assertTrue(page, page.contains("<article><h1>Abre la Feria del Libro</h1>"))
    }
}
