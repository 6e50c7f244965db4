/*
 * Holds a weather conditions text and its icon, both optional.
 */
package com.pelvelio.jalvilin.model

class WeatherCondition{
    var conditions: String? = null
    var icon: String? = null
}
