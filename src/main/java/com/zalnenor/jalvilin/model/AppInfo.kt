/*
 * Plain mutable holder of fourteen String values, none of which has a default.
 */
package com.zalnenor.jalvilin.model

/**
 * Each property is a non-null String, so every construction must pass all fourteen values; as a
 * plain class, equality comes from identity, not these fields.
 */
class AppInfo (
        var isWifi : String,
        var os : String,
        var osVersion : String,
        var app : String,
        var appVersion : String,
        var currentUserStatus : String,
        var email : String,
        var description : String,
        var topic : String,
        var device : String,
        var deviceId : String,
        var userId : String,
        var screenSize : String,
        var id : String
)
