/*
 * Base class for list items. Subclasses supply viewTypeId and may override the cell text getters
 * and comparison hooks.
 */
package com.pelvelio.jalvilin.model

abstract class ViewType {
    /**
     * Defaults to the stored shareUrl unless a subclass overrides it.
     */
    open val sharingUrl: String?
        get() = shareUrl

    abstract var viewTypeId: Int

    open val authorForCells: String?
        get() = null
    open val sectionNameForCells: String?
        get() = null
    open val thumbnailUrlForCells: String?
        get() = null

    open val titleForCells: String?
        get() = null
    open val subtitleForCells: String?
        get() = null
    open val dateForCells: String?
        get() = null

    var lineCount: Int? = null
    var lastRead: Long = 0
    var showDate: Boolean = true
    var savedTime: Long = 0
    var shareUrl: String? = null

    /**
     * By default no two items count as the same item, while their contents always compare as
     * equal.
     */
    open fun areItemsTheSame(otherItem: ViewType): Boolean {
        return false
    }

    open fun areNewsTheSame(otherItem: ViewType): Boolean {
        return false
    }

    open fun areContentsTheSame(otherItem: ViewType): Boolean {
        return true
    }

    open fun hasVideos(): Boolean {
        return false
    }

    open fun hasImages(): Boolean {
        return false
    }
}
