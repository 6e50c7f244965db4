/*
 * Callbacks for the fetched benefit list, a failed response, or an error thrown during the
 * request.
 */
package com.zalnenor.jalvilin.api.benefits365

import com.zalnenor.jalvilin.model.Benefit365Item

interface Benefits365Presenter {
    fun onSuccessGetBenefits365(benefits365: List<Benefit365Item>)
    fun onErrorGetBenefits365(tag: String, throwable: Throwable)
    fun onErrorApi(tag: String, throwable: Throwable)
}
