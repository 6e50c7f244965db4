/*
 * ObjectBox entity keeping read, read-later and scrolled flags plus a JSON string for each newsId.
 */
package com.pelvelio.jalvilin.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class NewsStoreItem {

    /**
     * With ObjectBox, id 0 marks an unsaved object; the box assigns an id on put.
     */
    @Id
    var id: Long = 0

    var newsId: String? = null
    var isRead: Boolean = false
    var isReadLater: Boolean = false
    var isScrolled: Boolean = false
    var json: String? = null

}
