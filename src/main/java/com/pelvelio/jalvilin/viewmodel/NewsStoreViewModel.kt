/*
 * Keeps one local ObjectBox row per news item, recording whether it was saved for later, read or
 * scrolled, together with the item serialized to JSON. init must run first, because it builds the
 * two live lists that isMarkedAsReadLater and resetReadCount read from. Each writer looks up the
 * row by newsId, creates it if missing, updates its flags and JSON, and stores it; toggleReadLater
 * deletes a row once none of its three flags remain. Only ViewType012 values with a non-null id
 * are stored; other values are ignored or reported as unmarked.
 */
package com.pelvelio.jalvilin.viewmodel

import android.content.Context
import android.util.Log

import com.pelvelio.jalvilin.JalvilinApp
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.NewsStoreItem_
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.toViewType

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.objectbox.android.ObjectBoxLiveData

import org.jetbrains.anko.doAsync

object NewsStoreViewModel {

    /**
     * In seconds, to match the seconds timestamps used below: 60 * 60 * 24 * 7 = 604800.
     */
    const val DELETE_TIME: Int = 60 * 60 * 24 * 7 // one week
    /**
     * Old read rows are pruned in markAsRead only when more than this many rows are flagged as
     * read.
     */
    const val MAX_READ_ITEMS: Int = 50
    const val READ_LATER_ITEMS_VIEWTYPE = 2
    const val READ_ITEMS_VIEWTYPE = 2
    const val TAG: String = "NewsStoreViewModel"

    /**
     * Both lists are lateinit, so reading either before init throws.
     */
    lateinit var readLaterItems: LiveData<List<NewsStoreItem>>

    lateinit var readItems: LiveData<List<NewsStoreItem>>

    fun init(app: JalvilinApp) {
        
        val newsStoreBox = app.boxStore?.boxFor(NewsStoreItem::class.java)
        // Each query is built once; the LiveData re-runs it when the box changes, so readers see
        // later writes without re-initialising. Without a store the lists stay empty.
        readLaterItems = newsStoreBox?.query()?.equal(NewsStoreItem_.isReadLater, true)?.build()?.let { ObjectBoxLiveData(it) } ?: MutableLiveData(emptyList())
        readItems = newsStoreBox?.query()?.equal(NewsStoreItem_.isRead, true)?.build()?.let { ObjectBoxLiveData(it) } ?: MutableLiveData(emptyList())
    }

    /**
     * Answers from the cached value of readLaterItems, not from a fresh query, so it returns false
     * until that LiveData has produced a value.
     */
    fun isMarkedAsReadLater(viewType: ViewType): Boolean {

        if (viewType !is ViewType012 || viewType.id == null) {
            return false
        }

        val items = readLaterItems.value ?: return false
        return items.any { it.newsId == viewType.id }
    }

    /**
     * The work runs on a background thread inside one transaction, so newState is called from that
     * thread, not the main thread.
     */
    fun toggleReadLater(context: Context?, viewType: ViewType, newState: ((Boolean) -> Unit)? = null) {

        val app = context?.applicationContext as? JalvilinApp
        doAsync {
            app?.boxStore?.runInTx {
                if (viewType is ViewType012 && viewType.id != null) {
                    val store = app.boxStore?.boxFor(NewsStoreItem::class.java)
                    // The row is looked up by newsId; if several rows share an id, only the first
                    // one is used.
                    var item = store?.query()?.equal(NewsStoreItem_.newsId, viewType.id)?.build()?.find()?.firstOrNull()

                    // set saved time
                    viewType.savedTime =  System.currentTimeMillis() / 1000

                    val gson = ServiceGenerator.gson
                    // A missing row counts as turning read-later on, so the callback and analytics
                    // both report true.
                    if (item === null) {
                        newState?.invoke(true)
                        AnalyticsManager.trackReadLater(viewType, true)
                        item = NewsStoreItem()
                        item.apply{
                            json = gson.toJson(viewType)
                            isReadLater = true
                            newsId = viewType.id
                        }
                        store?.put(item)
                    } else {
                        // keep old lastRead
                        val storeViewType = gson.fromJson(item.json, ViewType::class.java)
                        // The stored JSON is decoded only to carry its lastRead into the new JSON,
                        // so toggling read-later keeps the time the item was read.
                        viewType.lastRead = storeViewType.lastRead
                        item.json = gson.toJson(viewType)
                        item.isReadLater = !item.isReadLater
                        AnalyticsManager.trackReadLater(viewType, item.isReadLater)
                        newState?.invoke(item.isReadLater)
                        // A row with none of the three flags set is deleted instead of stored.
                        if (!item.isReadLater && !item.isRead && !item.isScrolled) {
                            store?.remove(item)
                        } else {
                            store?.put(item)
                        }

                    }
                }
            }
        }
    }

    /**
     * Clears isRead on each item in the readItems snapshot as it stands when the background block
     * runs; if that LiveData has no value, nothing changes.
     */
    fun resetReadCount(context: Context?) {
        val app = context?.applicationContext as? JalvilinApp
        val newsStoreBox = app?.boxStore?.boxFor(NewsStoreItem::class.java)
        doAsync {
            app?.boxStore?.runInTx {
                readItems.value?.forEach {
                    it.isRead = false
                    newsStoreBox?.put(it)
                }
            }
        }
    }

