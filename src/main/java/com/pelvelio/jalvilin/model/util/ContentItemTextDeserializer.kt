/*
 * Builds a ContentItemText from a JSON object. It copies the required type string and the optional
 * epigraphe, and turns each entry of the optional value array into a BodyItem through Gson's
 * context, so any adapter registered for BodyItem is applied.
 */
package com.pelvelio.jalvilin.model.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.model.ContentItemText
import java.lang.reflect.Type

class ContentItemTextDeserializer: JsonDeserializer<ContentItemText> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): ContentItemText? {

        val element = json as JsonObject

        // type is required: a missing field makes asString throw, and this line is outside the
        // try.
        val type = element.get("type").asString

        var bodyItems = mutableListOf<BodyItem>()

        try {
            val valueElement = element.get("value")
            // An absent value leaves the list empty. When value is present but not an array,
            // asJsonArray throws and the list also stays empty.
            val value = valueElement?.asJsonArray
            if (value != null) {
                for (item in value) {
                    bodyItems.add(context.deserialize(item, BodyItem::class.java))
                }
            }
        } catch (exception: Exception) {
            // a malformed "value" keeps the items parsed so far
        }

        // epigraphe is null when the field is absent.
        val epigraphe = element.get("epigraphe")?.asString

        val contentItemText = ContentItemText()
        contentItemText.value = bodyItems
        contentItemText.type = type
        contentItemText.epigraphe = epigraphe

        return contentItemText
    }

}
