/*
 * Callbacks for topic API results: one success callback per operation, plus a shared error
 * callback with a tag naming the source.
 */
package com.zalnenor.jalvilin.api.topics

import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.model.GenericResponse

interface TopicsPresenter {
    fun onSuccessGetTopics(topics: List<TopicsResponse>)
    fun onSuccessPutTopics(response: GenericResponse)
    fun onSuccessDeleteTopics(response: GenericDeleteResponse)
    fun onErrorApi(tag: String, t: Throwable)
}
