/*
 * Describes a dialog by its type, title, summary text, buttons and tracker id, and is
 * Serializable.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Dialog : Serializable {
    var dialogType: String? = null
    var title: String? = null
    var sumary: String? = null
    var buttons: List<Button>? = null

    /**
     * Maps the JSON key "id-tracker", which cannot be a Kotlin name.
     */
    @SerializedName("id-tracker")
    var idTracker: String? = null

}
