/*
 * Response envelope with an error code, a message and an untyped data payload.
 */
package com.pelvelio.jalvilin.model

class Metadata {
    var error: Int? = null
    var message: String? = null
    var data: Any? = null
}
