/*
 * Three display modes for the bottom navigation: visible, invisible or gone.
 */
package com.zalnenor.jalvilin.viewModel

enum class BottomNavDisplay {
    Visible,
    Invisible,
    Gone
}
