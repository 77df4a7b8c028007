package com.mingle.twine.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Static entry points that cast Glide's request manager to GlideRequests. The cast succeeds only
 * when Glide.with returns a GlideRequests, and throws ClassCastException otherwise.
 */
public final class GlideApp {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
