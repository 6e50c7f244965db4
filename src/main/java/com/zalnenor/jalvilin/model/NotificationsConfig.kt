/*
 * Notification settings mapped through Firebase annotations; each property binds to a snake_case
 * key on both getter and setter.
 */
package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

/**
 * The defaults give a no-argument constructor, so an absent numeric key leaves -1.
 */
data class NotificationsConfig(
    @get:PropertyName("default_count") @set:PropertyName("default_count")
    var defaultCount: Int = -1,
    @get:PropertyName("default_topic") @set:PropertyName("default_topic")
    var defaultTopic: String = "",
    @get:PropertyName("subscribe_always") @set:PropertyName("subscribe_always")
    var subscribeAlways: Boolean = false,
    @get:PropertyName("sync_time_in_seconds") @set:PropertyName("sync_time_in_seconds")
    var syncTimeInSeconds: Int = -1
)