    /**
     * Records the view in analytics, stores the item as read with lastRead set to now, then may
     * prune old read rows, all in one background transaction.
     */
    fun markAsRead(context: Context?, viewType: ViewType, source: String? = null) {
        val app = context?.applicationContext as? JalvilinApp

        doAsync {
            app?.boxStore?.runInTx {
                val toAddOrUpdate: MutableList<NewsStoreItem> = ArrayList()
                val toRemove: MutableList<NewsStoreItem> = ArrayList()
                val store = app?.boxStore?.boxFor(NewsStoreItem::class.java)
                val nowTime = System.currentTimeMillis() / 1000
                if (viewType is ViewType012 && viewType.id != null) {
                    AnalyticsManager.trackViewNews(viewType, source)
                    var item = store?.query()?.equal(NewsStoreItem_.newsId, viewType.id)?.build()?.find()?.firstOrNull()
                    viewType.lastRead = nowTime
                    val gson = ServiceGenerator.gson

                    // The read count goes up for a new row, and for an existing row only if it was
                    // not already read, so reading an item again does not count twice.
                    if (item === null) {
                        // item does not exists in newsStore, add it, but only with the viewType json
                        PreferencesHelper.incrementReadCount()
                        item = NewsStoreItem()
                        item.apply {
                            json = gson.toJson(viewType)
                            isRead = true
                            newsId = viewType.id
                        }
                        Log.d(TAG, "item " + item.newsId + " needs to be added, added in toAddOrUpdate list")
                        toAddOrUpdate.add(item)
                    } else {
                        if (!item.isRead) {
                            PreferencesHelper.incrementReadCount()
                        }
                        // item exists, make sure that we keep the old stored savedTime
                        val storeViewType = gson.fromJson(item.json, ViewType::class.java)
                        // Keeps the savedTime from the stored JSON, because the incoming viewType
                        // may not carry when the item was saved for later.
                        viewType.savedTime = storeViewType.savedTime
                        item.json = gson.toJson(viewType)
                        item.isRead = true
                        toAddOrUpdate.add(item)
                        Log.d(TAG, "item " + item.newsId + " needs update, added in toAddOrUpdate list")
                    }

                }

                // check if there're read items old enough to be deleted from the list
                val storeItems = store?.query()?.equal(NewsStoreItem_.isRead, true)?.build()?.find()
                // For example, with 51 read rows, a row whose lastRead is 700000 seconds before
                // now exceeds 604800 and is handled; with exactly 50 rows, no row is checked.
                if (storeItems != null && storeItems.size > MAX_READ_ITEMS) {
                    storeItems.forEach {
                       val viewType = it.toViewType()
                        // Rows already queued for update in this call are skipped, including the
                        // one just marked, so no row is both put and removed. Rows whose
                        // toViewType gives null are also skipped.
                        if (viewType != null && toAddOrUpdate.none { added -> added.newsId == it.newsId }) {
                            if (nowTime - viewType.lastRead > DELETE_TIME) {
                                // An old row that is still saved for later or scrolled keeps its
                                // other flags and only loses isRead.
                                if (!it.isReadLater && !it.isScrolled) {
                                    Log.d(TAG, "added item " + it.newsId + " in toRemove list")
                                    toRemove.add(it)
                                } else {
                                    it.isRead = false
                                    toAddOrUpdate.add(it)
                                    Log.d(TAG, "added item " + it.newsId + " in toAddOrUpdate list, because was in read later list or scrolled list")
                                }
                            }
                        }
                    }

                }
                // Removals and puts are collected during the scan and applied afterwards in two
                // batch calls.
                if (toRemove.isNotEmpty()) {
                    store?.remove(toRemove)
                }
                if (toAddOrUpdate.isNotEmpty()) {
                    store?.put(toAddOrUpdate)
                }
            }
        }
    }

    /**
     * Unlike the other writers, this runs on the caller's thread with no transaction. A row that
     * is already scrolled is left unchanged, including its JSON.
     */
    fun markAsScrolledSync(context: Context?, viewType: ViewType) {
        val app = context?.applicationContext as? JalvilinApp

        if (viewType is ViewType012 && viewType.id != null) {
            val store = app?.boxStore?.boxFor(NewsStoreItem::class.java)
            val item = store?.query()?.equal(NewsStoreItem_.newsId, viewType.id)?.build()?.find()?.firstOrNull()
            val gson = ServiceGenerator.gson
            val json = gson.toJson(viewType)

            if (item === null) {
                val innerItem = NewsStoreItem()
                innerItem.apply{
                    this.json = json
                    isScrolled = true
                    newsId = viewType.id
                }
                store?.put(innerItem)
            } else if (!item.isScrolled) {
                item.apply {
                    isScrolled = true
                    this.json = json
                }
                store?.put(item)
            }
        }
    }

    /**
     * Runs a count query on the caller's thread for a row with this newsId that also has
     * isScrolled set.
     */
    fun isMarkedAsScrolled(context: Context?, viewType: ViewType): Boolean {
        val app = context?.applicationContext as? JalvilinApp

        if (viewType is ViewType012 && viewType.id != null) {
            val store = app?.boxStore?.boxFor(NewsStoreItem::class.java)
            val query = store?.query()?.equal(NewsStoreItem_.newsId, viewType.id)?.and()?.equal(NewsStoreItem_.isScrolled, true)?.build()
            return query == null || query.count().toInt() != 0
        }
        return false
    }
}
