package com.zalnenor.jalvilin.model

/**
 * The title and text that the wall dialog shows.
 */
data class UserWall(val title: String, val text: String)
