package com.zalnenor.jalvilin.components.viewPager

import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * Hides the bottom bar on scroll down and shows it on scroll up; listeners hear each change of
 * state (STATE_SCROLLED_DOWN or STATE_SCROLLED_UP).
 */
class CustomBehavior<V : View> : HideBottomViewOnScrollBehavior<V>() {
    interface OnScrollStateChangedListener : HideBottomViewOnScrollBehavior.OnScrollStateChangedListener
}
