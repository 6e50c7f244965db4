/*
 * An image url, an id and Dimensions, all defaulted so an instance builds without arguments.
 */
package com.zalnenor.jalvilin.model

data class Image(var url: String = "", var id: String = "", var dimensions: Dimensions = Dimensions())
