/*
 * ObjectBox entity storing a tag's name and slug, where the slug must be unique.
 */
package com.pelvelio.jalvilin.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

@Entity
class TagItem {
    @Id
    var id: Long = 0
    var name: String? = null
    @Unique
    var slug: String? = null
}
