/*
 * Has no constructor parameters; url is a val and readlater has a private setter, so outside code
 * can only read both.
 */
package com.zalnenor.jalvilin.model

class BookmarkStatus {
    val url: String = ""
        get() = field

    var readlater: Boolean = false
        get() = field
        private set

}
