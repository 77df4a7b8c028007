/*
 * Sets a drawable resource as a view's background by loading it through Glide, so decoding and
 * caching go through Glide's request manager supplied by GlideUtil.withGlide.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mingle.global.utils.GlideUtil;

public class BitmapUtils {

    public static void setBackgroundResource(Context context, View view, int resId) {
        GlideUtil.withGlide(context, glide -> loadBackgroundResource(resId, view, glide));
    }

    /**
     * The drawable is applied only when the load succeeds; on failure the view keeps its current
     * background.
     */
    private static void loadBackgroundResource(int resId, View view, RequestManager glide) {
        glide.load(resId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }
}
