package com.android.carpooldriver;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.carpooldriver";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202401178;
  public static final String VERSION_NAME = "1.0.3";
}
