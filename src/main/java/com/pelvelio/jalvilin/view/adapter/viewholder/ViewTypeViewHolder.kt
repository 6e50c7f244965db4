/*
 * Base RecyclerView view holder that resets and fills a news row for a ViewType item: a debug-only
 * id label, share and read-later buttons, an optional match block with teams, scores and time, and
 * collapsing or restoring the whole row. bind runs a fixed order: the subclass's prepareForReuse,
 * then clearMam hides and empties the match views, then checkMam decides whether bindMam shows
 * them again. Read-later state comes from NewsStoreViewModel and is redrawn through
 * setReadLaterIcon after each toggle. The companion's touch listener is one shared instance that
 * keeps a ViewPager ancestor from taking horizontal drags.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.mam.Sport
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.clear
import com.pelvelio.jalvilin.utils.load
import com.pelvelio.jalvilin.utils.shareNews
import com.pelvelio.jalvilin.utils.toMatchFormat
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

import org.jetbrains.anko.runOnUiThread

abstract class ViewTypeViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    var itemList: List<ViewType>? = null
    var checkSeen: Boolean = true
    /**
     * Checked by both checkMam and bindMam; when false, bind still clears the match views, so they
     * stay hidden.
     */
    var mamEnabled: Boolean = true

    /**
     * Subclasses call or override this; clearing runs before checkMam so a recycled row never
     * shows the previous item's match data when the new item has none.
     */
    open fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        // The safe-call lookups let layouts without the debug label bind without error.
        if (BuildConfig.DEBUG_MODE) {
            itemView.findViewById<TextView>(R.id.viewTypeIdTextView)?.visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.viewTypeIdTextView)?.visibility = View.GONE
        }
        prepareForReuse()
        clearMam()
        checkMam(item)
    }

    /**
     * uncheckedColor is a colour resource id, resolved through resources.getColor; the layout must
     * contain shareButton, since this lookup is not null-safe.
     */
    fun loadShareIcon(item: ViewType, uncheckedColor: Int = R.color.icon_unselected_color) {
        itemView.findViewById<ImageButton>(R.id.shareButton).setImageResource(R.drawable.ic_picto_share_gris_2)

        itemView.findViewById<ImageButton>(R.id.shareButton).setColorFilter(itemView.resources.getColor(uncheckedColor), PorterDuff.Mode.SRC_IN)

        itemView.findViewById<ImageButton>(R.id.shareButton).setOnClickListener {
            val context = itemView.context
            context.shareNews(item)
        }
    }

    /**
     * The icon's first state is read from NewsStoreViewModel when the row binds; each click
     * toggles the stored state and redraws from the Boolean the callback returns.
     */
    fun loadReadLaterIcon(item: ViewType, uncheckedColor: Int = R.color.icon_unselected_color) {

        setReadLaterIcon(NewsStoreViewModel.isMarkedAsReadLater(item), uncheckedColor)

        itemView.findViewById<ImageButton>(R.id.bookmarkButton).setOnClickListener {
            // The callback passes uncheckedColor on, so after a toggle an unmarked icon keeps
            // the colour passed here.
            NewsStoreViewModel.toggleReadLater(itemView.context, item) {
                setReadLaterIcon(it, uncheckedColor)
            }
        }
    }

    /**
     * A marked item is always tinted red whatever uncheckedColor is; only the unmarked icon uses
     * that colour.
     */
    fun setReadLaterIcon(markedAsReadLater: Boolean, uncheckedColor: Int = R.color.icon_unselected_color) {
        val bookmarkIcon = if (markedAsReadLater) R.drawable.ic_picto_leer_rojo_2 else R.drawable.ic_picto_leer_gris

        // Going through runOnUiThread lets the toggle callback call this even when it is not on
        // the main thread; if the context is null, nothing changes.
        itemView.context?.runOnUiThread {
            itemView.findViewById<ImageButton>(R.id.bookmarkButton).setImageResource(bookmarkIcon)
            if (markedAsReadLater) {
                itemView.findViewById<ImageButton>(R.id.bookmarkButton).setColorFilter(itemView.resources.getColor(R.color.red), PorterDuff.Mode.SRC_IN)
            } else {
                itemView.findViewById<ImageButton>(R.id.bookmarkButton).setColorFilter(itemView.resources.getColor(uncheckedColor), PorterDuff.Mode.SRC_IN)
            }
        }

    }

    /**
     * Every lookup is null-safe, so row layouts that lack some or all of the match views can still
     * share this reset.
     */
    private fun clearMam() {
        itemView.findViewById<ImageView>(R.id.homeImageView)?.let { it1 -> it1.clear()}
        itemView.findViewById<ImageView>(R.id.awayImageView)?.let { it.clear()}
        itemView.findViewById<TextView>(R.id.homeScoreTextView)?.setText(null)
        itemView.findViewById<TextView>(R.id.awayScoreTextView)?.setText(null)
        itemView.findViewById<TextView>(R.id.homeTextView)?.setText(null)
        itemView.findViewById<TextView>(R.id.awayTextView)?.setText(null)
        itemView.findViewById<TextView>(R.id.timeTextView)?.setText(null)
        itemView.findViewById<RelativeLayout>(R.id.unknownSportContainer)?.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.unknownSportTextView)?.setText(null)
        itemView.findViewById<LinearLayout>(R.id.mamStatusContainer)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.mamContainer)?.visibility = View.GONE
    }

    private fun checkMam(item: ViewType) {
        if (!mamEnabled) return

        // A ViewType012 carries its match in the mam field, while a ViewTypeMaM is itself the
        // match; any other item type has none.
        val mam: ViewTypeMaM? = when (item) {
            is ViewType012 -> item.mam
            is ViewTypeMaM -> item
            else -> null
        }

        if (mam == null) {
            itemView.findViewById<View>(R.id.mamContainer)?.visibility = View.GONE
            return
        }
        // Only football is drawn. For any other sport, release builds keep the block hidden from
        // clearMam, while debug builds show the container with the unknown-sport message in place
        // of the status row.
        if (mam.deporte?.id != Sport.FUTBOL.id) {
            if (BuildConfig.DEBUG_MODE) {
                itemView.findViewById<View>(R.id.mamContainer)?.visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.mamStatusContainer)?.visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.unknownSportContainer)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.unknownSportTextView)?.text = "MaM: Deporte no soportado: ${mam.deporte?.id} - ${mam.deporte?.name}"
            }
            return
        }
        bindMam(mam)
    }

    /**
     * Public, so it can be called without bind; unlike clearMam, its lookups are not null-safe, so
     * the layout must contain every match view used here.
     */
    fun bindMam(match: ViewTypeMaM) {

        if (!mamEnabled) return

        itemView.findViewById<View>(R.id.mamContainer)?.visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.mamStatusContainer)?.visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.homeScoreTextView).text = String.format("%s", match.getHome()?.getScore().toString())
        itemView.findViewById<TextView>(R.id.awayScoreTextView).text = match.getAway()?.getScore().toString()
        itemView.findViewById<TextView>(R.id.homeTextView).text = match.getHome()?.displayName
        itemView.findViewById<TextView>(R.id.awayTextView).text = match.getAway()?.displayName
        itemView.findViewById<ImageView>(R.id.homeImageView).load(match.getHome()?.imageUrl,
                placeholderResource = null,
                scaleType = ImageView.ScaleType.FIT_CENTER)
        itemView.findViewById<ImageView>(R.id.awayImageView).load(match.getAway()?.imageUrl,
                placeholderResource = null,
                scaleType = ImageView.ScaleType.FIT_CENTER)

        // With an empty or null period, the scores are blanked and the time view shows the
        // formatted start time over two lines; otherwise it shows the period text on one line and
        // the scores stay.
        if (match.matchPeriod.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.homeScoreTextView).setText(null)
            itemView.findViewById<TextView>(R.id.awayScoreTextView).setText(null)
            val time: String? = match.startGMT?.toMatchFormat()
            itemView.findViewById<TextView>(R.id.timeTextView).text = time
            itemView.findViewById<TextView>(R.id.timeTextView).setLines(2)

        } else {
            itemView.findViewById<TextView>(R.id.timeTextView).text = match.matchPeriod
            itemView.findViewById<TextView>(R.id.timeTextView).setLines(1)
        }
    }

    abstract fun prepareForReuse()

    /**
     * Restores the size and visibility that hide removes; show and hide must be called only while
     * the item view has RecyclerView layout params, or the cast in setVisibility fails.
     */
    fun show() {
        setVisibility(true)

    }

    fun hide() {
        setVisibility(false)
    }

    /**
     * Setting GONE alone can leave a gap, so the size is also set to zero. The params are assigned
     * back so the new size takes effect.
     */
    private fun setVisibility(isVisible: Boolean) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        if (isVisible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            params.height = 0
            params.width = 0
        }
        itemView.layoutParams = params
    }

    companion object {
        // On a move, walks up to the nearest ViewPager parent and stops it from intercepting the gesture
        val ON_ITEM_TOUCH_LISTENER: RecyclerView.OnItemTouchListener =
            object: RecyclerView.OnItemTouchListener {
                // Returning false means RecyclerView never hands the gesture to this listener and
                // keeps scrolling as usual. Example: RecyclerView in a LinearLayout in a
                // ViewPager; the first pass sees the LinearLayout and goes on, and the second
                // finds the ViewPager, disallows interception and stops.
                override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action == MotionEvent.ACTION_MOVE) {
                        var currentView: View? = recyclerView
                        var somethingToDo = true
                        while (somethingToDo) {
                            var view: ViewParent? = null
                            if (currentView != null) {
                                view = currentView.parent
                            }
                            // A null parent means the root was reached without a ViewPager; the
                            // loop then ends and nothing is disallowed.
                            if (view is ViewPager || view == null) {
                                view?.requestDisallowInterceptTouchEvent(true)
                                somethingToDo = false
                            }
                            currentView = view as? View
                        }
                    }
                    return false
                }

                // Left empty because onInterceptTouchEvent always returns false, so no gesture is
                // claimed here.
                override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {

                }

            }
    }
}
