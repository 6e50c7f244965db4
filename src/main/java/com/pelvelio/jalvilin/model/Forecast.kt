/*
 * Groups a forecast's per-day and per-hour entries as two nullable lists.
 */
package com.pelvelio.jalvilin.model

class Forecast {
    var days: List<DayForecast>? = null
    var hours: List<HourForecast>? = null
}
