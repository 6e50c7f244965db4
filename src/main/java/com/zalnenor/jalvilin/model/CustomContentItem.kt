/*
 * Immutable record of one custom content entry; only subtitle and video may be null, and every
 * other field must be supplied.
 */
package com.zalnenor.jalvilin.model

data class CustomContentItem(
    val id: String,
    val url: String,
    val subtitle: String?,
    val author: Author,
    val features: Features,
    val title: String,
    val summary: String,
    val horizontalImage: String,
    val verticalImage: String,
    val publishedDate: String,
    val images: List<Image>,
    val image: String,
    val video: String?
)
