/*
 * Points to the previous and next articles, each by integer content id.
 */
package com.pelvelio.jalvilin.model

class NewsItemNavigation {

    var prev: NewsItemNavigationContent? = null
    var next: NewsItemNavigationContent? = null

}
