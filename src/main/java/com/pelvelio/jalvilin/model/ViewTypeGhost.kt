package com.pelvelio.jalvilin.model

/**
 * An empty row that keeps a place in a paged list.
 */
class ViewTypeGhost : ViewType() {
    companion object {
        const val VIEWTYPE_GHOST = -11
    }

    override var viewTypeId: Int = VIEWTYPE_GHOST
}
