package com.zalnenor.jalvilin.components.viewPager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a horizontally scrolling child inside a page that scrolls too: while the child can still
 * scroll sideways in the direction of the drag, the parents may not take the gesture.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            if (e.action == MotionEvent.ACTION_DOWN) {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - initialX
                val dy = e.y - initialY
                if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                    // A sideways drag stays with the child while it can scroll that way.
                    val sideways = dx.absoluteValue > dy.absoluteValue
                    parent.requestDisallowInterceptTouchEvent(
                        sideways && child.canScrollHorizontally(if (dx < 0) 1 else -1)
                    )
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
