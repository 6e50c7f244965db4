/*
 * List item carrying a url and a sticky flag.
 */
package com.pelvelio.jalvilin.model

class ViewType113 : ViewType() {
    override var viewTypeId: Int = 0
    var url: String? = null
    var sticky: Boolean? = null
}
