/*
 * Holds shared LiveData state for a news detail screen: the selected item, pager lists, errors and
 * a per-selection list of analytics already sent. getNewsDetail fetches one item, hands it to the
 * caller, then publishes it as a single-item list. setSelected clears the analytics list before
 * publishing a selection, so trackScroll starts fresh for each item. As an object, this state
 * lasts for the whole process.
 */
package com.pelvelio.jalvilin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.kroegerama.kaiteki.retrofit.dsl.KaitekiCallback
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.NewsService
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.response.NewsDetailResponse
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

object NewsDetailsViewModel {

    var newsPagerList: MutableLiveData<List<ViewType>> = MutableLiveData()
    /**
     * Stays null until assigned; loadMore does nothing while it is null.
     */
    var newsPagedPagerList: MutableLiveData<PagedList<ViewType>>? = null
    val errorLiveData = MutableLiveData<String>()
    val selectedViewType = MutableLiveData<ViewType>()
    var singleItemListLiveData: MutableLiveData<ArrayList<ViewType>> = MutableLiveData()
    var isDetailPaged = true
    var analyticsSent: ArrayList<String> = ArrayList()
    var goToHome: Boolean = false

    fun setSelected(viewType: ViewType?) {
        analyticsSent = arrayListOf()

        selectedViewType.value = viewType
    }

    fun getNewsDetail(id: String, callback: (ViewType012) -> Unit) {
        val apiService = ServiceGenerator.createService(NewsService::class.java)
        // The detail endpoint expects the id without the AMP suffix
        val newsDetailCall = apiService.getNewsDetail(id.replace(".amp", ""))
        newsDetailCall.enqueue(KaitekiCallback<NewsDetailResponse>().apply {
            onSuccess {
                // A missing body or detail triggers neither the callback nor an error.
                body()?.newsDetail?.let { newsDetail ->
                    callback(newsDetail)
                    singleItemListLiveData.value = arrayListOf<ViewType>(newsDetail)
                }
            }
            onFailure {
                errorLiveData.value = it.message
                AnalyticsManager.trackRequestError(newsDetailCall.request(), it)
            }
            onNoSuccess {
                // Non-2xx responses publish the status code as text, such as "404".
                errorLiveData.value = code().toString()
            }
        })
    }

    fun loadMore() {
        // With 20 items loaded, this calls loadAround(19) to ask for more near the end.
        newsPagedPagerList?.value?.lastIndex?.let { lastIndex ->
            newsPagedPagerList?.value?.loadAround(lastIndex)
        }
    }

    /**
     * Runs only when the selection is a ViewType012.
     */
    fun trackScroll(scroll: Int) {
        (this@NewsDetailsViewModel.selectedViewType.value as? ViewType012)?.let {
            AnalyticsManager.trackScrollNews(
                it,
                scroll,
                this@NewsDetailsViewModel.analyticsSent
            )
        }
    }
}
