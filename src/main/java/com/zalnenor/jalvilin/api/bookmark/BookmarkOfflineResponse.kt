/*
 * Holds a list of bookmarks, a last-update text and an update flag.
 */
package com.zalnenor.jalvilin.api.bookmark

import com.zalnenor.jalvilin.model.Bookmark

class BookmarkOfflineResponse(
    val lastUpdate: String,
    val update :Boolean,
    val items: List<Bookmark>) {
}
