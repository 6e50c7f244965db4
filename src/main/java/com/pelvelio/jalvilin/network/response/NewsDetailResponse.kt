/*
 * Holds ViewType012 items and exposes the first one as newsDetail.
 */
package com.pelvelio.jalvilin.network.response

import com.pelvelio.jalvilin.model.views.ViewType012

class NewsDetailResponse {
    var status: String? = null
    var error: String? = null
    var items: ArrayList<ViewType012>? = null
    var newsDetail: ViewType012? = null
        get() = items?.getOrNull(0)
}
