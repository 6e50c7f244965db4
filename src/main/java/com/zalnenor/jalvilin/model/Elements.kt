/*
 * Mutable record of an id and a list of strings, both empty by default.
 */
package com.zalnenor.jalvilin.model

data class Elements(
    var id: String = "",
    var show: MutableList<String> = mutableListOf()
)
