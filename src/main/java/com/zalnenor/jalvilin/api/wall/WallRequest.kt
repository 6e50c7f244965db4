package com.zalnenor.jalvilin.api.wall

/**
 * Body of the wall request: the URL of the article being opened.
 */
data class WallRequest(val url: String)
