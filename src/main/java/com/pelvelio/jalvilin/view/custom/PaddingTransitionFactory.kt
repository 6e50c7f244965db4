/*
 * A Glide TransitionFactory that builds the usual cross-fade transition from the wrapped
 * DrawableCrossFadeFactory and wraps it in a PaddingTransition, so it runs through a padding-aware
 * view adapter.
 */
package com.pelvelio.jalvilin.view.custom

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

class PaddingTransitionFactory<T : Drawable>(private val realFactory: DrawableCrossFadeFactory): TransitionFactory<T> {

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<T> {
        val transition = realFactory.build(dataSource, isFirstResource)

        return PaddingTransition(transition)
    }

}
