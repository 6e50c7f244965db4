/*
 * Holds the upcoming news ids, as strings, in list order.
 */
package com.pelvelio.jalvilin.model

class NewsNavigation {

    var nextNewsIds: ArrayList<String>? = null

}
