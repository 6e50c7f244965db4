/*
 * Name and slug pair; both default to empty strings.
 */
package com.zalnenor.jalvilin.model

data class NavigationSubItem(
    var name : String = "",
    var slug: String = ""
)
