/*
 * Plain holder of an ad slot's text, page id, format id, unit id and size.
 */
package com.pelvelio.jalvilin.model

class ViewTypeAd: ViewType(){
    override var viewTypeId: Int = 0
    var text: String? = null
    var pageId: String? = null
    var formatId: Int? = null
    var adUnitID: String? = null
    var adSize: String? = null
}
