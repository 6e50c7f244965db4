/*
 * Gson-style model for a status response carrying an error code and metadata.
 */
package com.pelvelio.jalvilin.model

class Urgent {
    var status: String? = null
    var error: Int? = null
    var metadata: Metadata? = null
}
