/*
 * A template name plus active and primary flags, which are false by default.
 */
package com.zalnenor.jalvilin.model

data class NavigationItemExtra(var template: String = "", var active: Boolean = false, var primary: Boolean = false)
