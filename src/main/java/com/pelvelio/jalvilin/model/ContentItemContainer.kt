package com.pelvelio.jalvilin.model

/**
 * A body content item of type "container".
 */
class ContentItemContainer : ContentItem() {
    override var type: String? = null
}
