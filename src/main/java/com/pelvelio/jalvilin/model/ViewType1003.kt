package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

/**
 * Both getters read data.url.apiMobile, so values assigned to thumbUrl or url are never returned.
 */
class ViewType1003 : ViewType() {
    override var viewTypeId: Int = 0
    var status: String? = null
    var error: Int? = null
    var text: String? = null

    @SerializedName("items")
    var data: Data1003? = null

    var thumbUrl: String? = null
        get() = data?.url?.apiMobile

    var url: String? = null
        get() = data?.url?.apiMobile?.replace("true", "false")
}
