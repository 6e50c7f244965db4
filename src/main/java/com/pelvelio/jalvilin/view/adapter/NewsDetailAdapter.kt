/*
 * Shows a news detail screen as a RecyclerView, where one list of Any mixes ViewType items with
 * ContentItem body entries. getItemViewType turns each item into an int, and onCreateViewHolder
 * uses that int to pick a layout and holder class, with ViewTypeHolderUtil as the fallback.
 * onBindViewHolder then dispatches again on the item's class and viewTypeId. Every holder cast
 * uses as?, so a holder of the wrong class is skipped without binding. NewsDiff gives ListAdapter
 * the rules for item identity and content equality.
 */
package com.pelvelio.jalvilin.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import com.pelvelio.jalvilin.model.ContentItem
import com.pelvelio.jalvilin.model.ContentItemText
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.ViewType100
import com.pelvelio.jalvilin.model.ViewType110
import com.pelvelio.jalvilin.model.ViewType114
import com.pelvelio.jalvilin.model.ViewTypeInterest
import com.pelvelio.jalvilin.model.views.Author
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.navigateTo
import com.pelvelio.jalvilin.view.adapter.viewholder.NewsDetailAuthorViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.NewsDetailBodyViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.NewsDetailHeaderViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.NewsDetailImageViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.NewsDetailShareViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.NewsDetailTagViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder01
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder8000
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderBanner
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderCarrousel
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderMaM
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewTypeUnknownViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewTypeViewHolder

class NewsDetailAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(NewsDiff()) {
    /**
     * Holds the exact list last passed to submitList, or null. It is set right after the super
     * call, so it shows the newest submission even while ListAdapter's diff is still running and
     * currentList still holds the older list.
     */
    var list: List<Any>? = null

    override fun submitList(list: List<Any>?) {
        super.submitList(list)
        this.list = list
    }

    /**
     * Every item that is not a ViewType gets 116, so a ContentItem, or any other object, is given
     * a body holder. A ViewType whose viewTypeId is also 116 would share that holder type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is ViewType) {
            item.viewTypeId
        } else {
            116
        }
    }

    /**
     * The ints here must match those made by getItemViewType. Any value not listed, such as 120 or
     * an unknown id, goes to ViewTypeHolderUtil.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            100 -> NewsDetailHeaderViewHolder(
                inflater.inflate(R.layout.view_news_item_header, parent, false)
            )

            110 -> NewsDetailImageViewHolder(
                inflater.inflate(
                    R.layout.view_news_item_image,
                    parent,
                    false
                )
            )

            112 -> NewsDetailAuthorViewHolder(
                inflater.inflate(
                    R.layout.view_news_item_detail_author,
                    parent,
                    false
                )
            )

            113 -> NewsDetailShareViewHolder(
                inflater.inflate(
                    R.layout.view_news_item_detail_share,
                    parent,
                    false
                )
            )

            114 -> NewsDetailTagViewHolder(
                inflater.inflate(
                    R.layout.view_news_item_tags,
                    parent,
                    false
                )
            )

            116 -> NewsDetailBodyViewHolder(
                inflater.inflate(
                    R.layout.view_news_item_body,
                    parent,
                    false
                )
            )

            -124 -> ViewHolderMaM(inflater.inflate(R.layout.list_item_mam_detail, parent, false))

            2000 -> ViewHolderBanner(inflater.inflate(R.layout.view_news_item_detail_banner, parent, false))

            8000 -> ViewHolder8000(inflater.inflate(R.layout.list_item_section_header, parent, false))

            ViewTypeInterest.VIEWTYPE_INTEREST -> ViewHolder01(inflater.inflate(R.layout.list_item_interest, parent, false))

            else -> {
                // Each ViewHolderCarrousel made through this fallback has isPagedList set to false
                // before RecyclerView receives it.
                ViewTypeHolderUtil.getViewHolder(inflater, parent, viewType).also {
                    if (it is ViewHolderCarrousel) {
                        it.isPagedList = false
                    }
                }
            }
        }
    }

    /**
     * Items that are neither a ViewType nor a ContentItem reach no branch and stay unbound, even
     * though getItemViewType gave them the body holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is ViewType -> {
                when (item.viewTypeId) {
                    100 -> bindHeaderViewHolder(item, holder)
                    110 -> bindImageViewHolder(item, holder)
                    112 -> bindCreationDetailsViewHolder(item, holder)
                    114 -> bindTagsViewHolder(item, holder)
                    // The trailing lambda is the holder's callback, and an empty one means
                    // callbacks from these holders have no effect here.
                    8000 -> (holder as? ViewHolder8000)?.bind(item) {
                    }

                    2000 -> (holder as? ViewHolderBanner)?.bind(item) {
                    }

                    // Navigation happens only when the callback's argument is a ViewType012 with a
                    // non-null shareUrl, and that url is passed on with "cxense".
                    ViewTypeInterest.VIEWTYPE_INTEREST -> (holder as? ViewHolder01)?.bind(item) {
                        ((it as? ViewType012)?.shareUrl)?.let { url ->
                            holder.itemView.navigateTo(url, "cxense")
                        }
                    }

                    -124 -> (holder as? ViewHolderMaM)?.bind(item) {
                    }

                    else -> {
                        // viewTypeId 113 (share) has no branch above, so it lands here. It is
                        // bound only if its holder is a ViewTypeViewHolder or a
                        // ViewTypeUnknownViewHolder, and in every other case nothing is bound.
                        val viewTypeViewHolder = holder as? ViewTypeViewHolder
                        if (viewTypeViewHolder != null) {
                            viewTypeViewHolder.bind(item) {
                            }
                        } else {
                            (holder as? ViewTypeUnknownViewHolder)?.bind(item) {
                            }
                        }
                    }
                }
            }

            is ContentItem -> bindBodyViewHolder(item, holder)
        }
    }

    /**
     * Binding happens only when both casts succeed: the holder must be a
     * NewsDetailHeaderViewHolder and the item must be a ViewType100.
     */
    private fun bindHeaderViewHolder(item: ViewType, holder: RecyclerView.ViewHolder) {
        val headerViewHolder = holder as? NewsDetailHeaderViewHolder
        (item as? ViewType100)?.let { headerViewHolder?.bind(it) }
    }

