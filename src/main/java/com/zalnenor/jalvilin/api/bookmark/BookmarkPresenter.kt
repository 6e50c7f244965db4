package com.zalnenor.jalvilin.api.bookmark

import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkStatus

interface BookmarkPresenter {
    //Post bookmark
    fun onSuccessPostBookmark(message: String)
    fun onErrorPostBookmark(tag: String, throwable: Throwable)
    //Patch bookmark
    fun onSuccessPatchBookmarkAsRead()
    fun onErrorPatchBookmarkAsRead(tag: String, throwable: Throwable)
    //Delete a single bookmark
    fun onSuccessDeleteBookmark(itemPosition: Int, id: String)
    fun onErrorDeleteBookmark(tag: String, throwable: Throwable)
    //Delete all the bookmarks
    fun onSuccessDeleteAllBookmarks()
    //Get bookmarks
    fun onSuccessGetBookmarks(bookmarks: List<Bookmark>)
    fun onErrorGetBookmarks(tag: String, throwable: Throwable)
    //Get bookmark status
    fun onSuccessGetBookmarkStatus(status: BookmarkStatus)
    fun onErrorGetBookmarkStatus(tag: String, throwable: Throwable)
    //Generic api error
    fun onErrorApi(tag: String, throwable: Throwable)
}
