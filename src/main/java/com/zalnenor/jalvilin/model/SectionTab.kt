/*
 * Firebase-mapped tab model; each property binds to a same-named key for reading and writing.
 */
package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

data class SectionTab(
    @get:PropertyName("name") @set:PropertyName("name")
    var name: String = "",
    @get:PropertyName("slug") @set:PropertyName("slug")
    var slug: String = "",
    @get:PropertyName("items") @set:PropertyName("items")
    var items: List<SubSectionChip>? = listOf(),
    @get:PropertyName("url") @set:PropertyName("url")
    var url: String = "",
    @get:PropertyName("visible") @set:PropertyName("visible")
    var visible: Boolean = true,
    @get:PropertyName("imageUrl") @set:PropertyName("imageUrl")
    var imageUrl: String = ""
)
