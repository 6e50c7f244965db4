/*
 * Three strings for center, left and right, each defaulting to empty.
 */
package com.zalnenor.jalvilin.model

data class HeaderConfig (
    var center: String = "",
    var left: String = "",
    var right: String = ""
)
