/*
 * Builds a paging data source for a slug by choosing its subclass, then exposes each new instance
 * through dataSource and sourceLiveData.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.pelvelio.jalvilin.model.ViewType

class NewsDataSourceFactory(
    val slug: String,
    val isTag: Boolean = false,
    val containerCallback: (List<ViewType>) -> Unit
) : DataSource.Factory<CustomKey, ViewType>() {

    val sourceLiveData = MutableLiveData<NewsDataSource>()
    var dataSource: NewsDataSource? = null

    override fun create(): DataSource<CustomKey, ViewType> {

        // isTag takes precedence over the slug; otherwise a slug containing contents gets
        // ContentsDataSource and every other slug gets LayoutsDataSource.
        dataSource = if(isTag){
            TagDataSource(slug, containerCallback)
        } else {
            when {
                slug.contains("contents") ->
                    ContentsDataSource(slug, containerCallback) as NewsDataSource?
                else -> LayoutsDataSource(slug, containerCallback)
            }
        }

        // postValue delivers asynchronously, so observers may receive the new source after create
        // has returned it.
        sourceLiveData.postValue(dataSource)
        return dataSource!!
    }
}
