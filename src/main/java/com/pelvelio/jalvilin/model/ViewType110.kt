package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.model.mam.ViewTypeMaM

class ViewType110 : ViewType() {
    override var viewTypeId: Int = 0
    var mams: List<ViewTypeMaM>? = null
    var relatedImages: List<RelatedImage>? = null

    /**
     * Takes the first related image's body URL, or null when relatedImages is null or empty.
     */
    var bodyImage: String? = null
        get() = this.relatedImages?.firstOrNull()?.bodyImageUrl
}
