/*
 * Mutable string fields, each starting empty; the constructor takes no arguments.
 */
package com.zalnenor.jalvilin.model

@Suppress("unused")
class ProfileSectionConfig {
    var style : String = ""
    var header : String =""
    var id : String = ""
    var target : String = ""
    var url : String = ""
}
