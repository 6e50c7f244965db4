/*
 * Serializes a ViewType as the concrete class that matches its viewTypeId, using the same id table
 * as ViewTypeDeserializer. Ids missing from the table are logged and give null instead of an
 * error, so an object the deserializer could only read as a ViewTypeUnknown cannot be written back
 * out.
 */
package com.pelvelio.jalvilin.model.util

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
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
import com.pelvelio.jalvilin.model.ViewTypeViewed
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.model.views.Author
import com.pelvelio.jalvilin.model.views.Body
import com.pelvelio.jalvilin.model.views.ViewType012
import java.lang.reflect.Type

class ViewTypeSerializer : JsonSerializer<ViewType> {

    @Throws(JsonParseException::class)
    override fun serialize(
        src: ViewType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {

        // A null src gives a null id. That id reaches the else branch and returns null, as does a
        // null context in any branch.
        val viewTypeId = src?.viewTypeId

            when (viewTypeId) {
                // Each branch names a concrete class rather than ViewType. If this serializer is
                // registered for ViewType, passing ViewType here would call it again without end.
                0, 1, 2, 3 -> return context?.serialize(src, ViewType012::class.java)
                100 -> return context?.serialize(src, ViewType100::class.java)
                110 -> return context?.serialize(src, ViewType110::class.java)
                112 -> return context?.serialize(src, Author::class.java)
                113 -> return context?.serialize(src, ViewType113::class.java)
                114 -> return context?.serialize(src, ViewType114::class.java)
                116 -> return context?.serialize(src, Body::class.java)
                2000 -> return context?.serialize(src, ViewTypeAd::class.java)
                1007 -> return context?.serialize(src, ViewType1007::class.java)
                9000 -> return context?.serialize(src, ViewType9000::class.java)
                // The carousel ids are listed in a different order from the deserializer, but the
                // set is the same, and all five go through ViewTypeCarrousel.
                1002, 1004, 1010, 1012, 1014 -> return context?.serialize(src, ViewTypeCarrousel::class.java)
                1003 -> return context?.serialize(src, ViewType1003::class.java)
                1000 -> return context?.serialize(src, ViewType1000::class.java)
                8000 -> return context?.serialize(src, ViewType8000::class.java)
                4001 -> return context?.serialize(src, ViewType4001::class.java)
                // When ViewTypeMaMSerializer is registered for ViewTypeMaM, this call reaches it,
                // and the football, tennis or other subclass is chosen there.
                ViewTypeMaM.VIEWTYPE_MAM -> return context?.serialize(src, ViewTypeMaM::class.java)
                ViewTypeClassified.VIEWTYPE_CLASSIFIED_BIG, ViewTypeClassified.VIEWTYPE_CLASSIFIED_SMALL -> return context?.serialize(src, ViewTypeClassified::class.java)
                ViewTypeOpinion.VIEWTYPE_OPINION -> return context?.serialize(src, ViewTypeOpinion::class.java)
                ViewTypeViewed.VIEWTYPE_VIEWED -> return context?.serialize(src, ViewTypeViewed::class.java)
                ViewTypeLatest.VIEWTYPE_LATEST -> return context?.serialize(src, ViewTypeLatest::class.java)
                else -> {
                    Log.d("Serializer", "viewTypeId unknown: " + viewTypeId)
                    // A new id added to ViewTypeDeserializer also needs a branch here. Without
                    // one, objects of that id serialize to null.
                    return null
                }
            }
    }
}
