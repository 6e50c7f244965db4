/*
 * Loads the items for one tag slug through TagsService and passes them to the getItems callback,
 * either as the list with its total or as a CustomError alone; the plain error string is always
 * null.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

import com.kroegerama.kaiteki.retrofit.dsl.KaitekiCallback
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.TagsService
import com.pelvelio.jalvilin.network.response.TagsResponse
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

class TagDataSource(
  override val slug: String,
  override val itemRangeCallback: (List<ViewType>) -> Unit
) : NewsDataSource(slug, itemRangeCallback) {

  override fun getItems(
    options: HashMap<String, String>,
    callback: (items: List<ViewType>?, total: Int?, error: String?, customError: CustomError?) -> Unit
  ) {
    val service = ServiceGenerator.createService(TagsService::class.java)
    val call = service.getTag(slug, options)
    call.enqueue(KaitekiCallback<TagsResponse>().apply {
      onSuccess {
        // A missing body or missing total is reported to the callback as an error.
        val responseBody = body() ?: run {
          // Each CustomError text is the request URL, a line break, then the detail, plus the HTTP
          // code when a response arrived.
          callback(null, null, null, CustomError("${call.request().url()}${System.getProperty("line.separator")}empty response", code()))
          return@onSuccess
        }
        // A null total fails like an empty body; a total of 340 ends up as callback(items, 340,
        // null, null).
        val total = responseBody.total?.toInt() ?: run {
          callback(null, null, null, CustomError("${call.request().url()}${System.getProperty("line.separator")}missing total", code()))
          return@onSuccess
        }
        (responseBody.items?.toList() ?: emptyList()).also {
          // Items are changed in place to viewTypeId 2 before reaching the callback; a null items
          // list becomes an empty one.
          it.forEach { it.viewTypeId = 2 }
          callback(it, total, null, null)
        }
      }
      onNoSuccess {
        val errorBody = errorBody()?.string() ?: return@onNoSuccess
        callback(null, null, null, CustomError("${call.request().url()}${System.getProperty("line.separator")}$errorBody", code()))
      }
      onFailure {
        // Failures pass no HTTP code and are also sent to AnalyticsManager with the request.
        callback(null, null, null, CustomError("${call.request().url()}${System.getProperty("line.separator")}$it"))
        AnalyticsManager.trackRequestError(call.request(), it)
      }
    })
  }
}
