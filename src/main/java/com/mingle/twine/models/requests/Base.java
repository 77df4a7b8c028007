/*
 * Builds the device identity fields shared by request bodies. The constructor looks for a device
 * id in preferences, then in a saved device data JSON file, and otherwise generates a new one. It
 * saves any id found in the file or generated to preferences. It also captures device type, ad id,
 * tracking flag and language for getParams. getAuthToken runs a similar preferences-then-file
 * lookup for the auth token.
 */
package com.mingle.twine.models.requests;

import android.content.Context;
import android.text.TextUtils;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Base {

  private final String deviceType;
  private String deviceId;
  private final String idfa;
  private final String appName;
  private final boolean isAdsTrackingEnabled;
  private final String languagePreference;

  public Base(Context context) {
    deviceId = UserSharedPrefs.getInstance().getDeviceId(context);

    // Only an empty string triggers the file lookup; a null id skips it but is still caught by the
    // isEmpty check below.
    if ("".equalsIgnoreCase(deviceId)) {

      // try to load from file
      String deviceInfo = TwineFileUtil.loadDeviceData(context);
      if (deviceInfo != null && !"".equals(deviceInfo)) {
        try {
          JSONObject jsonObject = new JSONObject(deviceInfo);
          if (jsonObject.has("device_id")) {
            deviceId = jsonObject.getString("device_id");
            // Caching the recovered id lets later constructions find it in preferences.
            UserSharedPrefs.getInstance().setDeviceId(context, deviceId);
          }
        } catch (JSONException e) {
          Log.errorStackTrace(e);
        }
      }
    }

    // Last resort when neither source gave an id; saving it lets later constructions reuse the
    // same id.
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = TwineUtils.generateDeviceId(context);
      UserSharedPrefs.getInstance().setDeviceId(context, deviceId);
    }

    deviceType = context.getString(R.string.tw_device_type);
    idfa = UserSharedPrefs.getInstance().getGoogleAdsId(context);
    appName = "venezuelacupid";
    isAdsTrackingEnabled = UserSharedPrefs.getInstance().isAdsTrackingEnabled(context);
    languagePreference = LanguageUtil.getCurrentLanguageCode(context);
  }

  /**
   * Builds a new map on each call, keyed by snake_case wire names, from values captured in the
   * constructor.
   */
  public Map getParams() {
    Map<String, Object>
        params =
        new HashMap<String, Object>();
    params.put("device_id", deviceId);
    params.put("app_name", appName);
    params.put("device_type", deviceType);
    params.put("idfa", idfa);
    params.put("is_ads_tracking_enabled", isAdsTrackingEnabled);
    params.put("language_preference", languagePreference);
    return params;
  }

  /**
   * Reads preferences and falls back to the device data file only when they hold an empty string.
   * Unlike the device id, a token found in the file is not saved back. The result is never null.
   */
  public static String getAuthToken(Context context) {
    String authToken = UserSharedPrefs.getInstance().getAuthToken(context);
    if ("".equalsIgnoreCase(authToken)) {
      // try to load from file
      String deviceInfo = TwineFileUtil.loadDeviceData(context);
      if (deviceInfo != null && !"".equals(deviceInfo)) {
        try {
          JSONObject jsonObject = new JSONObject(deviceInfo);
          if (jsonObject.has("auth_token")) {
            authToken = jsonObject.getString("auth_token");
          } else {
            authToken = "";
          }
        } catch (JSONException e) {
          Log.errorStackTrace(e);
        }
      }
    }
    return authToken != null ? authToken : "";
  }
}
