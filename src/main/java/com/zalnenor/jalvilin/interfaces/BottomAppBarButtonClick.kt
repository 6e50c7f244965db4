/*
 * Five no-argument click callbacks; any implementer must override all of them.
 */
package com.zalnenor.jalvilin.interfaces

public interface BottomAppBarButtonClick {
    fun onNavigationButtonClick();
    fun onFABButtonClick();
    fun onTextSizeButtonClick();
    fun onBookmarkButtonClick();
    fun onShareButtonClick();
}
