package com.pelvelio.jalvilin.model

import java.io.Serializable

class RelatedThumbnail : Serializable {
    var title: String? = null
    var imageClippings: List<ImageClipping>? = null

    /**
     * Assignments are never read back; the value always comes from imageClippings.
     */
    var listImageClipping: ImageClipping? = null
        get() = imageClippings?.find { imageClipping ->
            imageClipping.name == "16_9_grandes"
        }

    // Falls back to the first clipping when no 16:9 clipping is present
    var listImageUrl: String? = null
        get() = listImageClipping?.url
            ?: imageClippings?.firstOrNull()?.url
}
