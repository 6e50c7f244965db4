/*
 * Binds a tag row holding a horizontally paged RecyclerView of that tag's items, a title, and a
 * favorite star. bind reuses or creates the inner ViewTypeAdapter, restores the saved page
 * position, and either fills the list from items already on the TagsResponse or shows a
 * placeholder and loads them through FavoritesRequest.reloadTag. Page changes write
 * currentItemPosition back onto the response, so a later bind of the same response scrolls to that
 * page again. prepareForReuse must run between binds: it clears the adapter, and that makes a
 * pending reload callback from the earlier bind drop its result.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.TagSimple
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType8000
import com.pelvelio.jalvilin.network.FavoritesRequest
import com.pelvelio.jalvilin.network.response.TagsResponse
import com.pelvelio.jalvilin.utils.onPageChanged
import com.pelvelio.jalvilin.view.adapter.ViewTypeAdapter
import com.pelvelio.jalvilin.viewmodel.FavoritesViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

import org.jetbrains.anko.doAsync

class TagResponseViewHolder(itemView: View) : ViewTypeViewHolder(itemView) {

    /**
     * Kept across binds until prepareForReuse sets it to null; bind creates one only when it is
     * null.
     */
    var adapter: ViewTypeAdapter? = null

    override fun prepareForReuse() {
        itemView.findViewById<AppCompatTextView>(R.id.textTextView).text = null
        itemView.findViewById<FrameLayout>(R.id.placeholder).visibility = View.GONE
        var snapHelper = PagerSnapHelper()
        // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so the
        // snap helper from the earlier bind is detached first.
        itemView.findViewById<RecyclerView>(R.id.recyclerView).onFlingListener = null
        snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.recyclerView))
        itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.scrollToPosition(0)
        adapter = null
    }

    override fun bind(item: ViewType, listener: (ViewType) -> Unit) {
        super.bind(item, listener)
        val tagResponse = item as? TagsResponse
        tagResponse?.run {

            if (adapter == null)
                adapter = ViewTypeAdapter { listener(item) }
            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            // Restores the page stored by the onPageChanged handler below, or scrolls to whatever
            // currentItemPosition the response holds.
            itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.scrollToPosition(this.currentItemPosition)
            itemView.findViewById<RelativeLayout>(R.id.headerContainer).setOnClickListener {
                val viewType = ViewType8000().apply {
                    // Prefers correctSlug and falls back to slug when correctSlug is null.
                    if (this@run.correctSlug != null)
                        slug = this@run.correctSlug
                    else
                        slug = this@run.slug
                    text = this@run.name
                }
                listener(viewType)

            }

            this.name?.let {
                setTitle(it)
            }
            if (this.items == null) {
                itemView.findViewById<FrameLayout>(R.id.placeholder).visibility = View.VISIBLE
                // The adapter is captured so the callback can tell whether this holder has been
                // reset or rebound since the request started; if the adapter has changed, the
                // loaded data is dropped.
                val requestAdapter = adapter
                FavoritesRequest.reloadTag(this) {
                    if (adapter === requestAdapter)
                        setData(it)
                }
            } else {
                setData(this)
            }

            loadFavoriteIcon(slug!!, name!!)

            // Removing before adding keeps repeated binds from stacking copies of the same
            // listener.
            itemView.findViewById<RecyclerView>(R.id.recyclerView).removeOnItemTouchListener(ON_ITEM_TOUCH_LISTENER)
            itemView.findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(ON_ITEM_TOUCH_LISTENER)
            itemView.findViewById<RecyclerView>(R.id.recyclerView).onPageChanged { childPosition ->
                val itemCount = this.items?.size?: 0
                // Guards the list index: with 3 items, positions 0 to 2 are handled and 3 or more
                // are ignored.
                if (itemCount > childPosition) {
                    this.currentItemPosition = childPosition

                    this.items?.let { list ->
                        list[childPosition]?.let { notice ->
                            this@TagResponseViewHolder.doAsync {
                                NewsStoreViewModel.markAsScrolledSync(itemView.context, notice)
                            }
                        }
                    }

                    if (childPosition > 0) {

                        // Refreshes the page just left. For page 0 there is no earlier page.
                        adapter?.notifyItemChanged(childPosition - 1)
                    }
                }
            }
            // Marks the first item as scrolled on a background thread each time the row is bound.
            this@TagResponseViewHolder.doAsync {
                this@run.items?.getOrNull(0)?.let { newsResponse ->
                    NewsStoreViewModel.markAsScrolledSync(itemView.context, newsResponse)
                }
            }
        }
    }

    private fun setData(tag: TagsResponse) {
        itemView.findViewById<FrameLayout>(R.id.placeholder).visibility = View.GONE
        // itemList and submitList each receive their own copy of the items, and items must be
        // non-null here.
        adapter?.itemList = ArrayList<ViewType>(tag.items!!)
        adapter?.submitList(ArrayList<ViewType>(tag.items!!))
        // A non-empty name on the nested tag overrides the title set from the response name.
        if (!tag.tag?.name.isNullOrEmpty()) {
            setTitle(tag.tag?.name)
        }
    }

    fun setTitle(text: String?) {
        // Autosizing is switched off and the size reset to 23sp before the text changes. It is
        // switched back on (18 to 24sp in 1sp steps) only in a posted runnable, after the new text
        // is laid out.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
                itemView.findViewById<AppCompatTextView>(R.id.textTextView),
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        itemView.findViewById<AppCompatTextView>(R.id.textTextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f)
        itemView.findViewById<AppCompatTextView>(R.id.textTextView).text = text
        itemView.findViewById<AppCompatTextView>(R.id.textTextView).post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    itemView.findViewById<AppCompatTextView>(R.id.textTextView),
                    18,
                    24,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    fun loadFavoriteIcon(slug: String, name: String) {

        val tagSimple = TagSimple().also {
            it.name = name
            it.slug = slug
        }
        // Shows the red star when the tag is a favorite and the outline star otherwise; the check
        // uses a TagSimple built from the slug and name.
        val resDrawable = if (FavoritesViewModel.isMarkedAsFavorite(tagSimple))
            R.drawable.ic_picto_estrella_rojo
        else
            R.drawable.ic_picto_estrella_outline

        itemView.findViewById<ImageButton>(R.id.favoriteButton).setImageResource(resDrawable)

        itemView.findViewById<ImageButton>(R.id.favoriteButton).setOnClickListener {
            FavoritesViewModel.toggleTagAsFavorite(itemView.context, tagSimple)
        }
    }
}
