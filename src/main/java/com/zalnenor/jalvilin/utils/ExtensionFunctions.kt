/*
 * Extension helpers for Android views, fragments and window insets, gathered in one object. The
 * bottom-bar `show` and `hide` methods draw a bitmap snapshot of the bar on the parent's overlay
 * and slide that image while the real bar is kept hidden. The inset helpers each install one
 * `OnApplyWindowInsetsListener`, which replaces any listener set earlier on the same view. Most of
 * them capture the view's padding or margins when called, so each later dispatch adds insets to
 * that fixed base instead of piling up. `applyChromeInsets` also re-requests insets whenever a
 * linked bottom bar lays out again, and `requestApplyInsetsWhenAttached` delays the request until
 * the view is in a window.
 */
package com.zalnenor.jalvilin.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnenor.jalvilin.dialogs.DialogHostFragment
import com.zalnenor.jalvilin.fragments.AlertasFragment
import com.zalnenor.jalvilin.fragments.Benefits365Fragment
import com.zalnenor.jalvilin.fragments.ConfigurarAlertasFragment
import com.zalnenor.jalvilin.fragments.DescubrirFragment
import com.zalnenor.jalvilin.fragments.GuardadasFragment
import com.zalnenor.jalvilin.fragments.MiPerfilFragment
import com.zalnenor.jalvilin.fragments.NewsFragment
import com.zalnenor.jalvilin.fragments.PreferenciasFragment
import com.zalnenor.jalvilin.fragments.RadioMitreFragment
import com.zalnenor.jalvilin.fragments.RecetasFragment
import com.zalnenor.jalvilin.fragments.ResumenIAFragment
import com.zalnenor.jalvilin.fragments.SectionsFragment
import com.zalnenor.jalvilin.fragments.TapaFragment
import com.zalnenor.jalvilin.fragments.WebViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.math.roundToInt

/**
 * Stateless holder; callers import its members as extensions, and the only mutable state lives in
 * the listeners each call installs.
 */
object ExtensionFunctions {
    /**
     * Chooses how `applyChromeInsets` computes bottom padding; only FIXED adds the bar's height,
     * and AUTO_HIDE and NONE give the same result there.
     */
    enum class BottomBarBehavior {
        FIXED,
        AUTO_HIDE,
        NONE,
    }

    /**
     * STATUS_BAR makes `applyChromeInsets` add the status bar's top inset to the captured top
     * padding; NONE leaves the top padding at its captured value.
     */
    enum class TopInsetStrategy {
        NONE,
        STATUS_BAR,
    }

    /**
     * Uses the system display density rather than a Context, rounded to the nearest pixel; for
     * example, at density 2.75, 16.dp is 44.
     */
    val Int.dp: Int
        get() = (Resources.getSystem().displayMetrics.density * this).roundToInt()

