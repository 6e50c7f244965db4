/*
 * A navigation entry with a name, a slug, a url, a nested NavigationSubItem list and extras, all
 * defaulted.
 */
package com.zalnenor.jalvilin.model

data class NavigationItem (var name: String = "", var slug: String = "", var url: String = "", var items: List<NavigationSubItem> = emptyList(), var extras: NavigationItemExtra = NavigationItemExtra())
