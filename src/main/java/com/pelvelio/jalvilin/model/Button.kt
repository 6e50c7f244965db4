/*
 * Gson model of a button with separate iOS and Android action, data and URL values mapped from
 * hyphenated keys; isPositiveBtn is nullable, so a missing key stays null.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Button : Serializable {

    @SerializedName("btn-text")
    var btnText: String? = null
    @SerializedName("action-ios")
    var actionIos: String? = null
    @SerializedName("action-android")
    var actionAndroid: String? = null
    @SerializedName("id_tracker")
    var idTracker: String? = null
    @SerializedName("isPositiveBtn")
    var isPositiveBtn: Boolean? = null
    @SerializedName("data-ios")
    var dataIos: String? = null
    @SerializedName("data-android")
    var dataAndroid: String? = null

    @SerializedName("url-ios")
    var urlIos: String? = null

    @SerializedName("url-android")
    var urlAndroid: String? = null
}
