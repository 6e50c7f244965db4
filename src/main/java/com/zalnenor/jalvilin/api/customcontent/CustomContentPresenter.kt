package com.zalnenor.jalvilin.api.customcontent

import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.model.TapaDia

/**
 * onErrorGetCustomContent gets non-2xx or empty replies. onErrorApi gets thrown exceptions.
 */
interface CustomContentPresenter {
    fun onSuccessGetCustomContent(customContent: List<CustomContent>)
    fun onSuccessGetTapaDia(tapaDia: TapaDia)
    fun onErrorGetCustomContent(tag: String, t: Throwable)
    fun onErrorApi(tag: String, t: Throwable)
}
