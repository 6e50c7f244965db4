/*
 * Mutable label and size pair, both plain strings that are empty by default.
 */
package com.zalnenor.jalvilin.model

data class FontSize(
    var label: String = "",
    var size: String = ""
)
