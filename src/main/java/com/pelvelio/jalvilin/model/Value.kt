/*
 * Body node model whose JSON children list becomes valueItems.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class Value {
    var type: String? = null
    var name: String? = null
    @SerializedName("children")
    var valueItems: List<BodyItem>? = null
}
