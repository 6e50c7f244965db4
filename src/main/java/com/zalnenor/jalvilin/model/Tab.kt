/*
 * Mutable record of four tab strings, each starting as an empty string.
 */
package com.zalnenor.jalvilin.model

class Tab {
    var target: String = ""
    var title: String = ""
    var url: String = ""
    var icon: String = ""
}
