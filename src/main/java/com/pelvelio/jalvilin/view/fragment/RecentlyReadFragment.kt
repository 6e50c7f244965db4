/*
 * Supplies recently read items, most recently read first, to the shared list screen, with no
 * empty-state icon and the MaM flag off.
 */
package com.pelvelio.jalvilin.view.fragment

import androidx.lifecycle.LiveData

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.NewsStoreItem
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.utils.toViewTypeList
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class RecentlyReadFragment : ReadItemsFragment() {

    override fun getList(callback: (List<ViewType>?) -> Unit) {
        // Converts and sorts off the main thread, then calls back on the UI thread; the list is
        // null if readItems has no value yet.
        doAsync {
            val list = liveData.value?.toViewTypeList()?.sortedByDescending { it.lastRead }

            uiThread {
                callback(list)
            }
        }
    }

    override val liveData: LiveData<List<NewsStoreItem>>
        get() = NewsStoreViewModel.readItems
    override val emptyListTitle: String
        get() = getString(R.string.empty_recently_read_title)
    override val emptyListMessage: String
        get() = getString(R.string.empty_recently_read_message)
    /**
     * -1 tells showEmptyListView to hide the icon.
     */
    override val emptyIconImageView: Int
        get() = -1
    override val isMaMEnabled: Boolean
        get() = false

}
