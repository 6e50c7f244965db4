/*
 * Describes one menu entry that can nest child entries, with a derived identifier and a JSON form
 * for printing.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class MenuItem {

    var name: String? = null
    var slug: String? = null
    var image: String? = null
    var type: String? = null
    var extras: Extras? = null
    var before: String? = null
    /**
     * Returns slug, or name when slug is null or empty; for example, slug "" and name "Sports"
     * gives "Sports".
     */
    var identifier: String? = null
        get() {
            if (slug.isNullOrEmpty()) {
                return name
            }
            return slug
        }

    /**
     * Child entries under the "items" key, so menus form a tree.
     */
    @SerializedName("items")
    var menuItems: List<MenuItem>? = null

    companion object {
        val DIVIDER = "app_divider"
    }

    /**
     * Gson reads the fields, so the output shows identifier's stored field and not its
     * slug-or-name result.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

}
