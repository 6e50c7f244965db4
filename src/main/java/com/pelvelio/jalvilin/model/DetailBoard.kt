/*
 * Holds a board's title, summary, epigraph and image clippings, with a thumbnail taken from those
 * clippings.
 */
package com.pelvelio.jalvilin.model

class DetailBoard {
    var title: String? = null
    var summary: String? = null
    var epigraph: String? = null
    var imageClippings: List<ImageClipping>? = null
    /**
     * Read from the first clipping's URL; null when imageClippings is null or empty.
     */
    var thumbnailUrl: String? = null
        get() = imageClippings?.firstOrNull()?.url
}
