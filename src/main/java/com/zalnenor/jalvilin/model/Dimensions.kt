package com.zalnenor.jalvilin.model

/**
 * The dimensions object of an image or clipping; nothing in the app reads its values.
 */
class Dimensions
