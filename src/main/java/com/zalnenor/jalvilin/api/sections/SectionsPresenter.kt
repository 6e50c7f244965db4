/*
 * Callbacks through which SectionsService reports the loaded item list, a bad response, or an
 * exception.
 */
package com.zalnenor.jalvilin.api.sections

import com.zalnenor.jalvilin.model.menu.Item

interface SectionsPresenter {
    fun onSuccessGetSections(sections: List<Item>)
    fun onErrorGetSections(tag: String, t: Throwable)
    fun onErrorApi(tag: String, t: Throwable)
}
