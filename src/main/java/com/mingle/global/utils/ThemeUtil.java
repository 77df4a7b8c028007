/*
 * Groups helpers that resolve theme colors and tint drawables or views. Drawable tinting goes
 * through one private method that loads the resource, optionally mutates it, wraps it with
 * DrawableCompat and sets the tint; it returns null when the drawable cannot be loaded. Public
 * overloads take either a color int or a color resource id. setTint and setTintColor instead set
 * tint lists on the view itself, not on a drawable.
 */
package com.mingle.global.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

public class ThemeUtil {
    public static int resolveColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // A theme attribute that points to a color resource gives a non-zero resourceId, which is
        // loaded; a literal color is already in data.
        return typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
    }

    private static Drawable tintDrawable(Context context, int drawableRes, int color, boolean mutate) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource; wrap lets tinting work on older platforms.
        drawable = DrawableCompat.wrap(mutate ? drawable.mutate() : drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static void tintDrawable(ImageView imageView, int drawableRes, int color, boolean mutate) {
        // A null drawable leaves the ImageView with no image.
        imageView.setImageDrawable(tintDrawable(imageView.getContext(), drawableRes, color, mutate));
    }

    public static void applyIconTint(ImageView imageView, int drawableRes, int color, boolean mutate) {
        tintDrawable(imageView, drawableRes, color, mutate);
    }

    /**
     * colorRes is a resource id, not a color int, and the drawable is always mutated.
     */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        return tintDrawable(context, drawableRes, ContextCompat.getColor(context, colorRes), true);
    }

    public static void setTintedBackground(View view, int drawableRes, int colorRes) {
        ViewCompat.setBackground(view, getTintedDrawable(view.getContext(), drawableRes, colorRes));
    }

    public static void setTint(ImageView imageView, int color) {
        // The tint list belongs to the ImageView, so it also applies to drawables set later.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    public static void setTintColor(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }
}
