/**
 * Build constants of the app, production flavour, written by hand because this build has no
 * Android Gradle plugin to generate them. Only the fields that the code reads.
 */
package com.pelvelio.jalvilin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvelio.jalvilin";
  public static final String FLAVOR = "production";
  // Staging behaviour (test ads, paywall switches, unknown view types shown): off in production.
  public static final boolean DEBUG_MODE = false;
  public static final boolean showBackendErrors = false;
  public static final boolean crashlyticsEnabled = true;
  public static final boolean requestLogsEnabled = false;
  public static final boolean CXENSE_ENABLED = true;
  // Seconds in the background after which a news list reloads.
  public static final long backgroundDelay = 300L;
}
