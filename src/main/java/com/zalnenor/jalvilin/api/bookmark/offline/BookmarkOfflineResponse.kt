/*
 * Carries the offline-bookmarks reply: last-update string, update flag and bookmark items.
 */
package com.zalnenor.jalvilin.api.bookmark.offline

import com.zalnenor.jalvilin.model.Bookmark

class BookmarkOfflineResponse (
    val lastUpdate: String,
    val update: Boolean,
    val items: List<Bookmark>,
)
