package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

/**
 * Data class que representa las URLs configurables de los tabs secundarios.
 */
data class TabUrlConfig(
    @get:PropertyName("exclusivo")
    @set:PropertyName("exclusivo")
    var exclusivo: String = "",

    @get:PropertyName("playlist")
    @set:PropertyName("playlist")
    var playlist: String = "",

    @get:PropertyName("ed_papel")
    @set:PropertyName("ed_papel")
    var edPapel: String = "",

    @get:PropertyName("juegos")
    @set:PropertyName("juegos")
    var juegos: String = ""
)
