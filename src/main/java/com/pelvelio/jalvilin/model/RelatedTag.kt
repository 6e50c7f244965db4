/*
 * Gson model for a related-tags block: tag entries, tag images and free-form HTML.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class RelatedTag {
    lateinit var tags: List<TagSimple>
    lateinit var image: List<TagImage>
    @SerializedName("freehtml")
    var freeHtml: Any? = null
}
