package com.pelvelio.jalvilin.model

/**
 * The tag block of an article.
 */
class ViewType114 : ViewType() {
    override var viewTypeId: Int = 114
    var tags: List<TagSimple>? = null
}
