/*
 * One day's forecast with max and min kept as strings, plus morning and night conditions.
 */
package com.pelvelio.jalvilin.model

class DayForecast {
    var day: String? = null
    var max: String? = null
    var min: String? = null
    var morning: WeatherCondition? = null
    var night: WeatherCondition? = null
}
