/*
 * Holds a carousel's items and title fields along with its paging data: url, contentItems, the
 * current position, a PagingState and a CustomError. titleForCarrousel picks the title to show
 * from text, title or a ViewType8000 header.
 */
package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.view.adapter.datasource.CustomError
import com.pelvelio.jalvilin.view.adapter.datasource.PagingState

class ViewTypeCarrousel: ViewType() {

    override var viewTypeId: Int = 0
    var hash: String? = null
    var title: String? = null
    var text: String? = null
    /**
     * Example: text "CONTENEDOR" with title "News" skips both fields and returns the text of the
     * first ViewType8000 in items, or null.
     */
    var titleForCarrousel: String? = null
    get() {
        if (text != null && !text!!.equals("Contenedor", true)) {
            return text
        }
        // A title is only used when there is no text at all
        if (title != null && text?.equals("Contenedor", true) != true) {
            return title
        }
        return items?.firstOrNull{ item -> item is ViewType8000 }.let {
            (it as? ViewType8000)?.text
        }
    }
    var items: ArrayList<ViewType>? = null

    // DATA SOURCE CARROUSEL
    var url: String? = null
    var contentItems = arrayListOf<ViewType>()

    var currentItemPosition: Int = 0
    var state: PagingState? = null
    var error: CustomError? = null
}
