package com.zalnenor.jalvilin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalnenor.jalvilin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 176678315;
  public static final String VERSION_NAME = "7.8";
  public static final boolean DISABLE_WALLS = false;
  public static final String ENVIRONMENT = "Production";
}
