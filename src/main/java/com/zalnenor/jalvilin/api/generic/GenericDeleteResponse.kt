/*
 * Response model holding an acknowledgement flag and a deleted count.
 */
package com.zalnenor.jalvilin.api.generic

class GenericDeleteResponse(
    val acknowledged : Boolean,
    val deletedCount : Int
)
