/*
 * Groups three FontSize values. Default arguments run on each construction, so each config gets
 * its own mutable instances.
 */
package com.zalnenor.jalvilin.model

data class FontSizeConfig(
    val left: FontSize = FontSize(),
    val middle: FontSize = FontSize(),
    val right: FontSize = FontSize()
)
