/*
 * Open article model; imageUrl alone can be reassigned after construction.
 */
package com.zalnenor.jalvilin.model

open class Newspaper(
    var imageUrl: String,
    val headLine: String,
    val title: String,
    val date: String,
    val author: Author,
    val summary: String,
    val url: String
)
