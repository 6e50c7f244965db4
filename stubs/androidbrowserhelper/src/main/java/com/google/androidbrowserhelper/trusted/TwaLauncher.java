// Stand-in for com.google.androidbrowserhelper.trusted.TwaLauncher of Android Browser Helper.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

/**
 * Opens a page as a Trusted Web Activity. No browser here provides one, so a launch always takes
 * the fallback strategy that it is given.
 */
public class TwaLauncher {

    /** How a page opens when no Trusted Web Activity can be had. */
    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder builder, Runnable completionCallback);
    }

    /** The page in a Custom Tab of the default browser. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, builder, completionCallback) -> {
        new CustomTabsIntent.Builder().build().launchUrl(context, builder.getUri());
        if (completionCallback != null) {
            completionCallback.run();
        }
    };

    private final Context context;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder builder, CustomTabsCallback callback,
            SplashScreenStrategy splashScreenStrategy, Runnable completionCallback, FallbackStrategy fallbackStrategy) {
        fallbackStrategy.launch(context, builder, completionCallback);
    }

    /** Nothing is bound, so nothing is let go. */
    public void destroy() {
    }
}
