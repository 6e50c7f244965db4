/*
 * Gson model of an article author; underscored JSON keys map to camelCase properties, and image
 * builds a URL from imageID.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class Author {

    @SerializedName("_id")
    var id: Int? = null
    var name: String? = null
    var email: String? = null
    var slug: String? = null

    @SerializedName("modificated_at")
    var modificatedAt: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    var biography: String? = null

    var shortBiography: String? = null

    var status: Int? = null
    var site: String? = null
    var twitter: String? = null
    var imageID: String? = null

    var imageUrl: String? = null

    /**
     * The getter ignores any assigned value and appends imageID to a fixed base path on every
     * read.
     */
    var image: String? = null
        get() = "http://images.news.example/authors/" + imageID
}
