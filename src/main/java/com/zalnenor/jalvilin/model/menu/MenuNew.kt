/*
 * Data class whose items list is read and written under the Firebase property name items.
 */
package com.zalnenor.jalvilin.model.menu

import com.zalnenor.jalvilin.model.SectionTab
import com.google.firebase.database.PropertyName

data class MenuNew (
    @get:PropertyName("items")
    @set:PropertyName("items")
    var items: List<SectionTab> = emptyList()
)
