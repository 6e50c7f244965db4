/*
 * Serializes a ContentItem through Gson as ContentItemText or ContentItemContainer, chosen by its
 * type property. It returns null for a null item, a null context or any other type.
 */
package com.pelvelio.jalvilin.model.util

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pelvelio.jalvilin.model.ContentItem
import com.pelvelio.jalvilin.model.ContentItemContainer
import com.pelvelio.jalvilin.model.ContentItemText
import java.lang.reflect.Type

class ContentItemSerializer: JsonSerializer<ContentItem> {
    override fun serialize(src: ContentItem?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        when (src?.type) {
            "text" -> return context?.serialize(src, ContentItemText::class.java)
            "container" -> return context?.serialize(src, ContentItemContainer::class.java)
        }
        return null
    }
}
