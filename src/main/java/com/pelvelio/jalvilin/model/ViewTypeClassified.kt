/*
 * Holds a classified entry's url, text, epigraph and image. Its viewTypeId defaults to the big
 * code 4000, and 4002 is the small alternative.
 */
package com.pelvelio.jalvilin.model

class ViewTypeClassified: ViewType() {
    companion object{
        const val VIEWTYPE_CLASSIFIED_BIG = 4000
        const val VIEWTYPE_CLASSIFIED_SMALL = 4002
    }
    override var viewTypeId: Int = VIEWTYPE_CLASSIFIED_BIG

    var url: String? = null
    var text: String? = null
    var epigraph: String? = null
    var imageContent: String? = null
}
