/*
 * Extends TabLayout so that each tab added through this addTab overload gets a custom view
 * inflated from badged_tab, with a title that uses the layout's tab text colors. The listener
 * registered in init sets the title font to bold on selection and reselection and back to regular
 * on unselection. Selecting a tab hides its badge, and a reselection is forwarded to the optional
 * onTabReselected callback. Badges are shown or hidden by tab position through the badge view
 * inside each custom view.
 */
package com.pelvelio.jalvilin.view.custom

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.pelvelio.jalvilin.R

class JalvilinTabLayout(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    private val mSelectedTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.roboto_bold)
    private val mUnselectedTypeface:  Typeface? = ResourcesCompat.getFont(context, R.font.roboto_regular)
    var onTabReselected: (() -> Unit)? = null


    init {
        addOnTabSelectedListener(object : OnTabSelectedListener{
            override fun onTabReselected(tab: Tab) {
                updateTabFont(tab, mSelectedTypeface)
                onTabReselected?.invoke()
            }

            override fun onTabUnselected(tab: Tab) {
                updateTabFont(tab, mUnselectedTypeface)
            }

            override fun onTabSelected(tab: Tab) {
                hideBadge(tab.position)
                updateTabFont(tab, mSelectedTypeface)
            }
        })

        // If no tab exists yet, getTabAt(0) is null and nothing is selected.
        getTabAt(0)?.select()
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // Attaches the custom view right after the base class has inserted the tab, so the tab
        // already has its position and text.
        onTabAdded(tab)
    }

    fun onTabAdded(tab: Tab?) {
        tab?.customView = makeCustomView(tab, R.layout.badged_tab)
    }

    private fun makeCustomView(tab: Tab, resId: Int): View {
        val inflater = LayoutInflater.from(context)

        // A tab that already has a custom view keeps it and only has its title refreshed;
        // otherwise badged_tab is inflated without a parent.
        var view = if (tab.customView == null) {
            inflater.inflate(resId, null, false)
        } else {
            tab.customView
        }

        if (view == null) {
            throw NullPointerException()
        }

        makeCustomTitle(tab, view)

        return view
    }

    private fun makeCustomTitle(tab: Tab, view: View) {
        val titleView = view.findViewById<TextView>(R.id.textview_tab_title)
        titleView.setTextColor(tabTextColors)

        // A tab with null or empty text hides the title view rather than showing blank space.
        if (!TextUtils.isEmpty(tab.text)) {
            titleView.text = tab.text
        } else {
            titleView.visibility = View.GONE
        }
    }

    fun showBadge(position: Int) {
        setBadge(position, true)
    }

    fun hideBadge(position: Int) {
        setBadge(position, false)
    }

    private fun setBadge(position: Int, show: Boolean) {
        // Every step in this chain is null-safe, so an unknown position or a tab without a badge
        // view leaves everything unchanged.
        val view = getTabAt(position)?.customView?.findViewById<View>(R.id.badge)

        if (show) {
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = View.GONE
        }
    }


    private fun updateTabFont(tab: Tab, typeface: Typeface?) {

        val titleView = tab.customView?.findViewById<TextView>(R.id.textview_tab_title)
        // Only the font family is swapped; the style argument stays NORMAL because the bold and
        // regular weights come from the font resources themselves.
        titleView?.setTypeface(typeface, Typeface.NORMAL)
    }
}
