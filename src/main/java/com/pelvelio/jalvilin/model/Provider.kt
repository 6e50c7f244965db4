/*
 * Describes a content provider's name, link, image and enabled flag, mapped from snake_case keys.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Provider : Serializable {

    @SerializedName("provider_name")
    var providerName: String? = null

    @SerializedName("provider_link")
    var providerLink: String? = null

    @SerializedName("provider_img")
    var providerImg: String? = null

    /**
     * Nullable, so an absent key stays null rather than false.
     */
    @SerializedName("isEnable")
    var isEnable: Boolean? = null

}
