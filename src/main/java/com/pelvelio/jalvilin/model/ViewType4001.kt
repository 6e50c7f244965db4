package com.pelvelio.jalvilin.model

/**
 * An item of a 9000 container that ViewType9000 looks up by type alone.
 */
class ViewType4001 : ViewType() {
    override var viewTypeId: Int = 4001
}
