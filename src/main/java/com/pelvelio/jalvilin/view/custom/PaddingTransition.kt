package com.pelvelio.jalvilin.view.custom

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

/**
 * This class applies a transition that only modifies the "padding" around a given Drawable.
 */
class PaddingTransition<T : Drawable>(private val realTransition: Transition<in T>) : Transition<T> {

        /**
         * The wrapped transition receives an adapter built from the drawable's intrinsic size.
         * Drawable reports -1 when it has none. The wrapped transition's result is returned
         * unchanged.
         */
        override fun transition(current: T, adapter: Transition.ViewAdapter): Boolean {
            val transitionMadeOnPaddingV = current.intrinsicHeight
            val transitionMadeOnPaddingH = current.intrinsicWidth

            val paddingViewAdapter = PaddingViewAdapter(adapter, transitionMadeOnPaddingH, transitionMadeOnPaddingV)

            return realTransition.transition(current, paddingViewAdapter)
        }
    }
