/*
 * Builds the view holder for a view-type id, acting as the factory behind
 * ViewTypeAdapter.onCreateViewHolder. The ids are tested in order by an if/else chain that pairs
 * each id, or group of ids, with a layout and a holder class. Several ids share a holder or even
 * the whole layout/holder pair. Any id left unmatched falls through to a placeholder layout and a
 * debug log, so an unexpected id still yields a holder. Every layout is inflated against the
 * parent with attachToRoot false, which lets the RecyclerView attach the view itself while layout
 * params still come from the parent.
 */
package com.pelvelio.jalvilin.view.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewTypeClassified
import com.pelvelio.jalvilin.model.ViewTypeGhost
import com.pelvelio.jalvilin.model.ViewTypeLatest
import com.pelvelio.jalvilin.model.ViewTypeOpinion
import com.pelvelio.jalvilin.model.ViewTypePagingState
import com.pelvelio.jalvilin.model.ViewTypeViewed
import com.pelvelio.jalvilin.network.response.TagsResponse
import com.pelvelio.jalvilin.view.adapter.viewholder.GhostViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.TagResponseViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder0
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder1
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder1000
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder1003
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder3
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder8000
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolder9000
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderBanner
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderCarrousel
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderClassified
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderOpinion
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderPagingState
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewHolderViewed
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewTypeUnknownViewHolder
import com.pelvelio.jalvilin.view.adapter.viewholder.ViewTypeViewHolder

class ViewTypeHolderUtil {

    companion object {

        /**
         * viewSmall only matters for the viewed branch and defaults to false, so callers that omit
         * it get the regular viewed layout.
         */
        fun getViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewTypeId: Int,
            viewSmall: Boolean = false
        ) : ViewTypeViewHolder {
            return if (viewTypeId == 0) {
                val view = inflater.inflate(R.layout.list_item_0, parent, false)
                ViewHolder0(view)
            }  else if (viewTypeId == 2) {
                val view = inflater.inflate(R.layout.list_item_2, parent, false)
                ViewHolder1(view)
            } else if (viewTypeId == 3) {
                val view = inflater.inflate(R.layout.list_item_3, parent, false)
                ViewHolder3(view)
            }else if(viewTypeId == 1000) {
                val view = inflater.inflate(R.layout.list_item_1000, parent, false)
                ViewHolder1000(view)
            }else if(viewTypeId == 1002 || viewTypeId == 1004 || viewTypeId == 1012|| viewTypeId == 1014|| viewTypeId == 1010) {
                val view = inflater.inflate(R.layout.list_item_carrousel, parent, false)
                ViewHolderCarrousel(view)
            }else if(viewTypeId == 1003) {
                val view = inflater.inflate(R.layout.list_item_1003, parent, false)
                ViewHolder1003(view)
            }  else if(viewTypeId == 2000){
                val view = inflater.inflate(R.layout.view_news_item_detail_banner, parent, false)
                ViewHolderBanner(view)
            }else if (viewTypeId == 8000) {
                // section header
                val view = inflater.inflate(R.layout.list_item_section_header, parent, false)
                ViewHolder8000(view)
            }else if (viewTypeId == 9000) {
                val view = inflater.inflate(R.layout.list_item_9000, parent, false)
                ViewHolder9000(view)

            } else if(viewTypeId == ViewTypeViewed.VIEWTYPE_VIEWED){
                // The same ViewHolderViewed class binds both the small and the regular viewed
                // layout, so both layouts must offer the views that holder expects.
                val view = inflater.inflate(if(viewSmall) R.layout.list_item_viewed_small else R.layout.list_item_viewed, parent, false)
                ViewHolderViewed(view)

            } else if(viewTypeId == ViewTypeOpinion.VIEWTYPE_OPINION){
                val view = inflater.inflate(R.layout.list_item_opinion, parent, false)
                ViewHolderOpinion(view)

            } else if(viewTypeId == ViewTypeLatest.VIEWTYPE_LATEST){
                val view = inflater.inflate(R.layout.list_item_2, parent, false)
                ViewHolder1(view)

            } else if(viewTypeId == TagsResponse.VIEWTYPE_TAG_RESPONSE){
                val view = inflater.inflate(R.layout.list_item_tag_carrousel, parent, false)
                TagResponseViewHolder(view)

            }else if (viewTypeId == ViewTypePagingState.VIEWTYPE_PAGING_STATE) {
                // This branch and the ghost branch below return directly instead of yielding the
                // if value, which gives the same result.
                val view = inflater.inflate(R.layout.list_item_paging_state, parent, false)
                return ViewHolderPagingState(view)
            }else if (viewTypeId == ViewTypeGhost.VIEWTYPE_GHOST) {
                val view = inflater.inflate(R.layout.list_item_ghost, parent, false)
                return GhostViewHolder(view)
            }else if (viewTypeId == ViewTypeClassified.VIEWTYPE_CLASSIFIED_BIG) {
                // Big and small classified items share ViewHolderClassified, and only the inflated
                // layout differs.
                val view = inflater.inflate(R.layout.list_item_classified_big, parent, false)
                ViewHolderClassified(view)
            } else if (viewTypeId == ViewTypeClassified.VIEWTYPE_CLASSIFIED_SMALL) {
                val view = inflater.inflate(R.layout.list_item_classified_small, parent, false)
                ViewHolderClassified(view)
            } else {
                val view = inflater.inflate(R.layout.list_item_unknown, parent, false)
                // The log uses the adapter's TAG, so unhandled ids show up under the same tag as
                // the adapter's own messages.
                Log.d(ViewTypeAdapter.TAG, "viewTypeId unknown: $viewTypeId")
                ViewTypeUnknownViewHolder(view)
            }
        }
    }

}
