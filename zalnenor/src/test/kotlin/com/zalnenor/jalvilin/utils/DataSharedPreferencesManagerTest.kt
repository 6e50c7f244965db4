/*
 * Tests DataSharedPreferencesManager by writing the stored list directly and reading it back
 * through the manager. The cases are deleting by URL, reading a corrupt list, and saving an
 * article whose photo cannot load.
 */
package com.zalnenor.jalvilin.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zalnenor.jalvilin.AppStart
import com.zalnenor.jalvilin.AppTestRunner
import com.zalnenor.jalvilin.model.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The offline copy of the saved articles: one JSON array in the "MyData" preferences. */
@RunWith(AppTestRunner::class)
class DataSharedPreferencesManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * commit writes synchronously, so the manager sees the list on its next read.
     */
    private fun store(json: String) = context.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit().putString("list_data", json).commit()

    /**
     * Builds one stored article as JSON in which only the URL varies.
     */
    private fun copy(url: String) =
        """{"_id":"1","url":"$url","title":"","header":"","brief":"","photo":"","date":"","content":"<p>x</p>","authors":[],"articleId":"1","read":false}"""

    @Test
    fun aDeletedArticleLeavesNoCopyAndABrokenListReadsAsEmpty() {
        // The first URL appears twice, so the delete must remove every matching entry, not just
        // one.
        store("[${copy("https://a.example/1.html")},${copy("https://a.example/2.html")},${copy("https://a.example/1.html")}]")
        DataSharedPreferencesManager.deleteDataByUrl(context, "https://a.example/1.html")
        assertEquals(listOf("https://a.example/2.html"), DataSharedPreferencesManager.getDataList(context).map { it.url })

        store("[{")
        assertEquals(0, DataSharedPreferencesManager.getDataList(context).size)
    }

    @Test
    fun anArticleIsCopiedEvenWhenItsPhotoDoesNotLoad() {
        DataSharedPreferencesManager.saveDatas(context, listOf(Gson().fromJson(copy("https://a.example/3.html"), Bookmark::class.java)))
        // Saving can finish after saveDatas returns, so the test waits until the list holds just
        // this URL.
        AppStart.waitFor { DataSharedPreferencesManager.getDataList(context).map { it.url } == listOf("https://a.example/3.html") }
    }
}
