/*
 * Holds a read-only list of Header entries, which starts out empty.
 */
package com.zalnenor.jalvilin.model

class TemplateConfig{
    val headers: List<Header> = emptyList()
}
