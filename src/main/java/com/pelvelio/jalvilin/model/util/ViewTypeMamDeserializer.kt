/*
 * Deserializes a MaM view in two passes. The first pass parses the JSON as ViewTypeMaMOther only
 * to read deporte's id. For the football or tennis id, the same JSON is parsed again into
 * ViewTypeMaMFutbol or ViewTypeMaMTenis. For any other sport, the first-pass object is returned as
 * it is.
 */
package com.pelvelio.jalvilin.model.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelvelio.jalvilin.model.mam.Sport
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.model.mam.ViewTypeMaMFutbol
import com.pelvelio.jalvilin.model.mam.ViewTypeMaMOther
import com.pelvelio.jalvilin.model.mam.ViewTypeMaMTenis
import java.lang.reflect.Type

class ViewTypeMamDeserializer: JsonDeserializer<ViewTypeMaM>{

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ViewTypeMaM? {

        val tempSportModel = context?.deserialize(json, ViewTypeMaMOther::class.java) as ViewTypeMaMOther?
        val sportId = tempSportModel?.deporte?.id

        when (sportId) {
            // The second pass reads the original JSON again and does not convert the first-pass
            // object, so fields that only the subclass declares are filled.
            Sport.FUTBOL.id -> return context!!.deserialize<ViewTypeMaMFutbol>(json, ViewTypeMaMFutbol::class.java)
            Sport.TENIS.id -> return context!!.deserialize<ViewTypeMaMTenis>(json, ViewTypeMaMTenis::class.java)
            else -> return tempSportModel
        }

    }
}
