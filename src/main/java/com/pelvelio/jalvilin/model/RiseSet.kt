/*
 * Plain holder for rise and set values and a duration text.
 */
package com.pelvelio.jalvilin.model

class RiseSet {
    var rise: Int? = null
    var set: Int? = null
    var duration: String? = null
}
