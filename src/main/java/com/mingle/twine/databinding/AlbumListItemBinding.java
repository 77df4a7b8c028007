/*
 * Minimal view-binding wrapper that holds the LinearLayout given to its private constructor and
 * returns it as the root view.
 */
package com.mingle.twine.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AlbumListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    private AlbumListItemBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
