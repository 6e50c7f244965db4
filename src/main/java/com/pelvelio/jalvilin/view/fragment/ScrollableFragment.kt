/*
 * Lets a host ask a fragment to scroll its content to the top.
 */
package com.pelvelio.jalvilin.view.fragment

interface ScrollableFragment {
    fun scrollToTop()
}
