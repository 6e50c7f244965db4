// Stand-in for the Twitter Kit's result (com.twitter.sdk.android.core), discontinued and not served.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
