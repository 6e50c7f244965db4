/*
 * Immutable radio entry made of image, title, program and audio strings.
 */
package com.zalnenor.jalvilin.model

data class Radio(
    val image: String,
    val title: String,
    val program: String,
    val audio: String
)
