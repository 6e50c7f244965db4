/*
 * Holds a block of view items together with a url. The id, header and viewType4001 values are
 * recomputed from url or items on every read instead of being taken from stored values.
 * contentItems and showingItems are separate lists kept alongside items.
 */
package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.utils.getParameter

class ViewType9000 : ViewType() {

    override var viewTypeId: Int = 0

    var url: String? = null
    var text: String? = null
    var items: List<ViewType>? = null
    var total: Int? = null
    var loaded: Int = 0
    var skin: String? = null
    var id: String? = null
        get() {
            if (url != null) {
                return url!!.getParameter("_id")
            }
            return null
        }

    //********** DATA SOURCE MSA
    var contentItems: ArrayList<ViewType> = ArrayList()
    var showingItems: ArrayList<ViewType> = ArrayList()
    var header: ViewType8000? = null
        get() {
            // Returns the first ViewType8000 found in items, or null when items is null or holds
            // none.
            return items?.firstOrNull { item -> item is ViewType8000 } as? ViewType8000
        }
    var pagination: Int? = 0
    var viewType4001: ViewType4001? = null
        get() {
            return items?.firstOrNull { item -> item is ViewType4001 } as? ViewType4001
        }
}
