/*
 * Derives media facts, recomputed on every read, from the content items that Gson reads from the
 * JSON key items. Each getter walks the same two levels: it inspects only ContentItemText entries,
 * and within each one it matches the BodyItem entries of its value list by name.
 */
package com.pelvelio.jalvilin.model.views

import com.google.gson.annotations.SerializedName
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.model.ContentItem
import com.pelvelio.jalvilin.model.ContentItemText
import com.pelvelio.jalvilin.model.ViewType

class Body : ViewType() {
    override var viewTypeId: Int = 0

    var imagesAndVideos: List<BodyItem>? = null
        get() {
            // Builds a new list on each read, in content order. Every entry of a text item, kept
            // or not, first receives that item's epigraphe, so reading this property changes the
            // BodyItem objects.
            val bodyItem = mutableListOf<BodyItem>()
            contentItems?.forEach {
                if (it is ContentItemText) {
                    it.value?.forEach { contentItem ->
                        contentItem.epigraphe = it.epigraphe
                        when (contentItem.name) {
                            "img", "video", "youtube" -> bodyItem.add(contentItem)
                        }
                    }
                }
            }
            return bodyItem
        }

    var hasVideos: Boolean? = false
        get() {
            contentItems?.forEach {
                if (it is ContentItemText) {
                    it.value?.forEach { contentItem ->
                        if (contentItem.name == "video" || contentItem.name == "youtube") {
                            // Returns from the getter at the first video or youtube entry; a null
                            // list or no match gives false.
                            return true
                        }
                    }
                }
            }
            return false
        }

    var hasImages: Boolean? = false
        get() {
            contentItems?.forEach {
                if (it is ContentItemText) {
                    it.value?.forEach { contentItem ->
                        when (contentItem.name) {
                            "img" ->  {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

    @SerializedName("items")
    var contentItems: List<ContentItem>? = null
}
