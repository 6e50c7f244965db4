/*
 * Mutable holder for one status string that starts empty, the same shape as Status.
 */
package com.zalnenor.jalvilin.model

class Wall{
    var status: String = ""
}
