/*
 * Callbacks for a tapped recipe row and the trailing button, each handed a URL.
 */
package com.zalnenor.jalvilin.adapters

interface RecyclerViewItemClick {
    fun itemClick(url: String)
    fun buttonClick(url: String)
}
