/*
 * Open holder for a paged list of ViewType items with slug, hash, counts and status.
 */
package com.pelvelio.jalvilin.network.response

import com.pelvelio.jalvilin.model.ViewType

open class ItemsResponse {
        var slug: String? = null
        var lastHash: String? = null
        var total: Int? = null
        var results: Int? = null
        var items: List<ViewType>?= null
        var status: String? = null
}
