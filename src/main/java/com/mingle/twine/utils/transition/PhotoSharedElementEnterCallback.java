/*
 * Fixes a shared-element transition to two names. setTransitionViews stores an image view and a
 * text view and tags each with its name. onMapSharedElements then overwrites the framework's name
 * list and view map with those two.
 */
package com.mingle.twine.utils.transition;

import android.app.SharedElementCallback;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PhotoSharedElementEnterCallback extends SharedElementCallback {
    private View imageView;
    private View textView;

    public PhotoSharedElementEnterCallback(View imageView, View textView) {
        setTransitionViews(imageView, textView);
    }

    /**
     * Call this again when the views change, because the mapping reads these fields on every
     * callback.
     */
    public void setTransitionViews(View imageView, View textView) {
        this.imageView = imageView;
        this.textView = textView;
        if (imageView != null) imageView.setTransitionName("feed_image");
        if (textView != null) textView.setTransitionName("feed_text");
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        if (names != null) {
            // Clearing first drops any names the framework proposed, so only the two fixed names
            // are matched.
            names.clear();
            names.add("feed_image");
            names.add("feed_text");
        }
        // Unless both views are set, the map keeps whatever the framework put in it.
        if (sharedElements != null && imageView != null && textView != null) {
            sharedElements.clear();
            sharedElements.put("feed_image", imageView);
            sharedElements.put("feed_text", textView);
        }
    }
}
