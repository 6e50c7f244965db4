/*
 * Weather list item whose JSON items object maps to weatherItem.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class ViewType1000 : ViewType() {
    override var viewTypeId: Int = 0
    var error: Int? = null
    var text: String? = null

    @SerializedName("items")
    var weatherItem: WeatherItem? = null
}
