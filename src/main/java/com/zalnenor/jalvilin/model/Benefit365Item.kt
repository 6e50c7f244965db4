/*
 * Data class of five required String values, giving value-based equals, hashCode and copy.
 */
package com.zalnenor.jalvilin.model

data class Benefit365Item (
    val urlResource:String,
    val urlLink:String,
    val buttonText:String,
    val buttonTextColor:String,
    val buttonColor:String
)
