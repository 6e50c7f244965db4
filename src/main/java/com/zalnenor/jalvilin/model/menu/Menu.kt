/*
 * Top-level container holding a list of Item entries, initially empty.
 */
package com.zalnenor.jalvilin.model.menu

class Menu{
    var items: List<Item> = emptyList()
}
