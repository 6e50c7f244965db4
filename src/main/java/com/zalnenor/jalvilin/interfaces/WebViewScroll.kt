/*
 * Two no-argument callbacks, one per scroll direction; no scroll distance is passed.
 */
package com.zalnenor.jalvilin.interfaces

interface WebViewScroll {
    fun onWebViewScrollDown()
    fun onWebViewScrollUp()
}
