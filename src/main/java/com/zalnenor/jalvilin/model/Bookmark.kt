/*
 * Mutable holder of nine Strings, a list of author strings and a read flag; only content may be
 * null, and equality is by identity.
 */
package com.zalnenor.jalvilin.model

class Bookmark(
        var _id: String,
        var url: String,
        var title: String,
        var header: String,
        var brief: String,
        var photo: String,
        var date: String,
        var content: String?,
        var authors: List<String>,
        var articleId: String,
        var read: Boolean) {
}
