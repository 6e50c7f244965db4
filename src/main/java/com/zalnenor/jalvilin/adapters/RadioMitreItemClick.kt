/*
 * A callback that receives the tapped radio's mediaId and station name.
 */
package com.zalnenor.jalvilin.adapters

interface RadioMitreItemClick {
    fun mediaItemClick(mediaId: String, mediaName: String)
}
