/*
 * Embeds the item's src URL in a WebView with JavaScript and DOM storage enabled. A custom client
 * keeps embed URLs inside the view and sends every other navigation to showUrl. Without a src
 * attribute, nothing loads and no client is set.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.utils.showUrl

class BodyWebView(context: Context, val bodyItem: BodyItem) : BodyItemView(context, bodyItem) {
    var webView: WebView? = null

    init {
        val view = inflate(context, R.layout.view_news_item_detail_webview, this)
        webView = (view as? ViewGroup)?.findViewById(R.id.webView)
        // Applied in init before loadItem, so the first page load already runs with these
        // settings.
        webView?.settings.apply {
            this?.javaScriptEnabled = true
            this?.domStorageEnabled = true
        }
        loadItem()
    }

    override fun loadItem() {
        bodyItem.attributes?.src?.let { srcUrl ->
            webView?.loadUrl(srcUrl)
            webView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Embedded content stays in the WebView, any other link is opened outside
                    val requestUrl = request?.url.toString()
                    return if (!requestUrl.contains("/embed")) {
                        context.showUrl(requestUrl)
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }
}
