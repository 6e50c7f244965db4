package com.zalnenor.jalvilin.model

/**
 * The dimensions object of an image or clipping; nothing in the app reads its values, so any two
 * are equal, and clippings and images compare by their other fields.
 */
class Dimensions {
    override fun equals(other: Any?): Boolean = other is Dimensions

    override fun hashCode(): Int = 0
}
