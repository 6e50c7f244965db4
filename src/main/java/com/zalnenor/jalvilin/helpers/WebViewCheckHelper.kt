/*
 * Checks whether the device's WebView can be used, finds which package provides it, and opens that
 * package's store listing. openProviderInPlayStore takes its package name from
 * getProviderPackageName, which falls back to a fixed default when the provider cannot be
 * determined.
 */
package com.zalnenor.jalvilin.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.webkit.WebViewCompat

object WebViewCheckHelper {
    fun isWebViewUsable(context: Context): Boolean {
        val appContext = context.applicationContext

        try {
            // A null current package returns false without building a WebView. If the lookup
            // itself throws, the error is ignored and the construction test below decides.
            if (WebViewCompat.getCurrentWebViewPackage(appContext) == null) {
                return false
            }
        } catch (_: Throwable) {
        }

        // Creating a WebView fails when no usable provider is installed or enabled
        return try {
            // Built on the application context and destroyed at once; only whether the constructor
            // succeeds matters.
            val webView = WebView(appContext)
            webView.destroy()
            true
        } catch (_: Throwable) {
            false
        }
    }

    fun getProviderPackageName(context: Context): String {
        val appContext = context.applicationContext

        return try {
            // A null provider and any thrown error both yield the same default package name.
            WebViewCompat.getCurrentWebViewPackage(appContext)?.packageName
                ?: "com.google.android.webview"
        } catch (_: Throwable) {
            "com.google.android.webview"
        }
    }

    fun openProviderInPlayStore(context: Context) {
        val providerPackage = getProviderPackageName(context)
        val marketUri = Uri.parse("market://details?id=$providerPackage")
        val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$providerPackage")

        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).apply {
            // Needed because the context passed in may not be an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            context.startActivity(marketIntent)
        } catch (_: ActivityNotFoundException) {
            // No store app available, fall back to the browser
            val webIntent = Intent(Intent.ACTION_VIEW, webUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(webIntent)
        }
    }
}
