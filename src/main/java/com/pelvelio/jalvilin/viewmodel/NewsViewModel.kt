/*
 * Builds a paged news feed for one slug. init creates a data source factory, a paging-state
 * LiveData that follows whichever data source is current, and a paged list LiveData built from
 * that factory. slug and isTag must be set before init, and init builds everything once only. The
 * factory's callback copies the latest loaded list into newsList on the UI thread, and retry and
 * invalidateDataSource act on the factory's current source.
 */
package com.pelvelio.jalvilin.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewTypePagingState
import com.pelvelio.jalvilin.utils.toCorrectSlug
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.view.adapter.datasource.NewsDataSourceFactory

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class NewsViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = "NewsViewModel"
    }

    var slug: String? = null

    var newsListLoaded: LiveData<PagedList<ViewType>>? = null
    var dataSourceFactory: NewsDataSourceFactory? = null
    var pagingStateLiveData: LiveData<ViewTypePagingState>? = null

    var isTag: Boolean = false
    var newsList: MutableLiveData<PagedList<ViewType>> = MutableLiveData()

    fun init() {
        // Guarding on newsListLoaded makes repeated calls no-ops, so observers keep the same
        // LiveData. While slug is null nothing is built.
        if (newsListLoaded == null && slug != null) {

            val pagedListConfig = PagedList.Config.Builder()
                    .setEnablePlaceholders(true)
                    .setPrefetchDistance(15)
                    .setPageSize(10)
                    .build()

            // Only non-tag slugs pass through toCorrectSlug; tag slugs are used unchanged.
            val finalSlug = if (!isTag) slug!!.toCorrectSlug() else slug!!

            // The callback ignores its argument and switches to the UI thread through uiThread,
            // because setting a LiveData value must happen there.
            dataSourceFactory = NewsDataSourceFactory(finalSlug, isTag, { _ ->
                doAsync {
                    uiThread {
                        reloadPagedList()
                    }
                }
            })

            // switchMap follows the newest data source, so state keeps arriving after an
            // invalidation replaces the source.
            pagingStateLiveData = dataSourceFactory?.sourceLiveData?.let { sourceLiveData ->
                Transformations.switchMap(sourceLiveData) {
                    it.stateLiveData
                }
            }

            newsListLoaded = LivePagedListBuilder(dataSourceFactory!!, pagedListConfig)
                    .build()
        }
    }

    internal fun reloadPagedList() {
        // Copies whatever the built LiveData currently holds, which is null until it has produced
        // a list.
        newsList.value = newsListLoaded?.value
    }

    fun retry() {
        dataSourceFactory?.sourceLiveData?.value?.retry?.invoke()
    }

    fun invalidateDataSource() {
        // Clearing newsList first lets observers drop the old list before the paged list rebuilds
        // from a fresh source.
        newsList.value = null
        dataSourceFactory?.sourceLiveData?.value?.invalidate()
    }

    fun trackLoadTopic() {
        slug?.let { AnalyticsManager.trackLoadTopic(it) }
    }

}
