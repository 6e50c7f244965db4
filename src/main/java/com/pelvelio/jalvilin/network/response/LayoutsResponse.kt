/*
 * Holds the same fields as ItemsResponse without extending it.
 */
package com.pelvelio.jalvilin.network.response

import com.google.gson.annotations.SerializedName
import com.pelvelio.jalvilin.model.ViewType

class LayoutsResponse {
    var slug: String? = null
    var lastHash: String? = null
    var total: Int? = null
    var results: Int? = null
    /**
     * Pins the JSON key, so renaming this property keeps the mapping.
     */
    @SerializedName("items")
    var items: List<ViewType>? = null
    var status: String? = null
}
