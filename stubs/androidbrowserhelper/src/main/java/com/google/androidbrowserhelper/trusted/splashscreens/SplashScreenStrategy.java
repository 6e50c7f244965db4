// Stand-in for com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy of Android Browser Helper.
package com.google.androidbrowserhelper.trusted.splashscreens;

/** What a Trusted Web Activity shows while its page loads; the Auth0 SDK passes none. */
public interface SplashScreenStrategy {
}
