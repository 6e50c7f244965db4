/*
 * Holds one horoscope entry's id, name and description text.
 */
package com.pelvelio.jalvilin.model

class HoroscopoDataItem {
    var id: String? = null
    var descripcion: String? = null
    var nombre: String? = null
}
