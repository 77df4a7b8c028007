/*
 * Endpoint and credential constants, each chosen during class initialization by
 * BuildConfig.FLAG_OFF_ALIAS. When the flag is true, the constants named for staging are used;
 * otherwise the production ones are. URL constants can be overridden by a JVM system property. The
 * secret values come from Native.getInstance().getConstant(...) or NativeCryptHelper.decode(...),
 * so any exception from those calls surfaces as ExceptionInInitializerError on first use of the
 * class.
 */
package com.mingle.twine.net.credentials;

import com.mingle.ndk.Native;
import com.mingle.ndk.NativeCryptHelper;
import com.mingle.twine.BuildConfig;

public class TwineCredentials {

  /**
   * System.getProperty returns the property when it is set and the flag-chosen default otherwise;
   * the same pattern covers cdnUrl and INBOX_SERVER_ADDRESS.
   */
  public static final String apiBaseUrl =
      System.getProperty("twine.api.url", BuildConfig.FLAG_OFF_ALIAS ? "https://api.dev.example" : "https://api.app.example");

  public static final String salt =
      BuildConfig.FLAG_OFF_ALIAS
          ? Native.getInstance().getConstant("SALT_STAGING")
          : Native.getInstance().getConstant("SALT_PRODUCTION");

  public static final String bucket =
      BuildConfig.FLAG_OFF_ALIAS ? "app-real-staging" : "app-staging";

  public static final String cdnUrl =
      System.getProperty("twine.cdn.url", BuildConfig.FLAG_OFF_ALIAS
          ? "https://app-real-staging.storage.example"
          : "https://cdn.app.example");

  /**
   * Null unless FLAG_OFF_ALIAS is true, as is the password below, so callers must handle null.
   */
  public static final String STAGING_AUTHORIZATION_USER =
      BuildConfig.FLAG_OFF_ALIAS
          ? Native.getInstance().getConstant("STAGING_AUTHORIZATION_USER")
          : null;

  public static final String STAGING_AUTHORIZATION_PASSWORD =
      BuildConfig.FLAG_OFF_ALIAS
          ? Native.getInstance().getConstant("STAGING_AUTHORIZATION_PASSWORD")
          : null;

  public static final String INBOX_SERVER_ADDRESS =
      System.getProperty("twine.inbox.url", BuildConfig.FLAG_OFF_ALIAS ? "https://inbox.dev.example" : "https://inbox.app.example");

  public static final String INBOX_SERVER_TOKEN =
      BuildConfig.FLAG_OFF_ALIAS
          ? Native.getInstance().getConstant("INBOX_STAGING_SERVER_TOKEN")
          : Native.getInstance().getConstant("INBOX_SERVER_TOKEN");

  public static final String INBOX_SERVER_SALT =
      BuildConfig.FLAG_OFF_ALIAS
          ? Native.getInstance().getConstant("INBOX_SALT_STAGING")
          : Native.getInstance().getConstant("INBOX_SALT_PRODUCTION");

  public static final String pusherApiKey =
      BuildConfig.FLAG_OFF_ALIAS
          ? Native.getInstance().getConstant("STAGING_PUSHER_API_KEY")
          : Native.getInstance().getConstant("PUSHER_API_KEY");

  /**
   * Decoded once during class initialization and held for the life of the process, as is the value
   * below.
   */
  public static final String decryptedSecretOne =
      NativeCryptHelper.decode("STdMDWhDLgZvawsFYDBVUlJUDlIJZVNFAxwET04VAmc=");

  public static final String decryptedSecretTwo =
      NativeCryptHelper.decode("DQcBBFcABgsYDwhWA05WVVJSTwNRBQAeCgVSXAYHBQEMAABV");
}
