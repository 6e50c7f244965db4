/*
 * Uses the provider's creation at app start, which comes before Application.onCreate, to install
 * CrashHandler as the default uncaught exception handler. Every data method is an inert stub that
 * returns null or 0.
 */
package com.zalnenor.jalvilin.error

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class UncaughtExceptionHandlerContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The handler is installed only when a context is available.
        context?.let {
            // The existing handler is kept so CrashHandler can chain to it.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(it, defaultHandler))
        }

        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
