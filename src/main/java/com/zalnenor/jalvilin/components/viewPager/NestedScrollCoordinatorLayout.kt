/*
 * Passes a child's nested scroll through two stages. CoordinatorLayout's own handling runs first,
 * through super, and whatever is left goes to this view's own nested-scrolling parent. Each of the
 * four callbacks (start, pre-scroll, scroll and stop) calls super first and then the matching
 * outer call.
 */
package com.zalnenor.jalvilin.components.viewPager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout inside another scrolling parent: the nested scrolls of its children reach
 * its own behaviors first and then go on to the outer parent.
 */
class NestedScrollCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs) {
    init {
        // Without this flag, startNestedScroll and the dispatch calls below do nothing, and the
        // outer parent never sees the child's scrolls.
        isNestedScrollingEnabled = true
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val inner = super.onStartNestedScroll(child, target, axes, type)
        // startNestedScroll runs before the ||, so the outer parent is asked even when the
        // behaviors already accepted. The scroll is taken if either side wants it.
        return startNestedScroll(axes) || inner
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        val outer = IntArray(2)
        // Only what the behaviors left is offered outward. For example, with dy 30 and 10
        // consumed, 20 goes out; if the outer parent takes 15, consumed[1] ends at 25.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], outer, null)) {
            consumed[0] += outer[0]
            consumed[1] += outer[1]
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll()
    }
}
