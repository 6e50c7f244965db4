/*
 * Fills news containers with items from the news service's calls and from Cxense widget
 * recommendations. The carousel entry point picks one of three loaders by viewTypeId; these run
 * their request synchronously on the calling thread and write the result straight into the
 * container's state, contentItems and error. The paging overload instead enqueues its request and
 * reports items, a has-more flag and an error through a callback, using the ViewType9000 object's
 * loaded and total counters as paging state between calls. The Cxense loader maps widget items to
 * ViewTypeInterest objects and runs only when the build flag enables it.
 */
package com.pelvelio.jalvilin.network

import android.util.Log
import com.cxense.cxensesdk.CxenseSdk
import com.cxense.cxensesdk.LoadCallback
import com.cxense.cxensesdk.model.WidgetContext
import com.cxense.cxensesdk.model.WidgetItem
import com.kroegerama.kaiteki.retrofit.dsl.KaitekiCallback
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType9000
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.model.ViewTypeInterest
import com.pelvelio.jalvilin.model.ViewTypeOpinion
import com.pelvelio.jalvilin.model.ViewTypeViewed
import com.pelvelio.jalvilin.network.response.LayoutsResponse
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.view.adapter.datasource.CustomError
import com.pelvelio.jalvilin.view.adapter.datasource.PagingState

class ContainerRequest {

