package com.pelvelio.jalvilin.model

import java.io.Serializable

/**
 * Size of an image clipping; Serializable because ImageClipping is.
 */
class Dimensions : Serializable {
    var width: Int? = null
    var height: Int? = null
}
