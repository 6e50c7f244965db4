/*
 * Marks an article id as read by adding it to the "key_read_alerts" set in preferences.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Context

object ArticleIdHelper {
    fun addIdToReadList(id: String, context: Context) {
        val readList: MutableSet<String> =
            SharedPreferencesHelper.getStringList(context, "key_read_alerts", mutableSetOf())
        val mutableList = mutableListOf<String>()
        readList.forEach {
            mutableList.add(it)
        }
        // An id already in the list is not appended again, so the saved set is unchanged for
        // duplicates.
        var add = true
        for (articleId in mutableList) {
            if (articleId == id) {
                add = false
                break
            }
        }

        if (add) {
            mutableList.add(id)
        }

        val readAlerts = HashSet(mutableList)
        SharedPreferencesHelper.setReadAlerts(context, readAlerts)
    }
}
