/*
 * Holds the attributes of a body node as Gson decodes them, with SerializedName mapping a
 * hyphenated key and the reserved word "class" onto properties. BodyItem reads name, occupation,
 * src, alt, id and href from it, and toString turns some of them into the inside of an opening
 * tag.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class Attributes {

    @SerializedName("data-cke-saved-href")
    var dataCkeSavedHref: String? = null
    var href: String? = null
    var src: String? = null
    var name: String? = null
    var occupation: String? = null
    var id: String? = null

    @SerializedName("class")
    var classAttribute: String? = null
    var alt: String? = null
    var lat: String? = null
    var lng: String? = null

    /**
     * Expands a relative [href] into a full topic URL; absolute ones are returned unchanged.
     */
    var fixedHref: String? = null
        get() {
            // A relative value such as "foo" is put into a topic page path ending in ".html".
            // Values that start with "http" (any case) or with "www" pass through unchanged, and
            // null stays null.
            return if (href != null && !href!!.startsWith("http", ignoreCase = true) && !href!!.startsWith("www")) "https://www.news.example/tema/$href.html" else href
        }

    override fun toString(): String {
        // Only href, src, id, lat and lng are written, in that order, with no quotes and no
        // separator between pairs, and href is written through fixedHref.
        var result = ""
        if (href != null) {
            result += "href=$fixedHref"
        }
        if (src != null) {
            result += "src=$src"
        }

        if (id != null) {
            result += "id=$id"
        }

        if (lat != null) {
            result += "lat=$lat"
        }

        if (lng != null) {
            result += "lng=$lng"
        }
        return result
    }

}
