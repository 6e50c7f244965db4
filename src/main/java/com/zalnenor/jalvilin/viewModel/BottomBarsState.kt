/*
 * Enumerates three exclusive bottom-bar states: none, bottom navigation, or bottom plus media
 * navigation.
 */
package com.zalnenor.jalvilin.viewModel

enum class BottomBarsState {
    BarsGone,
    BottomNavVisible,
    BottomAndMediaNavVisible
}