    /**
     * Slides a snapshot of the bar up from below the parent's bottom edge, and only makes the real
     * bar VISIBLE once the slide ends; returns at once if the bar is already visible.
     */
    fun BottomNavigationView.show() {
        if (visibility == View.VISIBLE) return
        val parent = parent as ViewGroup
        // A bar that has never been laid out has no size, and `drawToBitmap` throws on such a
        // view; measuring at the parent's width and placing it at the parent's bottom gives it
        // real bounds and a correct `top`.
        if (!isLaidOut) {
            measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST),
            )
            layout(parent.left, parent.height - measuredHeight, parent.right, parent.height)
        }
        val bitmap = drawToBitmap()
        val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
        // The image starts just below the parent, so it is off-screen when the delay begins.
        bitmapDrawable.setBounds(left, parent.height, right, parent.height + height)
        parent.overlay.add(bitmapDrawable)
        // Animates the image's top edge from the parent's bottom to the bar's own top, for example
        // 2000 down to 1860 for a 140 px bar in a 2000 px parent.
        val valueAnimator = ValueAnimator.ofInt(parent.height, top)
        valueAnimator.startDelay = 100
        valueAnimator.duration = 300
        valueAnimator.interpolator =
            AnimationUtils.loadInterpolator(context, android.R.interpolator.linear_out_slow_in)
        // Each frame moves the drawable and keeps its height, so it slides without stretching.
        valueAnimator.addUpdateListener { y ->
            val top = y.animatedValue as Int
            bitmapDrawable.setBounds(left, top, right, top + height)
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}

            // `ValueAnimator` also calls `onAnimationEnd` after a cancel, so the snapshot is
            // removed and the bar is shown even when the slide is cut short.
            override fun onAnimationEnd(p0: Animator) {
                parent.overlay.remove(bitmapDrawable)
                visibility = View.VISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {}

        })

        valueAnimator.start()
    }

    /**
     * Returns if the bar is GONE or INVISIBLE; otherwise the work is posted so it runs after any
     * pending layout, and the snapshot then has the bar's current bounds.
     */
    fun BottomNavigationView.hide() {
        if (visibility == View.GONE || visibility == View.INVISIBLE) return
        post {
            val bitmap = drawToBitmap()
            val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
            val parent = parent as ViewGroup
            // The snapshot covers the bar exactly where it sits, so hiding the real bar on the
            // next line causes no visible jump.
            bitmapDrawable.setBounds(left, top, right, bottom)
            parent.overlay.add(bitmapDrawable)
            // Hiding the real bar at once lets the parent relayout right away, while only the
            // image slides down off the parent's bottom edge over 200 ms.
            visibility = View.GONE
            val value = ValueAnimator.ofInt(top, parent.height)
            value.startDelay = 100
            value.duration = 200
            value.interpolator =
                AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_linear_in)
            value.addUpdateListener { y ->
                val top = y.animatedValue as Int
                bitmapDrawable.setBounds(left, top, right, top + height)
            }

            value.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    parent.overlay.remove(bitmapDrawable)
                    visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {}

            })

            value.start()
        }
    }

    /**
     * Padding is captured when this is called, so each inset dispatch sets base plus inset; with
     * base bottom 8 and a 48 px system bar, the bottom padding is 56 on every pass, not 104 on the
     * second one. Insets pass on unconsumed.
     */
    fun View.addSystemWindowInsetToPadding(
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
    ) {

        // Create a snapshot of the view's padding state
        val paddingState =
            object {
                val left: Int = this@addSystemWindowInsetToPadding.paddingLeft
                val top: Int = this@addSystemWindowInsetToPadding.paddingTop
                val right: Int = this@addSystemWindowInsetToPadding.paddingRight
                val bottom: Int = this@addSystemWindowInsetToPadding.paddingBottom
            }

        ViewCompat.setOnApplyWindowInsetsListener(this@addSystemWindowInsetToPadding) { view, insets ->

            // Get the insets
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply the insets as padding to the view. Here the functions
            // adds the left, top, right, and bottom insets respectively.
            view.updatePadding(
                left = paddingState.left + if (left) systemInsets.left else 0,
                top = paddingState.top + if (top) systemInsets.top else 0,
                right = paddingState.right + if (right) systemInsets.right else 0,
                bottom = paddingState.bottom + if (bottom) systemInsets.bottom else 0,
            )

            // Return CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            insets
        }
    }

    /**
     * Base margins are read from the layout params present at call time, or 0 when they are not
     * MarginLayoutParams. If the params are still not MarginLayoutParams at dispatch time, the
     * margin update is skipped. Each pass sets base plus the chosen system-bar sides.
     */
    fun View.addSystemWindowInsetToMargin(
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
    ) {

        // Create a snapshot of the view's margin state
        val paddingState =
            object {
                val left: Int =
                    (this@addSystemWindowInsetToMargin.layoutParams as? MarginLayoutParams)?.leftMargin
                        ?: 0
                val top: Int =
                    (this@addSystemWindowInsetToMargin.layoutParams as? MarginLayoutParams)?.topMargin
                        ?: 0
                val right =
                    (this@addSystemWindowInsetToMargin.layoutParams as? MarginLayoutParams)?.rightMargin
                        ?: 0
                val bottom =
                    (this@addSystemWindowInsetToMargin.layoutParams as? MarginLayoutParams)?.bottomMargin
                        ?: 0
            }

        ViewCompat.setOnApplyWindowInsetsListener(this@addSystemWindowInsetToMargin) { view, insets ->

            // Get the insets
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply the insets as margins to the view. Here the functions
            // adds the left, top, right, and bottom insets respectively.
            // To support RTL, updateMargins(start = 100)` may be used
            view.updateLayoutParams {
                (this as? MarginLayoutParams)?.updateMargins(
                    left = paddingState.left + if (left) systemInsets.left else 0,
                    top = paddingState.top + if (top) systemInsets.top else 0,
                    right = paddingState.right + if (right) systemInsets.right else 0,
                    bottom = paddingState.bottom + if (bottom) systemInsets.bottom else 0,
                )
            }

            // Return CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            insets
        }
    }

    /**
     * Sets the top margin to the top inset of the status bar and display cutout combined,
     * replacing any existing top margin. The layout params must be MarginLayoutParams, or the cast
     * throws. With the default `consumed`, descendants receive no insets.
     */
    fun View.applyToolbarInsetAsMargin(consumed: Boolean = true) {
        ViewCompat.setOnApplyWindowInsetsListener(this@applyToolbarInsetAsMargin) { view, windowInsets ->
            val insets =
                windowInsets.getInsets(
                    WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout(),
                )
            view.updateLayoutParams {
                (this@updateLayoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
            }
            if (consumed) WindowInsetsCompat.CONSUMED else windowInsets
        }
    }

    /**
     * Overwrites only the top padding with the system-bar top inset on each dispatch; the other
     * sides keep whatever they hold.
     */
    fun View.applyToolbarInsetAsPadding(consumed: Boolean = true) {
        ViewCompat.setOnApplyWindowInsetsListener(this@applyToolbarInsetAsPadding) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                top = insets.top,
            )
            if (consumed) WindowInsetsCompat.CONSUMED else windowInsets
        }
    }

    /**
     * Replaces any earlier inset listener on this view and forces the top padding to 0 on every
     * dispatch, passing the insets on unchanged.
     */
    fun View.removeToolbarInsetPadding() {
        ViewCompat.setOnApplyWindowInsetsListener(this@removeToolbarInsetPadding) { view, windowInsets ->
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                top = 0,
            )
            windowInsets
        }
    }

    /**
     * Reads the current left, right and bottom padding on each pass and changes only the top,
     * which is set to the status-bar height; it always consumes, so children get no insets.
     */
    fun View.applyTabLayoutInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(
                view.paddingLeft,
                statusBarInsets.top,
                view.paddingRight,
                view.paddingBottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Pads the view by its captured padding plus system insets: left and right from system bars,
     * top only for STATUS_BAR, and bottom from the navigation area or, for FIXED, the bar height
     * when that is larger.
     */
    private fun View.applyChromeInsets(
        bottomNav: BottomNavigationView? = null,
        bottomBarBehavior: BottomBarBehavior,
        topStrategy: TopInsetStrategy = TopInsetStrategy.NONE,
        consume: Boolean = false,
    ) {
        val initialPaddingLeft = paddingLeft
        val initialPaddingTop = paddingTop
        val initialPaddingRight = paddingRight
        val initialPaddingBottom = paddingBottom

        // Each layout pass of the bar re-requests insets so the padding follows its current
        // height. The bar outlives this view, so the listener is on the bar only while this view
        // is attached.
        val relayout = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            requestApplyInsetsWhenAttached(this)
        }
        // The layout listener is added and removed with this view's attach state, so the bar holds
        // no reference while this view is out of the window.
        if (bottomNav != null) {
            // The attach callback fires only on later attaches, so a view that is already attached
            // needs the listener added here.
            if (isAttachedToWindow) bottomNav.addOnLayoutChangeListener(relayout)
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = bottomNav.addOnLayoutChangeListener(relayout)
                override fun onViewDetachedFromWindow(v: View) = bottomNav.removeOnLayoutChangeListener(relayout)
            })
        }

        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Takes the larger of the two bottom insets; for example, navigation bar 24 and
            // tappable element 0 gives 24.
            val bottomInset =
                maxOf(
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
                    insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom,
                )
            // The bar counts only while it is visible and sits at rest; a bar moved by
            // `translationY` or hidden adds nothing.
            val fixedBottomNavInset =
                if (
                    bottomNav != null &&
                    bottomNav.visibility == View.VISIBLE &&
                    bottomNav.translationY == 0f
                ) {
                    bottomNav.height
                } else {
                    0
                }
            val effectiveBottomInset =
                when (bottomBarBehavior) {
                    // The larger value wins, not the sum; with inset 24 and a 56 px bar, 56 is
                    // added to the captured bottom padding.
                    BottomBarBehavior.FIXED -> maxOf(bottomInset, fixedBottomNavInset)
                    // For AUTO_HIDE the bar serves only to trigger new dispatches when it lays
                    // out; its height never enters the padding.
                    BottomBarBehavior.AUTO_HIDE,
                    BottomBarBehavior.NONE,
                    -> bottomInset
                }

            view.setPadding(
                initialPaddingLeft + systemBars.left,
                if (topStrategy == TopInsetStrategy.STATUS_BAR) {
                    initialPaddingTop + statusTop
                } else {
                    initialPaddingTop
                },
                initialPaddingRight + systemBars.right,
                initialPaddingBottom + effectiveBottomInset,
            )

            if (consume) WindowInsetsCompat.CONSUMED else insets
        }

        // Triggers a first dispatch so the padding is correct without waiting for the next system
        // inset change.
        requestApplyInsetsWhenAttached(this)
    }

    /**
     * Adds only the navigation or tappable bottom inset to the bottom padding captured at call
     * time; the other sides stay at their captured values.
     */
    fun View.applySystemBottomInsetForTransparentBar(consume: Boolean = false) {
        val initialPaddingLeft = paddingLeft
        val initialPaddingTop = paddingTop
        val initialPaddingRight = paddingRight
        val initialPaddingBottom = paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            val bottomInset =
                maxOf(
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
                    insets.getInsets(WindowInsetsCompat.Type.tappableElement()).bottom,
                )

            view.setPadding(
                initialPaddingLeft,
                initialPaddingTop,
                initialPaddingRight,
                initialPaddingBottom + bottomInset,
            )

            if (consume) WindowInsetsCompat.CONSUMED else insets
        }

        requestApplyInsetsWhenAttached(this)
    }

    /**
     * `requestApplyInsets` does nothing useful for a detached view, so the request is deferred to
     * the first attach, and that one-shot listener removes itself before requesting.
     */
    private fun requestApplyInsetsWhenAttached(view: View) {
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        v.removeOnAttachStateChangeListener(this)
                        ViewCompat.requestApplyInsets(v)
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                },
            )
        }
    }

    fun View.applyInsetsWithFixedBottomBar(
        bottomNav: BottomNavigationView,
        topStrategy: TopInsetStrategy = TopInsetStrategy.NONE,
        consume: Boolean = false,
    ) {
        applyChromeInsets(
            bottomNav = bottomNav,
            bottomBarBehavior = BottomBarBehavior.FIXED,
            topStrategy = topStrategy,
            consume = consume,
        )
    }

    fun View.applyInsetsWithAutoHideBottomBar(
        bottomNav: BottomNavigationView? = null,
        topStrategy: TopInsetStrategy = TopInsetStrategy.NONE,
        consume: Boolean = false,
    ) {
        applyChromeInsets(
            bottomNav = bottomNav,
            bottomBarBehavior = BottomBarBehavior.AUTO_HIDE,
            topStrategy = topStrategy,
            consume = consume,
        )
    }

    /**
     * When no item is visible, both finders return -1, so the range is -1..-1 and holds that
     * single value.
     */
    fun LinearLayoutManager.visiblePositions(): IntRange {
        return findFirstVisibleItemPosition()..findLastVisibleItemPosition()
    }

    /**
     * Uses the given context's density, rounds by adding 0.5 and truncating, and returns 0 for a
     * null context; for example, at density 3, 10 becomes 30.
     */
    fun Int.toDp(context: Context?): Int {
        return context?.let { (it.resources.displayMetrics.density * this + 0.5f).toInt() } ?: 0
    }

    /**
     * Multiplies the inner RecyclerView's touch slop, so a longer drag is needed before paging
     * starts. For example, slop 8 with factor 4 becomes 32. Calling it again multiplies again.
     */
    fun ViewPager2.reduceDragSensitivity(factor: Int = 4) {
        // Hidden-API access through reflection; any failure is ignored
        runCatching {
            // first get the child RecyclerView
            val recycler = (getChildAt(0) as? RecyclerView) ?: return

            // reflect on the field
            val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field.isAccessible = true

            // get and multiply
            val slop = field.get(recycler) as Int
            field.set(recycler, slop * factor)
        }
    }

    /**
     * Maps known fragment types to fixed tag strings, some of which differ from the class name;
     * any other fragment gets null.
     */
    fun Fragment.retrieveTag(): String? {
        return when (this) {
            is AlertasFragment -> "AlertasFragment"
            is Benefits365Fragment -> "Benefits365Fragment"
            is DescubrirFragment -> "DiscoveryFragment"
            is TapaFragment -> "FrontPageFragment"
            is GuardadasFragment -> "GuardadosActivity"
            is NewsFragment -> "NewsFragment"
            is PreferenciasFragment -> "PreferenciasActivity"
            is RadioMitreFragment -> "RadioMitreFragment"
            is RecetasFragment -> "RecetasFragment"
            is ResumenIAFragment -> "ResumenIAFragment"
            is SectionsFragment -> "SectionsFragment"
            is WebViewFragment -> "WebViewFragment"
            is MiPerfilFragment -> "MiPerfilFragment"
            else -> null
        }
    }

    // --- Helpers para abrir tus fragments como diálogo ---
    fun Fragment.showDialogByThisFragment(
        inner: Fragment,
        tag: String = inner::class.java.simpleName,
    ) {
        // The dialog is shown through the parent fragment manager, so it sits beside this fragment
        // rather than inside it. The default tag is the inner fragment's simple class name.
        DialogHostFragment.newInstance(inner)
            .show(parentFragmentManager, tag)
    }

    fun FragmentManager.showDialogByThisFragment(
        inner: Fragment,
        tag: String = inner::class.java.simpleName,
    ) {
        // Same as the Fragment version, but shows the dialog through this manager directly.
        DialogHostFragment.newInstance(inner)
            .show(this, tag)
    }

    /**
     * True only for the seven listed fragment types, and false for every other fragment.
     */
    fun Fragment.hideMediaControllerThisFragment(): Boolean =
        (this is AlertasFragment ||
                this is MiPerfilFragment ||
                this is ConfigurarAlertasFragment ||
                this is PreferenciasFragment ||
                this is Benefits365Fragment ||
                this is RadioMitreFragment ||
                this is GuardadasFragment)

    /**
     * Where part lies in whole: start, and end exclusive. An empty span at 0 when part is absent.
     */
    fun getSpan(whole: String, part: String): Span {
        // Uses the first occurrence; for example, "world" in "hello world" gives Span(6, 11). An
        // empty part matches at 0 and also gives Span(0, 0).
        val start = whole.indexOf(part)
        return if (start < 0) Span(0, 0) else Span(start, start + part.length)
    }

    /**
     * Holds an index range into a string: `start` is inclusive and `end` is exclusive.
     */
    data class Span(val start: Int, val end: Int)

    /**
     * Keeps the view's content above the navigation bar by adding its height to the bottom padding.
     */
    fun applyNavigationBarInsets(view: View) {
        /**
         * Uses system-bar bottom insets on top of the padding captured now, and replaces any inset
         * listener already set on the view.
         */
        view.addSystemWindowInsetToPadding(bottom = true)
    }
}
