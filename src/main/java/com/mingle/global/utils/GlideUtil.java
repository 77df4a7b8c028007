/*
 * Runs Glide requests only when the context is still usable, so no request is started for a
 * destroyed or finishing Activity.
 */
package com.mingle.global.utils;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideUtil {
    public interface Interface {
        void apply(RequestManager glide);
    }

    /**
     * Exceptions from Glide.with or from the callback are caught and printed, so callers never see
     * them. A rejected context is only logged at verbose level through this package's Log.
     */
    public static void withGlide(Context context, Interface interf) {
        try {
            if (GlideUtil.isValidContext(context)) {
                interf.apply(Glide.with(context));
            } else {
                Log.verbose("GlideUtil", "Glide invalid context");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isValidContext(Context context) {
        if (context == null) return false;

        // Only an Activity can be checked; any other context, such as an application context, is
        // treated as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                // invalid context
                return false;
            } else {
                // valid Activity
                return true;
            }

        } else {
            // Unable to determine if a context is valid, return true by default.
            return true;
        }
    }
}
