/*
 * Mutable holder for a background and a text color string.
 */
package com.zalnenor.jalvilin.model.menu

class Color {
    var backgroundColor = ""
    var textColor = ""
}
