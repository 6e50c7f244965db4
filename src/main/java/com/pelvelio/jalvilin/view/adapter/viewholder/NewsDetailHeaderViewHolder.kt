/*
 * Fills the header row of a news detail list from the item's detail. Title, subtitle and summary
 * are set from HTML strings, and the date comes from a seconds value. Each of the four text views
 * then gets a scaled size from its own dimension resource.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.ViewType100
import com.pelvelio.jalvilin.utils.hideIfEmpty
import com.pelvelio.jalvilin.utils.secondsToFormattedString
import com.pelvelio.jalvilin.utils.setScaledTextSize
import com.pelvelio.jalvilin.utils.toSpannedHtml

class NewsDetailHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: ViewType100) {

        // When detail is null nothing is written, so a recycled holder keeps the text and sizes
        // left by its previous bind.
        item.detail?.let { newsDetail ->

            view.findViewById<TextView>(R.id.titleTextView).text = newsDetail.title?.toSpannedHtml()
            view.findViewById<TextView>(R.id.subtitleTextView).text = newsDetail.subtitle?.toSpannedHtml()

            view.findViewById<TextView>(R.id.subtitleTextView).hideIfEmpty(newsDetail.subtitle)
            view.findViewById<TextView>(R.id.summaryTextView).text =
                newsDetail.summary?.toSpannedHtml()?.trim()
            // publishedDate is a string of seconds, and text that doesn't parse as a Long, such as
            // "abc", leaves the date view with null text.
            view.findViewById<TextView>(R.id.createdDateTextView).text =
                newsDetail.publishedDate?.toLongOrNull()?.secondsToFormattedString()

            view.findViewById<TextView>(R.id.titleTextView)?.setScaledTextSize(R.dimen.news_detail_title_big_text_size)
            view.findViewById<TextView>(R.id.subtitleTextView)?.setScaledTextSize(R.dimen.news_detail_section_text_size)
            view.findViewById<TextView>(R.id.summaryTextView)?.setScaledTextSize(R.dimen.news_detail_body_text_size)
            view.findViewById<TextView>(R.id.createdDateTextView)?.setScaledTextSize(R.dimen.news_detail_date_text_size)
        }
    }

}
