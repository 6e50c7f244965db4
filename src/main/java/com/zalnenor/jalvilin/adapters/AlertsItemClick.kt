package com.zalnenor.jalvilin.adapters

public interface AlertsItemClick {
    /**
     * Gets the tapped alert's link and id.
     */
    fun itemClick(url: String, id:String)
}
