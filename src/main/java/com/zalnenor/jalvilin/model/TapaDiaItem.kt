/*
 * Pairs a list of clippings with a date string, both empty by default.
 */
package com.zalnenor.jalvilin.model

data class TapaDiaItem(
    var clippings: List<Clipping> = emptyList(),
    var date: String = ""
)
