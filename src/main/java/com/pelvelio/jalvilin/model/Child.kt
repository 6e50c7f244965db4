/*
 * Serializable label, slug and route label, with tracking_label mapped to trackingLabel by Gson.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Child : Serializable {
    var label: String? = null
    var slug: String? = null
    var routeLabel: String? = null

    @SerializedName("tracking_label")
    var trackingLabel: String? = null
}
