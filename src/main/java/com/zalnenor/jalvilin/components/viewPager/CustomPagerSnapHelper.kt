package com.zalnenor.jalvilin.components.viewPager

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the list one page at a time; it keeps the list it was made for, so callers can check
 * whether a fling listener is already attached.
 */
class CustomPagerSnapHelper(val mRecyclerView: RecyclerView) : PagerSnapHelper()
