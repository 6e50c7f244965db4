/*
 * Downloads an HTML template from the URL in the remote config and writes it to the app's files
 * directory as template.html, but only when that URL differs from the last one saved in shared
 * preferences. startGet reads the config, compares against lastKnownUrl (loaded once at
 * construction), then on an IO coroutine runs downloadHtml, saveHtmlToStorage and finally records
 * the URL. Because the URL is stored last, a failed download or write leaves the old value, so the
 * next call tries again.
 */
package com.zalnenor.jalvilin.api.template

import android.content.Context
import android.util.Log
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateService(var context: Context) {

    private var lastKnownUrl : String  = SharedPreferencesHelper.getLastUrlTheme(context)

    fun startGet(){
        if (FirebaseDataManager.getInstance().config != null) {
            val url = FirebaseDataManager.getInstance().config!!.offlineAppTemplate

            // An empty stored URL means nothing has been saved yet, so the download runs even if
            // the config URL is unchanged.
            if (lastKnownUrl.isEmpty() || url != lastKnownUrl) {
                val handler = CoroutineExceptionHandler { _, exception -> Log.e("API_LastAccess",  exception.message, Throwable(exception))
                }
                // Each call builds a new scope on the IO dispatcher; errors thrown inside the try
                // are logged on Main, and the handler logs anything that escapes it.
                CoroutineScope(Dispatchers.IO + handler).launch {
                    try {
                        val htmlTemplate = downloadHtml(url)
                        saveHtmlToStorage(htmlTemplate)
                        // Reached only after the file write succeeds, so memory and preferences
                        // never point at a template that was not saved.
                        lastKnownUrl = url
                        SharedPreferencesHelper.setLastUrlTheme(context, url)
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            Log.e("API_LastAccess",  e.message, Throwable(e))
                        }
                    }
                }
            }
        }
    }

       /**
        * Replaces any existing template.html; use closes the writer and its stream, and the
        * IOException is rethrown so startGet skips recording the URL.
        */
       private fun saveHtmlToStorage(htmlTemplate: String) {
        try {
            val file = File(context.filesDir, "template.html")
            val fileOutputStream = FileOutputStream(file)
            val outputStreamWriter = OutputStreamWriter(fileOutputStream)
            outputStreamWriter.use { it.write(htmlTemplate) }

        }catch (e: IOException ) {
            e.printStackTrace()
            throw e
        }

    }

    /**
     * Reads the whole response body into one string; HttpURLConnection throws on error statuses,
     * and the connection is closed in finally either way.
     */
    private fun downloadHtml(urlString: String): String {
        val url = URL(urlString)
        val connection = url.openConnection() as HttpURLConnection
        return try {
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object{
        const val TAG = "API_Template"
    }
}
