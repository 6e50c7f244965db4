/*
 * Callbacks the crash report service uses to deliver a successful response or a tagged failure.
 */
package com.zalnenor.jalvilin.api.crashreport

import com.zalnenor.jalvilin.model.GenericResponse

interface CrashReportPresenter {
    fun onSuccessPutReport(response: GenericResponse)
    fun onErrorPutReport(tag: String, throwable: Throwable)
    fun onErrorApi(tag: String, throwable: Throwable)
}
