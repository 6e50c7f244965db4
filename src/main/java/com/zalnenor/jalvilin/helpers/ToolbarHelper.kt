/*
 * Finds the view a MaterialToolbar draws for its logo by giving the logo a content description if
 * it has none, then searching the toolbar's views for that description text.
 */
package com.zalnenor.jalvilin.helpers

import android.text.TextUtils
import android.view.View
import com.google.android.material.appbar.MaterialToolbar

object ToolbarHelper {
    
    /**
     * Gets the MaterialToolbar logo view by looking it up through its content description
     */
    fun getToolbarLogoIcon(toolbar: MaterialToolbar): View? {
        val empty = TextUtils.isEmpty(toolbar.logoDescription)
        val contDesc: CharSequence = (if (!empty) {
            toolbar.logoDescription
        } else {
            "logoContentDescription"
        }).toString()
        // Setting the description first makes the logo view findable by text even when it had no
        // description of its own.
        toolbar.logoDescription = contDesc
        val list = ArrayList<View>()
        toolbar.findViewsWithText(list, contDesc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)

        var logoIcon: View? = null
        if (list.size > 0) {
            logoIcon = list[0]
        }
        // Restore the original empty description
        if (empty) {
            // Only the temporary description is cleared; a description the caller had already set
            // is left in place.
            toolbar.logoDescription = null
        }
        return logoIcon
    }
}
