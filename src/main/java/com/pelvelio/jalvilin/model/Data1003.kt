/*
 * Wrapper holding one optional Url, null until it is set or decoded.
 */
package com.pelvelio.jalvilin.model

class Data1003 {

    var url: Url? = null
}