    /**
     * Binds only when the holder is a NewsDetailImageViewHolder and the item is a ViewType110.
     */
    private fun bindImageViewHolder(item: ViewType, holder: RecyclerView.ViewHolder) {
        val imageViewHolder = holder as? NewsDetailImageViewHolder
        (item as? ViewType110)?.let { imageViewHolder?.bind(it) }
    }

    /**
     * Any ContentItem is passed on as is, and other holder classes are ignored.
     */
    private fun bindBodyViewHolder(item: ContentItem, holder: RecyclerView.ViewHolder) {
        val bodyViewHolder = holder as? NewsDetailBodyViewHolder
        bodyViewHolder?.bind(item)
    }

    /**
     * Clears all children of bodyContainer before the holder goes to the pool, so the next
     * ContentItem bound to it starts with an empty container. The clearing comes before the super
     * call.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val bodyViewHolder = holder as? NewsDetailBodyViewHolder
        bodyViewHolder?.bodyContainer?.removeAllViews()
        super.onViewRecycled(holder)
    }

    /**
     * Used for viewTypeId 112, and binds only when the item is also an Author.
     */
    private fun bindCreationDetailsViewHolder(item: ViewType, holder: RecyclerView.ViewHolder) {
        val creationDetailsViewHolder = holder as? NewsDetailAuthorViewHolder
        (item as? Author)?.let { author ->
            creationDetailsViewHolder?.bind(author)
        }
    }

    /**
     * Used for viewTypeId 114, and binds only when the item is a ViewType114.
     */
    private fun bindTagsViewHolder(item: ViewType, holder: RecyclerView.ViewHolder) {
        val tagsViewHolder = holder as? NewsDetailTagViewHolder
        (item as? ViewType114)?.let { tags ->
            tagsViewHolder?.bind(tags)
        }
    }

    /**
     * Used by ListAdapter to compare old and new lists off the main thread.
     */
    class NewsDiff : DiffUtil.ItemCallback<Any>() {

        /**
         * Two ViewTypes count as the same item when their viewTypeId values match. For example,
         * old 110 and new 110 are the same item, and then areContentsTheSame decides whether it
         * changed. Any two BodyItems count as the same, and so do any two ContentItemTexts. Mixed
         * kinds never do.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is ViewType && newItem is ViewType -> oldItem.viewTypeId == newItem.viewTypeId
                oldItem is BodyItem && newItem is BodyItem -> true
                oldItem is ContentItemText && newItem is ContentItemText -> true
                else -> false
            }
        }

        /**
         * Called only for pairs that areItemsTheSame matched. ViewTypes use their own comparison.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is ViewType && newItem is ViewType) {
                oldItem.areContentsTheSame(newItem)
            } else {
                oldItem == newItem // items other than two ViewTypes are compared with equals
            }
        }

        /**
         * Returns the same Bundle for every changed pair, whatever its type. This payload goes to
         * onBindViewHolder with payloads, which this adapter does not override, so the
         * two-argument bind above runs.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            return Bundle().apply { putString(PAYLOAD_MAM, "mam") }
        }
        companion object {
            /**
             * Bundle key for the payload built in getChangePayload.
             */
            const val PAYLOAD_MAM = "payload_mam"
        }
    }
}
