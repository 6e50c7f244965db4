/*
 * Wraps one TapaDiaItem, which by default has no clippings and an empty date.
 */
package com.zalnenor.jalvilin.model

data class TapaDia(
    var item: TapaDiaItem = TapaDiaItem()
)
