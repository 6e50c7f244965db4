/*
 * List item holding an article detail and its board.
 */
package com.pelvelio.jalvilin.model

class ViewType100 : ViewType() {
    override var viewTypeId: Int = 0
    var detail: Detail? = null
    var detailBoard: DetailBoard? = null
}
