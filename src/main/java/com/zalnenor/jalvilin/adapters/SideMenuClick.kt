/*
 * Callback receiving the slug of a tapped side-menu entry.
 */
package com.zalnenor.jalvilin.adapters

interface SideMenuClick {
    fun onSideMenuClick(slug: String)
}
