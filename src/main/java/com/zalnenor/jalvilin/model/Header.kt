/*
 * Mutable title, header, icon and action list, each empty by default.
 */
package com.zalnenor.jalvilin.model

class Header {
    var title: String = ""
    var header: String = ""
    var icon: String = ""
    var actions: List<String> = emptyList()
}
