/*
 * Three mutually exclusive states for which navigation bars are visible.
 */
package com.zalnenor.jalvilin.viewModel

enum class BarsState {
    BarsGone,
    BottomNavVisible,
    BottomAndMediaNavVisible
}
