/*
 * Serializes a ViewTypeMaM as a sport subclass, chosen by comparing deporte's id with Sport.FUTBOL
 * and Sport.TENIS. Any other id, or a missing deporte, goes through ViewTypeMaMOther.
 */
package com.pelvelio.jalvilin.model.util

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pelvelio.jalvilin.model.mam.Sport
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.model.mam.ViewTypeMaMFutbol
import com.pelvelio.jalvilin.model.mam.ViewTypeMaMOther
import com.pelvelio.jalvilin.model.mam.ViewTypeMaMTenis
import java.lang.reflect.Type

class ViewTypeMaMSerializer: JsonSerializer<ViewTypeMaM>{
    override fun serialize(mam: ViewTypeMaM?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {

        // A null mam or a null deporte gives a null sportId, which falls to the else branch.
        val sportId = mam?.deporte?.id

        when (sportId) {
            Sport.FUTBOL.id -> return context?.serialize(mam, ViewTypeMaMFutbol::class.java)
            Sport.TENIS.id -> return context?.serialize(mam, ViewTypeMaMTenis::class.java)
            else -> return context?.serialize(mam, ViewTypeMaMOther::class.java)
        }
    }
}
