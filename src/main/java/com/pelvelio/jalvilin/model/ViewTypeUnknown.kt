package com.pelvelio.jalvilin.model

/**
 * A view type the app does not know; it keeps the id it came with.
 */
class ViewTypeUnknown(viewTypeId: Int) : ViewType() {
    override var viewTypeId: Int = viewTypeId
}
