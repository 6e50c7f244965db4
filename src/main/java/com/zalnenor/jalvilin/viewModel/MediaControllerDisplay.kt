/*
 * Enumerates three display states a media controller can be given: Visible, Invisible or Gone.
 */
package com.zalnenor.jalvilin.viewModel

enum class MediaControllerDisplay {
    Visible,
    Invisible,
    Gone
}