    companion object {
        /**
         * Created once when the companion is first used and shared by every loader below.
         */
        val newsService = ServiceGenerator.createService(NewsService::class.java)

        /**
         * Routes by viewTypeId: 1002 goes to the opinion loader, 1004 or 1010 to the viewed
         * loader, and any other id, including null, to the related-notes loader.
         */
        fun reloadContainerItems(container: ViewTypeCarrousel) {
            val options: HashMap<String, String> = HashMap()
            // The hash is sent only when present, so a container without one sends an empty
            // options map.
            container.hash?.let {
                options[NewsService.HASH] = it
            }
            if (container.viewTypeId == 1002) {
                reloadOpinionItems(container, options)
            } else if (container.viewTypeId == 1004 || container.viewTypeId == 1010) {
                reloadViewedItems(container, options)
            } else {
                reloadLayoutsItems(container, options)
            }

        }

        private fun reloadOpinionItems(container: ViewTypeCarrousel, options: HashMap<String, String>) {
            // LOADING is set before the request and is replaced by DONE or ERROR only in the
            // branches below.
            container.state = PagingState.LOADING

            val call = container.url?.let { newsService.getOpinion(it, options) }
            try {
                // execute() blocks until the response arrives, so this loader and its siblings
                // need a thread that may wait on the network.
                val response = call?.execute()

                if (response?.isSuccessful == true) {
                    val items = response.body()?.items
                    // Unlike the viewed and layouts loaders, this one marks the container DONE
                    // even when the body or its item list is null.
                    container.state = PagingState.DONE
                    items?.let {
                        for (viewtype in it) {
                            // Items are retagged with the opinion view type, then appended, so
                            // items already in contentItems stay and a second reload adds more
                            // after them.
                            viewtype.viewTypeId = ViewTypeOpinion.VIEWTYPE_OPINION
                        }
                        container.contentItems.addAll(it)
                        container.error = null
                    }
                } else {
                    // The message is the request URL, a line separator and the raw error body,
                    // with the HTTP status kept in CustomError. A response without an error body
                    // leaves state and error as they are.
                    response?.errorBody()?.string()?.let {
                        container.state = PagingState.ERROR
                        val error = "${call?.request()?.url()}${System.getProperty("line.separator")}$it"
                        container.error = CustomError(error, response.code())
                    }
                }
            } catch (ex: Exception) {
                // Catches failures from execute() or from reading the body. The error is recorded
                // only when a call exists. It then carries the exception text and no status code
                // and is also sent to analytics.
                call?.let {
                    container.state = PagingState.ERROR
                    val error = "${call.request()?.url()}${System.getProperty("line.separator")}$ex"
                    container.error = CustomError(error)
                    AnalyticsManager.trackRequestError(it.request(), ex)
                }
            }
        }

        private fun reloadViewedItems(container: ViewTypeCarrousel, options: HashMap<String, String>) {
            container.state = PagingState.LOADING

            val call = container.url?.let { newsService.getViewed(it, options) }
            try {
                val response = call?.execute()

                if (response?.isSuccessful == true) {
                    // State becomes DONE only when the body has an item list. An empty list still
                    // counts and appends nothing.
                    response.body()?.items?.let { items ->
                        for (viewedType in items) {
                            viewedType.viewTypeId = ViewTypeViewed.VIEWTYPE_VIEWED
                        }
                        container.contentItems.addAll(items)
                        container.error = null
                        container.state = PagingState.DONE
                    }

                } else {
                    response?.errorBody()?.string()?.let {
                        val error = "${call?.request()?.url()}${System.getProperty("line.separator")}$it"
                        container.error = CustomError(error, response.code())
                        container.state = PagingState.ERROR
                    }

                }
            } catch (ex: Exception) {
                call?.let {
                    val error = "${call.request()?.url()}${System.getProperty("line.separator")}$ex"
                    container.error = CustomError(error)
                    container.state = PagingState.ERROR
                    AnalyticsManager.trackRequestError(it.request(), ex)
                }
            }
        }

        private fun reloadLayoutsItems(container: ViewTypeCarrousel, options: HashMap<String, String>) {
            container.state = PagingState.LOADING
            // Every viewTypeId not matched in the dispatcher ends up on the related-notes
            // endpoint.
            val call = container.url?.let { newsService.getRelatedNotes(it, options) }
            try {
                val response = call?.execute()
                if (response?.isSuccessful == true) {
                    response.body()?.items?.let {
                        for(viewtype in it){
                            viewtype.viewTypeId = 3
                        }
                        container.contentItems.addAll(it)
                        container.error = null
                        container.state = PagingState.DONE
                    }
                } else {
                    response?.errorBody()?.string()?.let {
                        val error = "${call?.request()?.url()}${System.getProperty("line.separator")}$it"
                        container.error = CustomError(error, response.code())
                        container.state = PagingState.ERROR
                    }
                }
            } catch (ex: Exception) {
                call?.let {
                    val error = "${call.request()?.url()}${System.getProperty("line.separator")}$ex"
                    container.error = CustomError(error)
                    container.state = PagingState.ERROR
                    AnalyticsManager.trackRequestError(it.request(), ex)
                }
            }
        }

        /**
         * Asynchronous paging load. The first page, where loaded is 0, sends no offset or limit,
         * and later pages send offset equal to loaded plus a limit. The callback gets the new
         * items, whether more remain, and an error, and gets either items or an error, never both.
         */
        fun reloadContainerItems(slug: String, hash: String?, viewType9000: ViewType9000, pageSize: Int, callback: (List<ViewType>?, Boolean, CustomError?) -> Unit) {
            val options: HashMap<String, String> = HashMap()
            options[NewsService.API_KEY] = "YOUR_API_KEY"
            viewType9000.id?.let {
                options[NewsService.ID] = it
            }
            hash?.let {
                options[NewsService.HASH] = it
            }

            var realPageSize = pageSize

            if (viewType9000.loaded != 0) {
                options[NewsService.OFFSET] = viewType9000.loaded.toString()
                // Limit the last page to the remaining items
                if (viewType9000.loaded + pageSize > viewType9000.total!!) {
                    realPageSize = viewType9000.total!! - viewType9000.loaded
                }
                options[NewsService.LIMIT] = realPageSize.toString()
            }


            val call = newsService.getContainerItems(slug, options)
            val kaitekiCallback = KaitekiCallback<LayoutsResponse>()
            kaitekiCallback.onSuccess {
                // total is overwritten on every success and may become null if the body lacks it.
                viewType9000.total = body()?.total
                val newItems = ArrayList<ViewType>()
                // The header goes in front of the items only on the first page.
                if (viewType9000.loaded == 0) {
                    viewType9000.header?.let {
                        newItems.add(it)
                    }
                }
                // If the body or its item list is null, the caller gets an error instead of items.
                body()?.items?.let { items ->
                    if (slug.contains("home")) {
                        // For slugs containing "home" every item has its date hidden.
                        for(viewTypeItem in items){
                            viewTypeItem.showDate = false
                        }
                    }

                    // loaded grows by the count actually received, not the count requested. With
                    // total 25, loaded goes from 20 to 25 and has-more becomes false.
                    viewType9000.loaded += items.size
                    newItems.addAll(items)
                    callback(newItems, viewType9000.loaded < viewType9000.total!!, null)
                } ?: callback(null, false, CustomError(call.request().url().toString(), code()))
            }
            kaitekiCallback.onNoSuccess {
                // The caller hears of a non-success response only when it has an error body. The
                // URL, a line separator and that body make up the message, with the status code.
                errorBody()?.string()?.let { error ->
                    val fullError = "${call.request().url()}${System.getProperty("line.separator")}$error"
                    callback(null, false, CustomError(fullError, code()))
                }
            }
            // Transport failures carry no status code and are also reported to analytics.
            kaitekiCallback.onFailure {
                val error = "${call.request().url()}${System.getProperty("line.separator")}$it"
                callback(null, false, CustomError(error))
                AnalyticsManager.trackRequestError(call.request(), it)
            }
            // enqueue returns at once. All results arrive through the Kaiteki handlers registered
            // above.
            call.enqueue(kaitekiCallback)
        }

        fun reloadCxenseItems(id: String, callback: (List<ViewType>) -> Unit) {
            // When the flag is off the callback is never invoked.
            if (BuildConfig.CXENSE_ENABLED) {
                Log.d("Cxense Id", id)
                val context = WidgetContext.Builder("https://www.news-site.example/").build()

                // The callback receives a list only on success.
                CxenseSdk.getInstance().loadWidgetRecommendations(id, context, null, null, null, object : LoadCallback<List<WidgetItem>> {
                    override fun onSuccess(widgetItems: List<WidgetItem>) {
                        val viewTypeCxense: MutableList<ViewTypeInterest> = mutableListOf()
                        Log.d("Cxense List Size", widgetItems.size.toString())
                        for (item: WidgetItem in widgetItems) {
                            val viewtypeWidget = ViewTypeInterest()
                            // Each field comes from a named widget property or item attribute. A
                            // missing property leaves that field null.
                            viewtypeWidget.description = item.properties?.get("recs-volanta")?.toString()
                            viewtypeWidget.titleInterest = item.title
                            viewtypeWidget.thumbnail = item.properties?.get("og-image")?.toString()
                            viewtypeWidget.sectionNameInterest = item.properties?.get("gca-categories")?.toString()
                            viewtypeWidget.shareUrl = item.url

                            viewTypeCxense.add(viewtypeWidget)

                        }
                        callback(viewTypeCxense)
                    }

                    // Errors are only printed, so the caller's callback is not called on failure.
                    override fun onError(throwable: Throwable) {
                        throwable.printStackTrace()
                    }

                })

            }
        }
    }
}
