/*
 * Builds the tag row of a news detail list by inflating one view per tag into a flow layout kept
 * as a field. Each bind first clears the container, so a recycled holder doesn't keep tags from
 * earlier items. Every tag's text is underlined and sized from one dimension resource. Tapping
 * anywhere on a tag's view opens that tag's detail screen.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nex3z.flowlayout.FlowLayout
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType114
import com.pelvelio.jalvilin.utils.navigateToTagDetailFragment
import com.pelvelio.jalvilin.utils.setScaledTextSize

class NewsDetailTagViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

    private val tagsContainer: FlowLayout = view.findViewById(R.id.tagsContainer)

    fun bind(item: ViewType114) {
        tagsContainer.removeAllViews()

        // With null tags the size is 0 and the loop below doesn't run, so the container stays
        // empty.
        val tagsSize = item.tags?.size ?: 0

        item.tags?.forEachIndexed { i, tagSimple ->
            val tagView = LayoutInflater
                .from(view.context)
                .inflate(
                    R.layout.view_news_item_tag,
                    tagsContainer,
                    false
                )

            // Icon only before the first tag, separator after every tag but the last
            tagView.findViewById<ImageView>(R.id.tagImageView).visibility = if (i == 0) View.VISIBLE else View.GONE
            // For three tags, i = 2 equals tagsSize - 1, so only the third tag hides its
            // separator.
            tagView.findViewById<TextView>(R.id.separatorTextView).visibility =
                if (i == tagsSize - 1) View.GONE else View.VISIBLE


            tagView.findViewById<TextView>(R.id.tagTextView).run {
                // The OR keeps the text view's existing paint flags and adds underlining.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = tagSimple.name
                tagView.setOnClickListener {
                    it.navigateToTagDetailFragment(tagSimple.name, tagSimple.slug)
                }
                setScaledTextSize(R.dimen.news_detail_tag_text_size)
            }

            tagView.findViewById<TextView>(R.id.separatorTextView)
                .setScaledTextSize(R.dimen.news_detail_tag_text_size)

            tagsContainer.addView(tagView)
        }
    }

}
