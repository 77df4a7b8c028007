/*
 * Supplies named configuration strings that are kept encoded and turned into plain text only on
 * request. init tries to load the "Security" native library, first with System.loadLibrary and
 * then through ReLinker, and records the result in a static flag. getConstant reads the encoded
 * value from native code when the library loaded, or else from a map filled lazily in Java, and
 * hands it to NativeCryptHelper.decode, which in turn asks getHashKey for the key. init must run
 * before the first lookup for the native path to be used.
 */
package com.mingle.ndk;

import android.content.Context;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

import java.util.HashMap;

public class Native {
    private static boolean libraryLoaded;
    private static Native instance;
    /**
     * Stays empty until the first lookup that runs without the native library.
     */
    private static final HashMap constants = new HashMap();

    /**
     * Lazily created singleton without synchronization.
     */
    public static Native getInstance() {
        if (instance == null) {
            instance = new Native();
        }
        return instance;
    }

    private static void populateConstants() {
        constants.clear();
        constants.put("STAGING_PUSHER_API_KEY", "W1FbBARTBwdQXQxVAwZSBFVRVQc=");
        constants.put("PUSHER_API_KEY", "WFMAUAcOAwtTDQEGAgFWV1dQV1s=");
        constants.put("STAGING_AUTHORIZATION_USER", "UxZRAVRB");
        constants.put("STAGING_AUTHORIZATION_PASSWORD", "QBQKSn0EF0ZGYFAvcFFJVFYbATo=");
        constants.put("INBOX_SERVER_TOKEN", "CFUJVVNVWwUGXghTBgFbU1JSA1YBUQNQBQMJCgBXAVE=");
        constants.put("INBOX_STAGING_SERVER_TOKEN", "CFUJVVNVWwUGXghTBgFbU1JSA1YBUQNQBQMJCgBXAVE=");
        constants.put("SALT_STAGING", "UxZRFkVWBVpbXw==");
        constants.put("SALT_PRODUCTION", "CAYIVQNUVAANXA5XUQVWBgICUQQHBVBSC18CWwUEAVA=");
        constants.put("INBOX_SALT_STAGING", "UxZROlhZAFxNZ0sXVgQLX1M=");
        constants.put("INBOX_SALT_PRODUCTION", "DwQPAwYFWlFTCwxVD1pUB1ADA1UHVQgCUVUBWwRTAwVfU1sECAUHVgNZXAcFAgdQBFgEA1JSUgZQUwIMAFcFB10HDFEGD1EEAAoIVwNWUQVXVQEDVgcFUlRfVVkDBAFWCAMMU1MGUlAFAQ1WBAIGAQNTBwNWAlMBAwRVDgxVUVM=");
    }

    /**
     * If both loads fail, the failure is swallowed and the flag stays false, so every later lookup
     * uses the Java map and key.
     */
    public static void init(Context context) {
        try {
            System.loadLibrary("Security");
            libraryLoaded = true;
        } catch (Throwable e) {
            try {
                ReLinker.Logger logger = message -> logMessage(message);
                ReLinker.log(logger).loadLibrary(context, "Security");
                libraryLoaded = true;
            } catch (Throwable ex) {
                libraryLoaded = false;
            }
        }
    }

    private static void logMessage(String message) {
        Log.d("MingleNdk", message);
    }

    /**
     * Returns the hash key to decrypt encrypted constant
     */
    public String getHashKey() {
        if (libraryLoaded) {
            // The native routine receives the same suffix that the Java key ends with.
            return getHashKeyFromJni("abbe0132f084b52");
        }
        return "9e9e17b3588c7cb14" + "abbe0132f084b52";
    }

    /**
     * returns the constant which represents the given key
     *
     * @param keyType String key
     */
    public String getConstant(String keyType) {
        String encryptedString = null;
        if (libraryLoaded) {
            encryptedString = getConstantFromJni(keyType);
        } else {
            if (constants != null) {
                // Filled only once, on the first lookup that finds the map empty.
                if (constants.size() <= 0) {
                    populateConstants();
                }
                encryptedString = (String) constants.get(keyType);
            }
        }
        return NativeCryptHelper.decode(encryptedString);
    }

    native String getHashKeyFromJni(String keyPart);

    native String getConstantFromJni(String keyType);
}
