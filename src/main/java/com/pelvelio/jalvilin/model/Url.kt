package com.pelvelio.jalvilin.model

/**
 * The image addresses of a front-page cover (Data1003.url); the app reads the mobile one.
 */
class Url {
    var apiMobile: String? = null
}
