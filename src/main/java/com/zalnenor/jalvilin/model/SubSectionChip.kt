package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

/**
 * Data class que representa una sección individual con su nombre, slug y URL.
 */
data class SubSectionChip(
    @get:PropertyName("name")
    @set:PropertyName("name")
    var name: String = "",

    @get:PropertyName("slug")
    @set:PropertyName("slug")
    var slug: String = "",

    @get:PropertyName("url")
    @set:PropertyName("url")
    var url: String = ""
)
