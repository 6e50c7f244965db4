/*
 * Immutable pair of two String values; both parameters have defaults, so a no-argument constructor
 * exists.
 */
package com.zalnenor.jalvilin.model

class Author(val name: String = "",
             val image: String = "")
