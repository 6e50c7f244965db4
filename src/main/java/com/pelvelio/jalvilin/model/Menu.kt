/*
 * Wraps the top-level menu item list, read from the JSON key "items".
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class Menu {
    @SerializedName("items")
    var menuItems: List<MenuItem>? = null
}
