/*
 * Read-only text and title strings, both of which start out empty.
 */
package com.zalnenor.jalvilin.model

class WallConfig{
    val text: String = ""
    val title: String = ""
}
