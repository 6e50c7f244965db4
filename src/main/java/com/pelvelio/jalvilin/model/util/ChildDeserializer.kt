/*
 * Builds a Child from a JSON object by copying its label and tracking_label strings, and by taking
 * the first entry of the route array as the route label and the slug field of the second entry as
 * the slug.
 */
package com.pelvelio.jalvilin.model.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.pelvelio.jalvilin.model.Child
import java.lang.reflect.Type

class ChildDeserializer: JsonDeserializer<Child> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Child {

        val child = Child()

        val element = json as JsonObject
            val route = element.getAsJsonArray("route")
            val routeLabel = route.firstOrNull()?.asString
            // route must hold at least two entries, and the second must be an object; slug stays
            // null only when that object has no slug field.
            val slug = route[1]?.asJsonObject?.get("slug")?.asString
            // label and tracking_label are required, because a missing field gives null and
            // asString then throws.
            val label = element["label"].asString
            val trackingLabel = element["tracking_label"].asString

        child.label = label
        child.trackingLabel = trackingLabel
        child.routeLabel = routeLabel
        child.slug = slug

        return child
    }
}
