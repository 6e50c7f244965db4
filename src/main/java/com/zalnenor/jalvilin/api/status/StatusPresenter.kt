package com.zalnenor.jalvilin.api.status

import com.zalnenor.jalvilin.model.Status

/**
 * onErrorGetStatus gets non-2xx or empty replies. onErrorApi gets thrown exceptions.
 */
interface StatusPresenter {
    fun onSuccessGetStatus(status: Status)
    fun onErrorGetStatus(tag: String, t: Throwable)
    fun onErrorApi(tag: String, t: Throwable)
}
