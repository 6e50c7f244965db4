package com.zalnenor.jalvilin.adapters

public interface AlertsItemClick {
    /**
     * Gets the tapped alert's link and id; either may be null.
     */
    fun itemClick(url: String?, id:String?)
}
