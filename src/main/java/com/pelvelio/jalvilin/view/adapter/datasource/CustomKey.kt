/*
 * Paging key holding a list of items, an offset and a hash.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

import com.pelvelio.jalvilin.model.ViewType

class CustomKey {
    var itemsAfter = arrayListOf<ViewType>()
    var offset: Int? = null
    var hash: String? = null
}
