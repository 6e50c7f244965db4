/*
 * Holds a menu item's tab flag, tab image and colors.
 */
package com.pelvelio.jalvilin.model

class Extras {
    val isTab: Boolean? = null
    val tabImage: String? = null
    var colors: Colors? = null
}
