/*
 * Device checks for the network operator name, total RAM, and whether the device counts as low-end
 * or high-memory.
 */
package com.mingle.twine.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;

public class DevicesHelper {

  private static final String[] lowMemoryModels = new String[]{
          "GT-I9082", "GT-I8552", "D2533", "GT-I8262", "LT26i", "GT-I9060"
  };

  @SuppressWarnings("MissingPermission")
  public static String getOperatorName(Context context) {
    String operator = "";
    try {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      operator = manager.getNetworkOperatorName();
    } catch (Throwable e) {
      Log.errorStackTrace(e);
    }
    return operator;
  }

  private static String getDeviceModel() {
    return Build.MODEL;
  }

  /**
   * Returns total RAM in bytes from MemoryInfo.totalMem. With a null service the field stays 0;
   * only a thrown error returns defaultValue.
   */
  public static long getTotalMemory(Context context, long defaultValue) {
    try {
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      if(activityManager != null) {
        activityManager.getMemoryInfo(mi);
      }
      long availableMegs = mi.totalMem;
      return availableMegs;
    }catch (Throwable e){
      Log.errorStackTrace(e);
      return defaultValue;
    }
  }

  public static boolean isHighMemoryDevice() {
    // Also requires the application's memory limit to be above 2097152000 bytes, which is 2000 ×
    // 1024 × 1024.
    return !TwineApplication.getInstance().isLowEndDevice() && TwineApplication.getInstance().getMemoryLimit() > 2097152000L;
  }

  public static boolean isLowEndDevice(Context context) {
    String model = getDeviceModel();
    // Listed models are low-end whatever their RAM, since the list is checked before memory.
    for (String line : lowMemoryModels) {
      if (TwineUtils.containsIgnoreCase(line, model)) {
        return true;
      }
    }

    // Total RAM below the threshold marks the device as low-end. A failed read defaults to the
    // threshold itself, which is not below it and so counts as not low.
    long totalMemory = getTotalMemory(context, 2097152000L);
    boolean isLow = totalMemory < 2097152000L;
    return isLow;
  }
}
