package com.pelvelio.jalvilin.utils

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the list tags that Html.fromHtml leaves alone on older systems: each list item starts on
 * its own line with a bullet, and a list ends with a line break.
 */
class MyTagHandler : Html.TagHandler {
    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        when (tag.lowercase()) {
            "li" -> if (opening) {
                if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
                output.append("• ")
            }
            "ul", "ol" -> if (!opening && output.isNotEmpty() && output.last() != '\n') output.append('\n')
        }
    }
}
