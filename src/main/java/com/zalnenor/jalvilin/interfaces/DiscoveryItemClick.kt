/*
 * Single callback that passes the clicked item's URL as a string.
 */
package com.zalnenor.jalvilin.interfaces

interface DiscoveryItemClick {
    fun onDiscoveryItemClick(url:String)
}
