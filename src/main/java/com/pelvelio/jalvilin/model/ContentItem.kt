/*
 * Abstract base for content entries; each subclass must supply a mutable, nullable type.
 */
package com.pelvelio.jalvilin.model

abstract class ContentItem {
    abstract var type: String?
}
