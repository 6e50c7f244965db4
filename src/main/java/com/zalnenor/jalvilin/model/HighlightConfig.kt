/*
 * A Firebase Realtime Database model whose PropertyName annotations bind each getter and setter to
 * a database key.
 */
package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

/**
 * Defaults on every field give the no-argument constructor Firebase needs, and targetObject is
 * stored under the key "object".
 */
data class HighlightConfig (
    @get:PropertyName("description")
    @set:PropertyName("description")
    var description: String = "",
    @get:PropertyName("id")
    @set:PropertyName("id")
    var id: String = "",
    @get:PropertyName("object")
    @set:PropertyName("object")
    var targetObject: String = ""
)
