/*
 * Related image with title and clippings, choosing one body URL.
 */
package com.pelvelio.jalvilin.model

import java.io.Serializable

class RelatedImage : Serializable {
    var title: String? = null
    var imageClippings: List<ImageClipping>? = null
    /**
     * First clipping named "16_9_grandes"; null if none matches or the list is null.
     */
    var bodyImageClipping: ImageClipping? = null
        get() = imageClippings?.find {
            it.name == "16_9_grandes"
        }
    /**
     * That clipping's URL, else the first clipping's; a match with a null URL gives null.
     */
    var bodyImageUrl: String? = null
        get() = bodyImageClipping.let { if (it != null) it.url else imageClippings?.firstOrNull()?.url }
}
