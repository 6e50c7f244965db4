/*
 * Holds one hour's forecast: conditions, icon, temperature, felt temperature and wind.
 */
package com.pelvelio.jalvilin.model

class HourForecast {
    var hour: Int? = null
    var conditions: String? = null
    var icon: String? = null
    var temp: Double? = null
    var feel: Double? = null
    var wind: String? = null
}
