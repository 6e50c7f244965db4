/*
 * Keeps the user's favourite tags in the application's box store and mirrors them into
 * tagListLiveData, which all other methods read. toggleTagAsFavorite checks membership against
 * that live list, then either removes the stored TagItem or stores a new one, and both paths end
 * in reload. reload rebuilds the list on a background thread and publishes it on the UI thread.
 * Separately, searchTags queries TagsService and publishes the matches, or null, in tagSimpleList.
 */
package com.pelvelio.jalvilin.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.kroegerama.kaiteki.retrofit.dsl.KaitekiCallback
import com.pelvelio.jalvilin.JalvilinApp
import com.pelvelio.jalvilin.model.TagItem
import com.pelvelio.jalvilin.model.TagItem_
import com.pelvelio.jalvilin.model.TagSimple
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.TagsService
import com.pelvelio.jalvilin.network.response.TagSimpleResponse
import com.pelvelio.jalvilin.network.response.TagsResponse
import com.pelvelio.jalvilin.utils.SingleLiveEvent
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

object FavoritesViewModel {

    /**
     * Holds one TagsResponse per stored favourite, so its contents reflect only the most recently
     * finished reload.
     */
    val tagListLiveData: MutableLiveData<List<ViewType>> = MutableLiveData()
    val tagSimpleList: MutableLiveData<List<TagSimple>> = MutableLiveData()
    val closeSearchBarEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    fun init(context: Context) {
        reload(context)
    }

    /**
     * Runs synchronously on the caller's thread and deletes only the first TagItem whose slug
     * matches; when nothing matches, no reload happens.
     */
    private fun removeTagFromFavorites(context: Context, item: TagSimple) {
        val boxStore = (context.applicationContext as? JalvilinApp)?.boxStore
        val tagItemBox = boxStore?.boxFor(TagItem::class.java)
        tagItemBox?.query()?.equal(TagItem_.slug, item.slug)?.build()?.findFirst()?.let {
            tagItemBox.remove(it)
            reload(context)
        }
    }

    /**
     * Membership is judged from the live list, not the store, so before the first reload
     * publishes, every tag counts as not favourite.
     */
    fun isMarkedAsFavorite(tagSimple: TagSimple): Boolean {
        tagListLiveData.value?.forEach {
            if (it is TagsResponse) {
                if (tagSimple.slug!!.equals(it.slug))
                    return true
            }
        }
        return false
    }

    fun toggleTagAsFavorite(context: Context, item: TagSimple) {
        val isAlreadyMarkedAsFavorite: Boolean = isMarkedAsFavorite(item)
        // The new state is reported, so toggling an existing favourite sends false.
        item.slug?.let { AnalyticsManager.trackFavoriteAction(it, !isAlreadyMarkedAsFavorite) }
        closeSearchBar()
        if (isAlreadyMarkedAsFavorite)
            removeTagFromFavorites(context, item)
        else
            addTagAsFavorite(context, item)
    }

    private fun addTagAsFavorite(context: Context, item: TagSimple) {
        doAsync {
            val tagItem = TagItem()
            tagItem.slug = item.slug
            tagItem.name = item.name
            val boxStore = (context.applicationContext as? JalvilinApp)?.boxStore
            val tagItemBox = boxStore?.boxFor(TagItem::class.java)
            tagItemBox?.put(tagItem)
            // Reloading only after put returns lets the rebuilt list include the new row.
            uiThread {
                reload(context)
            }
        }
    }

    fun reload(context: Context) {
        doAsync {
            val boxStore = (context.applicationContext as? JalvilinApp)?.boxStore
            val tagItemBox = boxStore?.boxFor(TagItem::class.java)

            var list: MutableList<TagsResponse> = ArrayList()
            tagItemBox?.query()?.build()?.forEach {

                // Keep the already loaded items of the matching tag
                val tagItem = TagsResponse()
                tagItem.name = it.name
                tagItem.slug = it.slug
                // Copies the items already loaded for the same slug from the previous list, so a
                // rebuild keeps that content; a newly added favourite gets null.
                tagItem.items = tagListLiveData.value?.firstOrNull { e ->
                    (e as? TagsResponse)?.slug == it.slug
                }.let { it2 ->
                    (it2 as? TagsResponse)?.items
                }

                list.add(tagItem)
            }

            // The live data is assigned on the UI thread because reload builds the list in the
            // background.
            uiThread {
                tagListLiveData.value = list
            }
        }
    }

    /**
     * The callback runs on the UI thread once for every matching item, receiving that tag's whole
     * item list, and never runs when nothing matches.
     */
    fun getTagContainer(viewType: ViewType, callback: (List<ViewType?>?) -> Unit) {
        doAsync {
            tagListLiveData.value?.forEach {
                if (it is TagsResponse) {
                    it.items?.forEach { item ->
                        if (viewType.areItemsTheSame(item)) {
                            uiThread {
                                callback(it.items)
                            }
                        }
                    }
                }
            }
        }
    }

    fun searchTags(query: String) {
        // A query like "ab" clears the results without a network call.
        if (query.length < 3) {
            tagSimpleList.value = null
            return
        }
        val service = ServiceGenerator.createService(TagsService::class.java)
        // The query is lower-cased, and a failed response clears the results instead of leaving
        // stale ones.
        service.searchTags(query.toLowerCase()).enqueue(KaitekiCallback<TagSimpleResponse>().also {
            it.onSuccess {
                tagSimpleList.value = body()?.items
            }
            it.onNoSuccess {
                tagSimpleList.value = null
            }
        })
    }

    fun closeSearchBar() {
        closeSearchBarEvent.call()
    }
}
