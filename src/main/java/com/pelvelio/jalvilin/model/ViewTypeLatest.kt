/*
 * Subclass of ViewType012 that adds only the code VIEWTYPE_LATEST, -7, which cannot be set from
 * outside.
 */
package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.model.views.ViewType012

class ViewTypeLatest: ViewType012() {
    companion object{
        var VIEWTYPE_LATEST = -7
            private set
    }
}
