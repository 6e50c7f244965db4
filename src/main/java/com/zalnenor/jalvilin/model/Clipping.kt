/*
 * Data class pairing a url with a Dimensions value; both have defaults, so Clipping() needs no
 * arguments.
 */
package com.zalnenor.jalvilin.model

data class Clipping(
    var url: String = "",
    var dimensions: Dimensions = Dimensions()
)
