/*
 * Subclass of ViewType012 that adds only the code VIEWTYPE_VIEWED, -4, which cannot be set from
 * outside.
 */
package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.model.views.ViewType012

class ViewTypeViewed: ViewType012() {
    companion object{
        var VIEWTYPE_VIEWED = -4
            private set
    }
}
