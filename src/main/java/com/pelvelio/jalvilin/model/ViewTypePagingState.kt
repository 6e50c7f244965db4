/*
 * A list row carrying paging state, with viewTypeId defaulting to -20, a flag for the initial load
 * and an optional error.
 */
package com.pelvelio.jalvilin.model

import com.pelvelio.jalvilin.view.adapter.datasource.CustomError
import com.pelvelio.jalvilin.view.adapter.datasource.PagingState

class ViewTypePagingState : ViewType(){
    companion object{
        const val VIEWTYPE_PAGING_STATE = -20
    }

    override var viewTypeId: Int = VIEWTYPE_PAGING_STATE

    var pagingState: PagingState? = null
    var isInitial: Boolean = false
    var error: CustomError? = null
}
