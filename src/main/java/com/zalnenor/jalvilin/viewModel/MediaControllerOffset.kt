/*
 * Enumerates two vertical offset states for a media controller, shown or hidden along Y.
 */
package com.zalnenor.jalvilin.viewModel

enum class MediaControllerOffset {
    ShowInY,
    HideInY
}
