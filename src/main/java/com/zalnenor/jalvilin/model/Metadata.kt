/*
 * Holds titles, flags and optional analytics, and the header string drives four boolean checks.
 * Those checks compare exactly, so at most one is true.
 */
package com.zalnenor.jalvilin.model

import com.zalnenor.jalvilin.utils.Constants
import java.lang.reflect.Modifier

class Metadata(
        var header: String = "",
        var title: String = "",
        var subtitle: String = "",
        var subscribersOnly: Boolean = false,
        var shouldUpdateWall: Boolean = false,
        var analytics: AnalyticsModel? = null
) {

    /**
     * Not a constructor parameter, so it starts empty and must be set after construction.
     */
    var forceLoginForStatus: List<String> = emptyList()

    /**
     * The match is case-sensitive, so "home" gives false.
     */
    val isHome: Boolean
        get() = "Home" == this.header

    val isDetail: Boolean
        get() = "Detail" == this.header

    val isSection: Boolean
        get() = "Section" == this.header

    val isMain: Boolean
        get() = "Main" == this.header


    /**
     * Walks the fields declared on Constants.AppSections and stops at the first static field whose
     * name equals title. The result is title whether or not a match is found.
     */
    val sectionName: String
        get(){
            val fields = Constants.AppSections::class.java.declaredFields
            val fieldsIt = fields.iterator()
            while (fieldsIt.hasNext()) {
                val currentField = fieldsIt.next()
                // Only static fields take part, so instance fields never match.
                if (Modifier.isStatic(currentField.modifiers)) {
                    if(title == currentField.name){
                        return title
                    }
                }
            }
            return title
        }
}
