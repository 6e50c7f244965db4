/*
 * Immutable image, title and text triple with no default values.
 */
package com.zalnenor.jalvilin.model

@Suppress("unused")
class Onboarding(
    val image: String,
    val title: String,
    val text: String
)
