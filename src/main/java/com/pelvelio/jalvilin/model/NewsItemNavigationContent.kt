/*
 * Carries one neighbouring article's integer content id for NewsItemNavigation.
 */
package com.pelvelio.jalvilin.model

class NewsItemNavigationContent {

    var intContentId: Int? = null

}
