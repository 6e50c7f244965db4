/*
 * Holds a tag name, total and list of TagSimple items.
 */
package com.pelvelio.jalvilin.network.response

import com.pelvelio.jalvilin.model.TagSimple

class TagSimpleResponse {
    var tag : String? = null
    var total : Int? = null

    var items: List<TagSimple>? = null

}
