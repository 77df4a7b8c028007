package com.mingle.twine;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final Boolean FLAG_OFF = false;

  public static final Boolean FLAG_OFF_ALIAS = BuildConfig.FLAG_OFF;

  public static final Boolean FLAG_ON = true;

  public static final Boolean FLAG_OFF_ALIAS_TWO = BuildConfig.FLAG_OFF_ALIAS;

  public static final Boolean FLAG_OFF_ALIAS_THREE = BuildConfig.FLAG_OFF_ALIAS_TWO;

  public static final boolean TRACKING_DEBUG = false;

  public static final boolean TRACKING_ENABLED = true;
}
