package com.zalnenor.jalvilin.api.generic

/**
 * Request body that carries one URL, as {"url": "..."}.
 */
data class UrlRequest(val url: String)
