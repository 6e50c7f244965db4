/*
 * Carries an error message with a viewTypeId given by the caller; VIEWTYPE_ERROR is -10 and cannot
 * be set from outside.
 */
package com.pelvelio.jalvilin.model

class ViewTypeError(viewTypeId: Int, message: String) : ViewType() {
    companion object{
        var VIEWTYPE_ERROR = -10
            private set
    }
    override var viewTypeId: Int = viewTypeId

    var message: String = message
}
