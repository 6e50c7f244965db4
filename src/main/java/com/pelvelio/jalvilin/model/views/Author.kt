/*
 * Holds an author record that Gson fills from JSON, with the keys _id, created_at and
 * modificated_at mapped onto id, createdAt and modificatedAt, and acts as a list item through
 * ViewType.
 */
package com.pelvelio.jalvilin.model.views

import com.google.gson.annotations.SerializedName
import com.pelvelio.jalvilin.model.ViewType

class Author : ViewType() {
    @SerializedName("_id")
    var id: Int? = null
    var slug: String? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("modificated_at")
    var modificatedAt: String? = null
    var status: Int? = null
    var name: String? = null
    var twitter: String? = null
    var email: String? = null
    var site: String? = null
    var biography: String? = null
    var shortBiography: String? = null
    var imageID: String? = null
    override var viewTypeId: Int = 0

    var imageUrl: String? = null
        get() {
            // Computed on each read from imageID: null or empty gives null, and any other value is
            // appended to the fixed authors image path.
            return if (imageID.isNullOrEmpty()) {
                null
            } else {
                "http://images.news.example/authors/$imageID"
            }
        }

    override fun areItemsTheSame(otherItem: ViewType): Boolean {
        return if (otherItem is Author) {
            // Items match on id alone, so two authors whose id is null also count as the same
            // item.
            otherItem.id == this.id
        } else {
            false
        }
    }
}
