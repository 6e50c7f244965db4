/*
 * Holds a list of ViewTypeLatest items with total, status and error text.
 */
package com.pelvelio.jalvilin.network.response

import com.pelvelio.jalvilin.model.ViewTypeLatest

class LatestResponse {
    var total:Int? = null
    var status: String? = null
    var error: String? = null
    var items: List<ViewTypeLatest>? = null
}
