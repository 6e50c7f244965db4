/*
 * Glide target that puts a loaded bitmap into a menu item's icon and puts the placeholder back
 * when the load is cleared.
 */
package com.zalnenor.jalvilin.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ProfilePictureTarget(private val profileMenuItem: MenuItem, private val activity: MasterActivity) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // The bitmap is wrapped with the activity's resources so the drawable uses the screen
        // density; the transition is ignored.
        profileMenuItem.icon = BitmapDrawable(activity.resources, resource)
    }

    /**
     * The loaded bitmap is released here; the menu item shows the placeholder instead.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        profileMenuItem.icon = placeholder
    }
}
