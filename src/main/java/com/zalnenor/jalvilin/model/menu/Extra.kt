/*
 * Mutable tab settings; colors starts as a fresh Color instance.
 */
package com.zalnenor.jalvilin.model.menu

class Extra {
    var isTab = false
    var colors = Color()
    var tabImage: String = ""
}
