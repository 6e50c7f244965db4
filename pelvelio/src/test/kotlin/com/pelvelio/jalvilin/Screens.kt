package com.pelvelio.jalvilin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelvelio.jalvilin.view.activity.MainActivity
import com.pelvelio.jalvilin.view.fragment.HomeFragment

/** What a person sees and touches on the app's screens, for the job tests. */
object Screens {

    fun home(activity: Activity): HomeFragment =
        (activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    fun visible(activity: Activity): List<View> = Launcher.visibleViews(activity.window.decorView)

    /** Texts of the visible TextViews with the given id. */
    fun texts(activity: Activity, id: Int): List<String> =
        visible(activity).filter { it.id == id && it is TextView }.map { (it as TextView).text.toString() }

    fun allTexts(activity: Activity): List<String> =
        visible(activity).filterIsInstance<TextView>().map { it.text.toString() }

    fun tabNames(activity: Activity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        if (!tabs.isShown) return emptyList()
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.textview_tab_title).text.toString() }
    }

    fun selectTab(activity: Activity, name: String) {
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .single { it.customView!!.findViewById<TextView>(R.id.textview_tab_title).text.toString() == name }.select()
    }

    /** Taps the visible view showing [text] (or its nearest clickable parent). */
    fun tap(activity: Activity, text: String) {
        var view: View? = visible(activity).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
            ?: throw AssertionError("No visible \"$text\" in ${allTexts(activity)}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** Taps the drawer row named [name], in its list or its footer. */
    fun tapDrawerItem(activity: Activity, name: String) {
        val drawer = home(activity).drawer!!
        drawer.openDrawer()
        Launcher.waitUntil("the drawer row $name") { textView(drawer.slider, name) != null }
        var view: View? = textView(drawer.slider, name)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** A finger drawn up the whole of [view], as one opens an article's card. */
    fun swipeUp(view: View) {
        val time = android.os.SystemClock.uptimeMillis()
        var y = view.height - 10f
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100f, y, 0))
        for (step in 1..20) {
            y -= (view.height - 20f) / 20
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 16L, android.view.MotionEvent.ACTION_MOVE, 100f, y, 0))
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 400, android.view.MotionEvent.ACTION_UP, 100f, y, 0))
    }

    fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The visible news list of the home screen, scrolled to its end so that paging runs. */
    fun listTitles(activity: Activity): List<String> = visible(activity)
        .filter { it.id == R.id.titleTextView && it is TextView && inList(it) }.map { (it as TextView).text.toString() }

    /** Titles in the list of the home's page for [slug], once the pager has switched to it. */
    fun pageTitles(activity: Activity, slug: String): List<String> {
        val page = home(activity).childFragmentManager.fragments
            .firstOrNull { it.arguments?.getString("slug") == slug && it.isResumed } ?: return emptyList()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        if (page.view?.parent != pager) return emptyList()
        return titlesIn(page.requireView())
    }

    private fun titlesIn(view: View): List<String> = when {
        view.id == R.id.titleTextView && view is TextView && inList(view) -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { titlesIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun inList(view: View): Boolean = view.parent.let { it is RecyclerView || (it is View && inList(it)) }
}
