/*
 * Gson model for a tag image: url, title, type and id.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class TagImage {
    var url: String? = null
    var title: String? = null
    var type: String? = null
    @SerializedName("_id")
    var id: String? = null
}
