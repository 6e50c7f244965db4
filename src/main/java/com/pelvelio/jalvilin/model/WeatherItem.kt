/*
 * Holds one place's weather: mostly optional text readings, an Int updatedAt, sun and moon RiseSet
 * times and a Forecast, with name and realName kept as separate fields.
 */
package com.pelvelio.jalvilin.model

class WeatherItem{
    var name: String? = null
    var realName: String? = null
    var updatedAt: Int? = null
    var conditions: String? = null
    var precipitationProbability: String? = null
    var sun: RiseSet? = null
    var moon: RiseSet? = null
    var visibility: String? = null
    var temp: String? = null
    var humidity: String? = null
    var wind: String? = null
    var icon: String? = null
    var feels: String? = null
    var pressure: String? = null
    var forecast: Forecast? = null
}
