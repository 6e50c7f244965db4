/*
 * Turns a JSON object into a ViewType subclass by reading its integer viewTypeId and calling
 * Gson's context again with the matching concrete class. Some classes serve several ids: 0 to 3
 * all map to ViewType012, and 1002, 1004, 1010, 1012 and 1014 all map to ViewTypeCarrousel. An id
 * missing from the table is logged and gives a ViewTypeUnknown that carries the id, so one
 * unmapped entry does not fail the whole parse. ViewTypeSerializer holds the same id table for the
 * reverse direction.
 */
package com.pelvelio.jalvilin.model.util

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType100
import com.pelvelio.jalvilin.model.ViewType1000
import com.pelvelio.jalvilin.model.ViewType1003
import com.pelvelio.jalvilin.model.ViewType1007
import com.pelvelio.jalvilin.model.ViewType110
import com.pelvelio.jalvilin.model.ViewType113
import com.pelvelio.jalvilin.model.ViewType114
import com.pelvelio.jalvilin.model.ViewType4001
import com.pelvelio.jalvilin.model.ViewType8000
import com.pelvelio.jalvilin.model.ViewType9000
import com.pelvelio.jalvilin.model.ViewTypeAd
import com.pelvelio.jalvilin.model.ViewTypeCarrousel
import com.pelvelio.jalvilin.model.ViewTypeClassified
import com.pelvelio.jalvilin.model.ViewTypeLatest
import com.pelvelio.jalvilin.model.ViewTypeOpinion
import com.pelvelio.jalvilin.model.ViewTypeUnknown
import com.pelvelio.jalvilin.model.ViewTypeViewed
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.model.views.Author
import com.pelvelio.jalvilin.model.views.Body
import com.pelvelio.jalvilin.model.views.ViewType012
import java.lang.reflect.Type

class ViewTypeDeserializer : JsonDeserializer<ViewType> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ViewType? {

            // Picks the concrete class from viewTypeId; typeOfT is not used

            val element = json as JsonObject

            // viewTypeId must be present and numeric. A missing field gives null and asInt then
            // throws; a non-numeric value also throws from asInt.
            val viewTypeId = element.get("viewTypeId").asInt

            when (viewTypeId) {
                // Each branch names a concrete class rather than ViewType. If this deserializer is
                // registered for ViewType, asking the context for ViewType here would call it
                // again without end.
                0, 1, 2, 3 -> return context.deserialize(element, ViewType012::class.java)
                100 -> return context.deserialize(element, ViewType100::class.java)
                110 -> return context.deserialize(element, ViewType110::class.java)
                112 -> return context.deserialize(element, Author::class.java)
                2000 -> return context.deserialize(element, ViewTypeAd::class.java)
                113 -> return context.deserialize(element, ViewType113::class.java)
                114 -> return context.deserialize(element, ViewType114::class.java)
                116 -> return context.deserialize(element, Body::class.java)
                1007 -> return context.deserialize(element, ViewType1007::class.java)
                9000 -> return context.deserialize(element, ViewType9000::class.java)
                // These five carousel ids share one class. The id is not turned into a separate
                // type, so ViewTypeCarrousel gets it back only through the JSON it parses.
                1002, 1004, 1012, 1014, 1010 -> return context.deserialize(element, ViewTypeCarrousel::class.java)
                1003 -> return context.deserialize(element, ViewType1003::class.java)
                1000 -> return context.deserialize(element, ViewType1000::class.java)
                8000 -> return context.deserialize(element, ViewType8000::class.java)
                4001 -> return context.deserialize(element, ViewType4001::class.java)
                // The named constants are defined on the model classes. Kotlin's when takes the
                // first branch that matches, so a constant equal to one of the numbers above would
                // never reach its own class.
                ViewTypeMaM.VIEWTYPE_MAM -> return context.deserialize(element, ViewTypeMaM::class.java)
                ViewTypeViewed.VIEWTYPE_VIEWED -> return context.deserialize(element, ViewTypeViewed::class.java)
                ViewTypeOpinion.VIEWTYPE_OPINION -> return context.deserialize(element, ViewTypeOpinion::class.java)
                ViewTypeLatest.VIEWTYPE_LATEST -> return context.deserialize(element, ViewTypeLatest::class.java)
                ViewTypeClassified.VIEWTYPE_CLASSIFIED_BIG, ViewTypeClassified.VIEWTYPE_CLASSIFIED_SMALL -> return context.deserialize(element, ViewTypeClassified::class.java)
                else -> {
                    Log.d("Deserializer", "viewTypeId unknown: " + viewTypeId)
                    // ViewTypeUnknown is created directly and not through Gson, so none of the
                    // object's other fields are read.
                    return ViewTypeUnknown(viewTypeId)
                }
            }

    }
}
