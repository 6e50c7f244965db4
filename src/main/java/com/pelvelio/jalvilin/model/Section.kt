/*
 * Gson model for a section, with id and tracking name taken from JSON keys.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class Section {
    var canHaveContents: Boolean? = null
    var active: Boolean? = null
    var name: String? = null
    @SerializedName("_id")
    var id: String? = null
    @SerializedName("tracking_name")
    var trackingName: String? = null
}
