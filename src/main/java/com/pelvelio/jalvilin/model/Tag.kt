package com.pelvelio.jalvilin.model

/**
 * The tag a TagsResponse is about.
 */
class Tag {
    var name: String? = null
    var slug: String? = null
}
