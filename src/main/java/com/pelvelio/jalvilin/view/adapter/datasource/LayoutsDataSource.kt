/*
 * Fetches one page of layout items for a slug through NewsService.getLayouts and delivers the
 * items, the total and the response's lastHash to the callback. A KaitekiCallback splits the
 * outcome into success, non-success and failure, and it turns the last two into a CustomError
 * built from the request URL. The call is enqueued, so the callback fires after getItems returns.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

import com.kroegerama.kaiteki.retrofit.dsl.KaitekiCallback
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.network.NewsService
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.response.LayoutsResponse
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

class LayoutsDataSource(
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

        val layouts = service.getLayouts(slug, options)
        val kaitekiCallback = KaitekiCallback<LayoutsResponse>().apply {
            onSuccess {
                body()?.let {
                    // If the body or its total is null, an error is passed to callback instead.
                    it.total?.toInt()?.let { total ->
                        val items = it.items?.toList() ?: listOf()
                        // Any slug containing home, for example home-feed, has showDate cleared on
                        // every item; other slugs keep the value from the response.
                        if (slug.contains("home")) {
                            items.forEach {
                                it.showDate = false
                            }
                        }

                        // The response's lastHash is passed on as the ad layout hash.
                        callback.invoke(items, total, it.lastHash, null)
                    }
                } ?: callback.invoke(null, null, null, CustomError(layouts.request().url().toString(), code()))
            }
            onNoSuccess {
                errorBody()?.string()?.let {
                    // The error text is the URL, a line separator and the error body, and the
                    // status code is kept alongside it.
                    val errorMessage = layouts.request().url().toString() +
                            System.getProperty("line.separator") +
                            it
                    callback.invoke(null, null, null, CustomError(errorMessage, code()))
                }
            }
            onFailure {
                // Failures carry no status code and are also reported to analytics.
                val errorMessage = layouts.request().url().toString() +
                        System.getProperty("line.separator") +
                        it.toString()
                callback.invoke(null, null, null, CustomError(errorMessage))
                AnalyticsManager.trackRequestError(layouts.request(), it)
            }
        }

        layouts.enqueue(kaitekiCallback)


    }

}
