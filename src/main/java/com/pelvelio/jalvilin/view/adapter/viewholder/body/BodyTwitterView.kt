/*
 * Shows an embedded tweet for a body item. The container is hidden unless the item's id attribute
 * parses as a Long. For a valid id, TweetUtils.loadTweet is started inside an Anko doAsync block,
 * and its callback builds a TweetView and appends it to the container.
 */
package com.pelvelio.jalvilin.view.adapter.viewholder.body

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.tweetui.TweetUtils
import com.twitter.sdk.android.tweetui.TweetView
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.model.BodyItem
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.dimen

class BodyTwitterView(context: Context, val bodyItem: BodyItem) : BodyItemView(context, bodyItem) {
    var tweetContainer: LinearLayout? = null

    init {
        val view = inflate(context, R.layout.view_news_item_detail_twitter_status, this)
        tweetContainer = view.findViewById(R.id.tweetContainer)
        loadItem()
    }

    override fun loadItem() {
        if (bodyItem.htmlString != null) {
            // For example, an id of "12345" gives VISIBLE and a request, while "abc" or a missing
            // id gives GONE, and the let below is skipped.
            tweetContainer?.visibility = if (bodyItem.attributes?.id?.toLongOrNull() == null) View.GONE else View.VISIBLE

            bodyItem.attributes?.id?.toLongOrNull()?.let { tweetId ->
                doAsync {
                    val callback = object : Callback<Tweet>() {
                        override fun success(tweetResult: Result<Tweet>) {
                            val tweetView = TweetView(context, tweetResult.data)
                            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // The top margin is max_padding, or 0 if the container or its context
                            // is null.
                            layoutParams.setMargins(0, tweetContainer?.context?.dimen(R.dimen.max_padding) ?: 0, 0, 0)
                            tweetView.setTweet(tweetResult.data)
                            tweetView.layoutParams = layoutParams
                            // The container is never cleared, so each successful load appends one
                            // more TweetView.
                            tweetContainer?.addView(tweetView)
                        }

                        // On failure nothing is added, and the container stays visible but empty.
                        override fun failure(exception: TwitterException) {
                        }
                    }

                    TweetUtils.loadTweet(tweetId, callback)
                }
            }
        }
    }
}
