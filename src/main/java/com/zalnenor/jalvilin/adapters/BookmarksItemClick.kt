/*
 * Bookmark click callbacks; empty defaults let implementers override either one.
 */
package com.zalnenor.jalvilin.adapters

import com.zalnenor.jalvilin.model.Bookmark

interface BookmarksItemClick {
    fun itemClick(bookmark: Bookmark?) {}
    fun itemClickOffline(bookmarkOffline: Bookmark?) {}
}
