/*
 * Loads one page of items for a slug through NewsService.getLatest and hands the result to a
 * four-argument callback. A KaitekiCallback sorts the response into success, non-success or
 * failure, and each result that reaches the callback carries either items with a total or a
 * CustomError. The call is enqueued, so results arrive after getItems returns.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

import com.kroegerama.kaiteki.retrofit.dsl.KaitekiCallback
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypeLatest
import com.pelvelio.jalvilin.model.ViewTypeViewed
import com.pelvelio.jalvilin.network.NewsService
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.response.LatestResponse
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

class ContentsDataSource(
    override val slug: String,
    override val itemRangeCallback: (List<ViewType>) -> Unit
) : NewsDataSource(slug, itemRangeCallback) {

    override fun getItems(
        options: HashMap<String, String>,
        callback: (
            items: List<ViewType>?,
            total: Int?,
            adLayoutHash: String?,
            customError: CustomError?
        ) -> Unit
    ) {

        val service = ServiceGenerator.createService(NewsService::class.java)

        val call = service.getLatest(slug, options)
        val kaitekiCallback = KaitekiCallback<LatestResponse>().apply {
            onSuccess {
                body()?.let {
                    // If the body or its total is null, the caller gets an error instead of items.
                    it.total?.toInt()?.let { total ->
                        val items = it.items?.toList() ?: listOf()
                        // A slug containing both words gets the latest type because that branch is
                        // tested first; a slug containing neither keeps the viewTypeId from the
                        // response.
                        items.forEach {
                            when {
                                slug.contains("latest") ->
                                    it.viewTypeId = ViewTypeLatest.VIEWTYPE_LATEST
                                slug.contains("viewed") ->
                                    it.viewTypeId = ViewTypeViewed.VIEWTYPE_VIEWED
                            }
                        }

                        // No ad layout hash is passed for contents.
                        callback.invoke(items, total, null, null)
                    }
                } ?: callback.invoke(
                    null, null, null,
                    CustomError(call.request().url().toString(), code())
                )
            }
            onNoSuccess {
                errorBody()?.string()?.let {
                    // The message is the request URL, the platform line separator, then the raw
                    // error body text, paired with the HTTP status code.
                    val errorMessage = call.request().url().toString() +
                            System.getProperty("line.separator") +
                            it
                    callback.invoke(null, null, null, CustomError(errorMessage, code()))
                }
            }
            onFailure {
                // A transport failure has no response, so this CustomError has no status code; the
                // exception is also sent to analytics after the caller is told.
                val errorMessage = call.request().url().toString() +
                        System.getProperty("line.separator") +
                        it.toString()
                callback.invoke(null, null, null, CustomError(errorMessage))
                AnalyticsManager.trackRequestError(call.request(), it)
            }
        }

        // enqueue returns at once, and the callback runs later when a response or failure arrives.
        call.enqueue(kaitekiCallback)
    }

}
