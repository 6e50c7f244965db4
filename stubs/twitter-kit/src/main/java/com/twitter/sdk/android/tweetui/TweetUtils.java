// Stand-in for the Twitter Kit's loader (com.twitter.sdk.android.tweetui), discontinued and not
// served. The tweet service can't be had here: every load fails.
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

public final class TweetUtils {
    private TweetUtils() {
    }

    public static void loadTweet(long tweetId, Callback<Tweet> callback) {
        callback.failure(new TwitterException("tweet " + tweetId + " can't be loaded: no tweet service"));
    }
}
