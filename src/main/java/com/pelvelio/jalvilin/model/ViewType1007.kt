package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

/**
 * List item whose JSON items array holds the horoscope entries, plus text and error fields.
 */
class ViewType1007 : ViewType() {
    override var viewTypeId: Int = 0
    var text: String? = null
    var error: Int? = null

    @SerializedName("items")
    var horoscopoItems: List<HoroscopoItem>? = null
}
