/*
 * One topic entry from the getTopics list, including whether it is followed.
 */
package com.zalnenor.jalvilin.api.topics

class TopicsResponse(
    val frecuency: String,
    val key: String,
    val name: String,
    val follow: Boolean
)
