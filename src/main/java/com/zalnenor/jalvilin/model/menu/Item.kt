/*
 * Mutable menu entry that can nest child entries through its nullable items array.
 */
package com.zalnenor.jalvilin.model.menu

class Item {
    var type: String = ""
    var name: String = ""
    var slug: String = ""
    var colored = false
    var image: String = ""
    var icon: String? = null
    var items: Array<Item>? = null
    var extras = Extra()
}
