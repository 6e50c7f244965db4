// Stand-in for the Twitter Kit's tweet view (com.twitter.sdk.android.tweetui), discontinued and not
// served: shows the tweet's text.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.TextView;

import com.twitter.sdk.android.core.models.Tweet;

public class TweetView extends TextView {
    public TweetView(Context context, Tweet tweet) {
        super(context);
        setTweet(tweet);
    }

    public void setTweet(Tweet tweet) {
        setText(tweet == null ? "" : tweet.text);
    }
}
