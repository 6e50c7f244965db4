/*
 * Response model carrying a numeric ok code, acknowledgement flag and message.
 */
package com.zalnenor.jalvilin.api.generic

class SuccessfulResponse(
    val ok : Int,
    val acknowledged : Boolean,
    val message : String
)
