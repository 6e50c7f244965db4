/*
 * String names for broadcasts announcing a tab change or text size update.
 */
package com.pelvelio.jalvilin.utils

class Constants {
    companion object {
        const val BROADCAST_TAB_CHANGED = "TabChanged"
        const val BROADCAST_TEXT_SIZE_UPDATED = "TextSizeUpdated"
    }
}
