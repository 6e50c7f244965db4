/*
 * Subclass of ViewType012 that adds only the code VIEWTYPE_OPINION, -5, which cannot be set from
 * outside.
 */
package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.model.views.ViewType012

class ViewTypeOpinion: ViewType012(){
    companion object{
        var VIEWTYPE_OPINION = -5
            private set
    }
}
