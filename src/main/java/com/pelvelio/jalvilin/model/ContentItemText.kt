/*
 * Text content entry whose value is a list of body tree nodes, plus an epigraphe.
 */
package com.pelvelio.jalvilin.model

class ContentItemText : ContentItem() {

    override var type: String? = null
    var value: List<BodyItem>? = null
    var epigraphe: String? = null
}
