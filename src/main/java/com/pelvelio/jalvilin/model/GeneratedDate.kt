/*
 * Holds two generation stamps, one from the JSON key "api_admin".
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class GeneratedDate {

    var layout: String? = null

    @SerializedName("api_admin")
    var apiAdmin: String? = null

}
