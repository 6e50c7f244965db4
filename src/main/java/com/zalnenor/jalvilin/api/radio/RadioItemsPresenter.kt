/*
 * Callbacks for the result of a radio item fetch: the parsed list on success, or a tag and cause
 * on failure.
 */
package com.zalnenor.jalvilin.api.radio

import com.zalnenor.jalvilin.model.RadioItem

interface RadioItemsPresenter {
    fun onErrorGetRadioItems(tag:String,t: Throwable)
    fun onErrorApi(tag:String,t: Throwable)
    fun onSuccessGetRadioItems(radioItems: List<RadioItem>)
}
