/*
 * Detects bracketed placeholder tokens: isPlaceHolder accepts any string containing "[", and
 * isKnownPlaceHolder matches exactly against a fixed list, ignoring case.
 */
package com.zalnenor.jalvilin.helpers

import java.util.Locale

object PlaceHolderHelper {

    private val PLACE_HOLDERS : List<String> = listOf("[Home]","[Alertas]","[Ticket]","[Guardadas]"
        ,"[Login]"
        ,"[Logout]"
        ,"[Preferencias]"
        ,"[AppInfo]"
        ,"[Tab1]"
        ,"[Tab2]"
        ,"[Tab3]"
        ,"[Tab4]"
        ,"[Tab5]"
        ,"[ResumenIA]"
        ,"[Beneficios365]"
        ,"[Recetas]"
        ,"[Secciones]"
        ,"[Portada]")
    fun isPlaceHolder(value: String): Boolean{
        // Any "[" anywhere counts, for example "x[".
        return value.uppercase(Locale.ROOT).contains("[")
    }

    fun isKnownPlaceHolder(placeHolder: String): Boolean{
        for (s: String in PLACE_HOLDERS){
            // Matching ignores case, so "[home]" matches "[Home]", but "[Home] " with a trailing
            // space does not.
            if(placeHolder.uppercase(Locale.ROOT) ==
                s.uppercase(Locale.ROOT)){
                return true
            }
        }
        return false
    }

}
