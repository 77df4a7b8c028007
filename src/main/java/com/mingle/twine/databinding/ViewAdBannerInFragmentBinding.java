/*
 * Wraps an already-inflated in-fragment ad banner view as a ViewBinding that exposes only its
 * root.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewAdBannerInFragmentBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ViewAdBannerInFragmentBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdBannerInFragmentBinding bind(@NonNull View rootView) {
        // Looks up no child views; the view passed in is returned unchanged by getRoot.
        return new ViewAdBannerInFragmentBinding(rootView);
    }
}
