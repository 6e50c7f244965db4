/*
 * Background and text color strings, both nullable and null by default.
 */
package com.pelvelio.jalvilin.model

class Colors {
    var backgroundColor: String? = null
    var textColor: String? = null
}
