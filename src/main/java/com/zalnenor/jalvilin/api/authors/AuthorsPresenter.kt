/*
 * Receives the results of author requests, with one success callback for each request type that
 * carries its parsed body.
 */
package com.zalnenor.jalvilin.api.authors

import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.model.GenericResponse

/**
 * Every failure goes to onErrorApi with a tag.
 */
interface AuthorsPresenter {
    fun onSuccessGetAuthors(response: List<AuthorsResponse>)
    fun onSuccessPutAuthors(response: GenericResponse)
    fun onSuccessDeleteAuthors(response: GenericDeleteResponse)
    fun onErrorApi(tag: String, throwable: Throwable)
}
