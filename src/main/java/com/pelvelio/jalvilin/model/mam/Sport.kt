/*
 * Lists two sports, each with a fixed numeric id.
 */
package com.pelvelio.jalvilin.model.mam

enum class Sport(val id: Int) {
    FUTBOL(1),
    TENIS(2)
}
