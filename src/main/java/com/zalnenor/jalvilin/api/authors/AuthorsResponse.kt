/*
 * Holds one entry of the author list, including whether it is followed.
 */
package com.zalnenor.jalvilin.api.authors

class AuthorsResponse(
    val frecuency: String,
    val key: String,
    val name: String,
    val follow: Boolean,
)
