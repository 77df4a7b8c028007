/*
 * Wraps Android runtime-permission checks and requests. requestPermission chooses between
 * reporting a grant, asking the system and reporting permanent denial. It combines a
 * per-permission flag kept in private SharedPreferences with the platform's rationale hint. The
 * flag reads true until the first request clears it in the background, and later calls read it
 * back. Helpers also open the app's settings screen and interpret grant results.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class AppPermissionUtils {

  public interface RequestPermissionCallback {
    void onGranted();
    void onPermanentlyDenied();
  }

  /**
   * Opens the system details screen for this package. NEW_TASK is added so that a non-Activity
   * context can start it, and any failure is only logged.
   */
  public static void openAppSettings(Context context) {
    try {
      Intent applicationDetailsSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
      applicationDetailsSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
      applicationDetailsSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(applicationDetailsSettingsIntent);
    }catch (Exception e){
      Timber.e("error on app setting: " + e);
    }
  }

  /**
   * Returns false as soon as one listed permission is not granted. Below API 23, or with a null
   * context or array, nothing is checked and the result is true.
   */
  public static boolean hasPermissions(Context context, String... permissions) {
    if (isMarshmallowOrLater() && context != null && permissions != null) {
      for (String permission : permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * A missing key reads as true, so a permission never requested through requestPermission counts
   * as still askable.
   */
  public static boolean getPermissionFlag(Context context, String permission){
    SharedPreferences sharedPreferences = context.getSharedPreferences("PERMISSION_SHARED_PREFERENCES", Activity.MODE_PRIVATE);
    return sharedPreferences.getBoolean(permission, true);
  }

  /**
   * An empty array counts as not granted: for {} the loop does nothing and length 0 gives false,
   * while {0, 0} (both PERMISSION_GRANTED) gives true.
   */
  public static boolean allGranted(int[] grantResults){
    for(int i : grantResults){
      if(i != PackageManager.PERMISSION_GRANTED){
        return false;
      }
    }
    return grantResults.length > 0;
  }

  private static void savePermissionFlag(Context context, String permission, boolean flag){
    SharedPreferences sharedPreferences = context.getSharedPreferences("PERMISSION_SHARED_PREFERENCES", Activity.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putBoolean(permission, flag);
    editor.commit();
  }

  /**
   * When the permission is not held, a true flag (never asked) or a true rationale hint leads to
   * clearing the flag and requesting. If both are false, it was asked before and the platform
   * offers no rationale, which is reported as onPermanentlyDenied. The request's outcome goes to
   * the activity's onRequestPermissionsResult with requestCode, not to callback.
   */
  public static void requestPermission(Activity activity, String permission, int requestCode, RequestPermissionCallback callback){
    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
      callback.onGranted();
    } else {
      boolean before = AppPermissionUtils.getPermissionFlag(activity, permission);
      boolean after = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
      if (before || after) {
        // The flag is cleared before the request, so later calls depend only on the rationale
        // hint.
        AppPermissionUtils.savePermissionFlagInBackground(activity, permission, false);
        AppPermissionUtils.requestPermissions(activity, new String[]{permission}, requestCode);
      } else {
        callback.onPermanentlyDenied();
      }
    }
  }

  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    if (isMarshmallowOrLater() && activity != null && permissions != null) {
      ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
  }

  /**
   * Writes the flag on the io scheduler without blocking the caller. The UNBOUND scope means the
   * write is never disposed early, and commit() blocks only that background thread.
   */
  public static void savePermissionFlagInBackground(Context context, String permission, boolean flag){
    Completable.fromAction(() ->
        savePermissionFlag(context, permission, flag))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
        .subscribe();
  }

  private static boolean isMarshmallowOrLater() {
    // True from API 23 upward, the first level with runtime permissions.
    return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
  }
}
