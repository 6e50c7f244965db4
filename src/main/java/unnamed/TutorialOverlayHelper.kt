/*
 * Shows a tutorial overlay on top of an activity's content view. It inflates the overlay, fills
 * the icon and text from resource ids, and starts an endless nudge animation along the chosen
 * axis. A tap removes the overlay and then runs the optional callback. The animation is cancelled
 * whenever the overlay leaves the window, whether by that tap or by other removal.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.utils.Constants

object TutorialOverlayHelper {

    fun show(activity: Activity, iconRes: Int, text: Int, moveDirection: Constants.TutorialMoveDirection = Constants.TutorialMoveDirection.VERTICAL, onDismiss: (() -> Unit)? = null) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // With attachToRoot false, root only supplies layout params, and the overlay is inserted
        // later by addView.
        val overlay = LayoutInflater.from(activity).inflate(R.layout.view_tutorial_overlay, root, false)

        val icon = overlay.findViewById<ImageView>(R.id.tutorialIcon)
        val textView = overlay.findViewById<TextView>(R.id.tutorialText)
        // Every direction except HORIZONTAL, including the VERTICAL default, animates
        // translationY.
        val axis = if (moveDirection==Constants.TutorialMoveDirection.HORIZONTAL) "translationX" else "translationY"

        icon.setImageResource(iconRes)
        textView.text = activity.getString(text)

        // Nudges the icon 30 pixels up or left and back every 900 ms until the overlay leaves the
        // window.
        val animator = ObjectAnimator.ofFloat(icon, axis, 0f, -30f, 0f).apply {
            duration = 900
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        overlay.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // Without this cancel, the infinite animator would keep running and keep a reference
            // to the icon after the overlay is gone.
            override fun onViewDetachedFromWindow(v: View) { animator.cancel() }
        })


        overlay.setOnClickListener {
            // removeView detaches the overlay, which cancels the animator before onDismiss runs.
            root.removeView(overlay)
            onDismiss?.invoke()
        }

        // Adding the overlay last draws it above the existing content; each call to show adds
        // another overlay.
        root.addView(overlay)
    }
}
