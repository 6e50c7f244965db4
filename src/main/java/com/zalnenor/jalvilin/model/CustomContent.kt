/*
 * Open class holding a box String and a list of CustomContentItem, so subclasses can extend it.
 */
package com.zalnenor.jalvilin.model

open class CustomContent(val box: String, val items: List<CustomContentItem>) {
}
