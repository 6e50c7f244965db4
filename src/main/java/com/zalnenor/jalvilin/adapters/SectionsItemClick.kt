/*
 * Callback for a tapped section, whose URL may be null.
 */
package com.zalnenor.jalvilin.adapters

interface SectionsItemClick {
    fun itemClickSection(sectionUrl: String?)
}
