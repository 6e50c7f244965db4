/*
 * Feeds a paged list of news view types from a feed API, treating items whose viewTypeId is 9000
 * as carrousels whose content comes from a separate container request. loadInitial fetches the
 * first batch and stores a CustomKey holding the feed hash, the next offset and an itemsAfter
 * queue with everything from the first carrousel on. loadAfter drains that queue, expanding the
 * carrousel at its head through ContainerRequest, and asks the feed for more only once the queue
 * holds no carrousel. Every delivered page first passes through setCarrouselContentItems, which
 * stamps the hash on carrousels on a background thread and answers on the UI thread, while
 * loading, done and error states are posted to stateLiveData.
 */
package com.pelvelio.jalvilin.view.adapter.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType9000
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.model.ViewTypeGhost
import com.pelvelio.jalvilin.model.ViewTypePagingState
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.network.ContainerRequest
import com.pelvelio.jalvilin.network.NewsService
import com.pelvelio.jalvilin.utils.hasOnlyHeaders
import com.pelvelio.jalvilin.utils.toContainerSlug
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class NewsDataSource(
        open val slug: String,
        open val itemRangeCallback: (List<ViewType>) -> Unit
) : PageKeyedDataSource<CustomKey, ViewType>() {

    /**
     * Set by each loadAfter to repeat that same call with its params and callback; loadInitial
     * does not set it, so it keeps whatever was stored last.
     */
    var retry: () -> Unit = {}
    val stateLiveData: MutableLiveData<ViewTypePagingState> = MutableLiveData()
    /**
     * Item count from the last feed response that carried one; loadAfter caps its limit against it
     * and ends feed paging once the offset reaches it.
     */
    var total: Int = 0
    /**
     * Written by both loadInitial and loadAfter; loadAfter hands the same CustomKey instance back
     * as the next key, so the instance is mutated across pages rather than replaced.
     */
    var currentKey: CustomKey? = null

    /**
     * Subclasses fetch a batch with the given query options and answer with items, total count,
     * feed hash or an error; callers here treat a null error plus non-null items as success.
     */
    abstract fun getItems(options: HashMap<String, String>, callback: (List<ViewType>?, Int?, String?, CustomError?) -> Unit)

    private fun loadRangeInternal(options: HashMap<String, String>, onFinish: (List<ViewType>?, Int?, String?, CustomError?) -> Unit) {
        getItems(options, onFinish)
    }


    override fun loadInitial(params: LoadInitialParams<CustomKey>, callback: LoadInitialCallback<CustomKey, ViewType>) {
        updateState(PagingState.LOADING)
        val options: HashMap<String, String> = HashMap()
        options[NewsService.API_KEY] = "nativa_jalvilin"
        loadRangeInternal(options) { items, count, hash, error ->
            if (error == null && items != null) {
                if (count != null) {
                    this.total = count
                }
                val key = CustomKey()
                key.hash = hash
                // The offset becomes null when the first response already holds the whole count;
                // e.g. count 20 with 20 items gives null, while count 50 with 20 items gives
                // offset 20.
                if (count != null && items.size == count) {
                    key.offset = null
                } else {
                    key.offset = items.size
                }
                this.currentKey = key
                // Splits the first page at the first carrousel: items before it are shown now, and
                // the carrousel plus everything after it are copied into key.itemsAfter for
                // loadAfter.
                val indexOfCarrousel = items.indexOfFirst {
                    it.viewTypeId == 9000
                }

                if (indexOfCarrousel == -1) {
                    setCarrouselContentItems(list = items, hash = hash) { updatedItems ->
                        updateState(PagingState.DONE)
                        // With no carrousel in the page, the next key is dropped once total equals
                        // the page size, which ends paging after this page.
                        if (this.total == updatedItems.size) {
                            callback.onResult(updatedItems, null, null)
                        } else {
                            callback.onResult(updatedItems, null, key)
                        }

                        itemRangeCallback.invoke(updatedItems)
                    }
                    return@loadRangeInternal
                }
                val itemsAfterCarrousel = items.subList(indexOfCarrousel, items.size)
                key.itemsAfter.addAll(itemsAfterCarrousel)

                // Get the items before the carrousel, if it has any.
                val itemsBeforeCarrousel = items.subList(0, indexOfCarrousel)
                if (itemsBeforeCarrousel.isEmpty()) {
                    val carrousel = items.getOrNull(0)
                    // When the page opens with a carrousel there is nothing to show before it, so
                    // its container items are fetched at once and become the first page.
                    if (carrousel is ViewType9000) {
                        ContainerRequest.reloadContainerItems(slug = slug.toContainerSlug(), hash = key.hash, viewType9000 = carrousel, pageSize = params.requestedLoadSize) { containerItems, hasLoadAfter, cItemsError ->
                            if (cItemsError == null && containerItems != null) {
                                // If the container reports no further items, the carrousel leaves
                                // the queue so loadAfter moves past it; otherwise it stays at the
                                // head and loadAfter requests it again.
                                if (!hasLoadAfter) {
                                    key.itemsAfter.remove(carrousel)
                                }
                                setCarrouselContentItems(list = containerItems, hash = hash) { updatedItems ->
                                    updateState(PagingState.DONE)
                                    callback.onResult(updatedItems, null, key)
                                    itemRangeCallback.invoke(updatedItems)
                                }
                            } else {
                                // Container failures are posted as initial errors, the same way
                                // feed failures are below.
                                updateState(PagingState.ERROR, cItemsError, true)
                            }
                        }
                    }
                    return@loadRangeInternal
                }

                // If it does have them, give them back to Paging.
                setCarrouselContentItems(list = itemsBeforeCarrousel, hash = hash) { updatedItems ->
                    updateState(PagingState.DONE)
                    callback.onResult(updatedItems, null, key)
                    itemRangeCallback.invoke(updatedItems)
                }
                return@loadRangeInternal
            }
            updateState(PagingState.ERROR, error, true)
        }
    }

    /**
     * Paging never asks for earlier pages because loadInitial always passes a null previous key.
     */
    override fun loadBefore(params: LoadParams<CustomKey>, callback: LoadCallback<CustomKey, ViewType>) {
        // Do nothing, the list loads in only one direction: after.
    }

    override fun loadAfter(params: LoadParams<CustomKey>, callback: LoadCallback<CustomKey, ViewType>) {
        updateState(PagingState.LOADING)
        // Captured before any work so a failed page can be repeated with the same key state.
        retry = { loadAfter(params, callback) }

        val key = params.key
        this.currentKey = key
        // Holds the first queued carrousel item itself, not its index; null means no carrousel is
        // left in the queue.
        val carrouselIndexInItemsAfter = key.itemsAfter.firstOrNull {
            it.viewTypeId == 9000
        }

        // If there are no carrousels after the current index, load the items back from the API.
        if (carrouselIndexInItemsAfter == null) {

            // If there's an offset, load items from API.
            if (key.offset != null) {

                val offset = key.offset!!

                val options = HashMap<String, String>()
                options[NewsService.API_KEY] = "nativa_jalvilin"

                var limit = params.requestedLoadSize
                // Keeps the request inside the total; e.g. total 50, offset 40, requested 20 gives
                // limit 10.
                if ((params.requestedLoadSize + offset) > total) {
                    limit = total - offset
                }

                options[NewsService.LIMIT] = limit.toString()
                options[NewsService.OFFSET] = offset.toString()
                key.hash?.let { options[NewsService.HASH] = it }
                loadRangeInternal(options) { items, count, hash, error ->
                    if (error == null && items != null && !items.hasOnlyHeaders()) {

                        // Advances by the limit requested, not the count received; e.g. offset 40
                        // plus limit 10 with total 50 gives 50, so the offset becomes null and the
                        // feed is not asked again.
                        val newOffset = offset + limit
                        if (newOffset >= total) {
                            key.offset = null
                        } else {
                            key.offset = newOffset
                        }

                        // Queued leftovers come first, then the fresh batch, and the queue is
                        // emptied so the split below can refill it.
                        val newItems: MutableList<ViewType> = ArrayList()
                        newItems.addAll(key.itemsAfter)
                        newItems.addAll(items)
                        key.itemsAfter.clear()

                        val indexOfCarrousel = newItems.indexOfFirst {
                            it.viewTypeId == 9000
                        }

                        if (indexOfCarrousel == -1) {
                            setCarrouselContentItems(list = newItems, hash = key.hash) { updatedItems ->
                                updateState(PagingState.DONE)
                                callback.onResult(updatedItems, key)
                                itemRangeCallback.invoke(updatedItems)
                            }
                            return@loadRangeInternal
                        }
                        val newCarrouselsAfter = newItems.subList(indexOfCarrousel, newItems.size)
                        key.itemsAfter.addAll(newCarrouselsAfter)

                        val newItemsBeforeCarrousels = newItems.subList(0, indexOfCarrousel)
                        // When the batch starts with a carrousel, the page holds a single
                        // ViewTypeGhost instead of content, and the carrousel waits at the head of
                        // itemsAfter for the next loadAfter.
                        if (newItemsBeforeCarrousels.isEmpty()) {
                            updateState(PagingState.DONE)
                            val ghostList : MutableList<ViewType> = mutableListOf()
                            ghostList.add(ViewTypeGhost())
                            callback.onResult(ghostList, key)
                            itemRangeCallback.invoke(ghostList)
                            return@loadRangeInternal
                        }

                        setCarrouselContentItems(list = newItemsBeforeCarrousels, hash = key.hash) { updatedItems ->
                            updateState(PagingState.DONE)
                            callback.onResult(updatedItems, key)
                            itemRangeCallback.invoke(updatedItems)
                        }
                        return@loadRangeInternal
                    }
                    // Also reached when the batch holds only headers, with a null error; the key's
                    // offset is untouched on this path, so retry repeats the same request.
                    updateState(PagingState.ERROR, error)
                }
                return
            }

            // When the offset is null, assume all data was fetched
            // and return whatever is in the carrousel items after.
            if (key.itemsAfter.isNotEmpty()) {
                // Feed exhausted: whatever is queued is delivered as the final page with a null
                // next key, and itemRangeCallback is not invoked on this path.
                setCarrouselContentItems(list = key.itemsAfter, hash = key.hash) { updatedItems ->
                    updateState(PagingState.DONE)
                    callback.onResult(updatedItems, null)
                }
            } else {
                updateState(PagingState.DONE)
                callback.onResult(listOf(), null)
            }
            return
        }

        // If there is a carrousel after the current index, load it from API.
        val vt9000 = carrouselIndexInItemsAfter as? ViewType9000
        if (vt9000 != null) {
            ContainerRequest.reloadContainerItems(slug = slug.toContainerSlug(), hash = key.hash, viewType9000 = vt9000, pageSize = params.requestedLoadSize) { items, hasLoadAfter, error ->
                if (error == null && items != null && !items.hasOnlyHeaders()) {
                    val indexOfCarrousel = key.itemsAfter.indexOfFirst {
                        it.viewTypeId == 9000
                    }

                    val newItems = mutableListOf<ViewType>()

                    // Non-carrousel items queued ahead of the carrousel are shown before its
                    // container items and removed from the queue.
                    if (indexOfCarrousel != 0) {
                        // The ArrayList copy snapshots the range, since removeAll would otherwise
                        // read a subList view of the very list it modifies.
                        val itemsAfterBeforeCarrousel = ArrayList(key.itemsAfter.subList(0, indexOfCarrousel))
                        newItems.addAll(key.itemsAfter.subList(0, indexOfCarrousel))
                        key.itemsAfter.removeAll(itemsAfterBeforeCarrousel)
                    }

                    // Same rule as in loadInitial: the carrousel stays queued while its container
                    // still has more to load.
                    if (!hasLoadAfter) {
                        key.itemsAfter.remove(carrouselIndexInItemsAfter)
                    }
                    newItems.addAll(items)

                    setCarrouselContentItems(list = newItems, hash = key.hash) { updatedItems ->
                        updateState(PagingState.DONE)
                        // The same key instance is passed on, so the next loadAfter sees the queue
                        // as trimmed here.
                        callback.onResult(updatedItems, key)
                        itemRangeCallback.invoke(updatedItems)
                    }
                    return@reloadContainerItems
                }
                updateState(PagingState.ERROR, error)
            }
        }
    }

    /**
     * postValue lets callers on any thread publish; if several values are posted before the main
     * thread handles them, LiveData delivers only the latest, so a quick LOADING then DONE may
     * show only DONE.
     */
    protected fun updateState(pagingState: PagingState, error: CustomError? = null, isInitial: Boolean = false) {
        val viewTypePagingState = ViewTypePagingState()
        viewTypePagingState.pagingState = pagingState
        viewTypePagingState.isInitial = isInitial
        viewTypePagingState.error = error
        this.stateLiveData.postValue(viewTypePagingState)
    }

    /**
     * Mutates the given items in place and hands that same list to completion; callers deliver
     * pages only from completion, so every page carries the hash first.
     */
    fun setCarrouselContentItems(list: List<ViewType>, hash: String?, completion: (List<ViewType>) -> Unit) {
        doAsync {
            list.forEach {
                val carrousel = it as? ViewTypeCarrousel
                if (carrousel != null) {
                    carrousel.hash = hash
                    // Only carrousels with no content and no state start their own container load
                    // here; filled ones or ones with a state set are left as they are.
                    if (carrousel.contentItems.isEmpty() && carrousel.state == null) {
                        ContainerRequest.reloadContainerItems(carrousel)
                    }
                }

                (it as? ViewType012)?.containers?.forEach { carrousel ->
                    carrousel.hash = hash
                }
            }

            // Completion runs on the UI thread after the hash changes above, so onResult and
            // itemRangeCallback are called from the main thread.
            uiThread {
                completion.invoke(list)
            }
        }
    }
}
