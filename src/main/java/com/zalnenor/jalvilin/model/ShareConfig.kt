/*
 * Holds one string stored under the database key "whatsapp", defaulting to empty.
 */
package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

data class ShareConfig(
    @get:PropertyName("whatsapp")
    @set:PropertyName("whatsapp")
    var whatsapp: String = ""
)
