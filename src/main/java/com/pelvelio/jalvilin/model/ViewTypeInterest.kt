/*
 * Extends ViewType012 with interest fields and maps each onto a cell property: titleInterest to
 * title, description to subtitle, thumbnail to thumbnail URL and sectionNameInterest to section
 * name.
 */
package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.model.views.ViewType012

class ViewTypeInterest: ViewType012() {
    companion object{
        var VIEWTYPE_INTEREST = -8
            private set
    }
    var titleInterest: String? = null
    var description: String? = null
    var thumbnail: String? = null
    var sectionNameInterest: String? = null

    override var viewTypeId: Int = VIEWTYPE_INTEREST
    override val subtitleForCells get() = description
    override val thumbnailUrlForCells get() = thumbnail
    override val titleForCells get() = titleInterest
    override val sectionNameForCells get() = sectionNameInterest
}
