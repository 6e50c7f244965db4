package com.pelvelio.jalvilin.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose size is fixed by its layout, not by its content, so adapter changes don't
 * request a new layout of the parent.
 */
class FixedRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        setHasFixedSize(true)
    }
}
