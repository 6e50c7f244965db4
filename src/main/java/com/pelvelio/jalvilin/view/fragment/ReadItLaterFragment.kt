/*
 * Lists the items stored in NewsStoreViewModel.readLaterItems, most recently saved first, using
 * the ReadItemsFragment base with its own empty-state title, message and icon and with
 * isMaMEnabled off.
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

class ReadItLaterFragment : ReadItemsFragment() {

    override fun getList(callback: (List<ViewType>?) -> Unit) {

        // The conversion and sort run on a background thread. The callback then runs on the UI
        // thread, and it receives null when the live data has no value yet.
        doAsync {

            val list = liveData.value?.
                toViewTypeList()?.
                sortedByDescending { it.savedTime }

            uiThread {
                callback.invoke(list)
            }
        }
    }

    /**
     * A getter, so every access reads the shared view-model LiveData directly.
     */
    override val liveData: LiveData<List<NewsStoreItem>> get() = NewsStoreViewModel.readLaterItems

    override val emptyListTitle: String get() = getString(R.string.empty_read_later_title)

    override val emptyListMessage: String get() = getString(R.string.empty_read_later_message)

    override val isMaMEnabled get() = false

    override val emptyIconImageView: Int get() = R.drawable.ic_picto_leer_gris_2
}
