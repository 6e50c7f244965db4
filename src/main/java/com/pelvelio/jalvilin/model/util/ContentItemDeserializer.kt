/*
 * Picks the concrete ContentItem class from the type string and hands the same JSON back to Gson's
 * context, as ContentItemText for "text" or as ContentItemContainer for "container".
 */
package com.pelvelio.jalvilin.model.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelvelio.jalvilin.model.ContentItem
import com.pelvelio.jalvilin.model.ContentItemContainer
import com.pelvelio.jalvilin.model.ContentItemText
import java.lang.reflect.Type

class ContentItemDeserializer: JsonDeserializer<ContentItem> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): ContentItem? {
        // json must be a JSON object with a type field; otherwise the cast or asString throws.
        val element = json as JsonObject
        val typeElement = element.get("type")

        when (typeElement.asString) {
            "text" -> return context.deserialize(json, ContentItemText::class.java)
            "container" -> return context.deserialize(json, ContentItemContainer::class.java)
        }

        // Any other type string gives null instead of an error.
        return null
    }
}
