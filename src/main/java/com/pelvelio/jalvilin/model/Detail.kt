/*
 * Holds one article's title, subtitle, summary, sections and published date, each nullable.
 */
package com.pelvelio.jalvilin.model

class Detail {
    var title: String? = null
    var subtitle: String? = null
    var summary: String? = null
    var section: Array<Section>? = null
    var publishedDate: String? = null
}
