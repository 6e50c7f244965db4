/*
 * Holds a list of ViewTypeViewed items with status, counts and error text.
 */
package com.pelvelio.jalvilin.network.response

import com.pelvelio.jalvilin.model.ViewTypeViewed

class ViewedResponse {
    var status: String? = null
    var total: Int? = null
    var results: Int? = null
    var items: List<ViewTypeViewed>? = null
    var error: String? = null
}
