/*
 * Describes one named image crop by URL and dimensions; RelatedImage picks among these by name.
 */
package com.pelvelio.jalvilin.model

import java.io.Serializable

class ImageClipping : Serializable {
    var name: String? = null
    var url: String? = null
    var dimensions: Dimensions? = null
}
