/*
 * Two vertical placements for the bottom navigation: shown or hidden along Y.
 */
package com.zalnenor.jalvilin.viewModel

enum class BottomNavOffset { ShowInY, HideInY }
