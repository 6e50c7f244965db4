/*
 * Groups an article's related images and related thumbnails as two lists.
 */
package com.pelvelio.jalvilin.model

import java.io.Serializable

class Related : Serializable {
    var relatedImages: List<RelatedImage>? = null
    var relatedThumbnail: List<RelatedThumbnail>? = null
}
