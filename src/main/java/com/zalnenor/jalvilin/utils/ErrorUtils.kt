/*
 * Pulls the first string from the "errors" array of a JSON error body. Malformed JSON, a missing
 * or non-array "errors" key, or an empty array all return the fallback text.
 */
package com.zalnenor.jalvilin.utils

import org.json.JSONException
import org.json.JSONObject

object ErrorUtils {
    fun parseErrorBody(errorJson: String): String {
        try {
            val jsonObject = JSONObject(errorJson)
            val errors = jsonObject.getJSONArray("errors")
            if (errors.length() > 0) {
                val error = errors.getString(0)
                return error
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return "Unknow error"
    }
}
