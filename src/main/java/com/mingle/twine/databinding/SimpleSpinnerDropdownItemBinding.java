/*
 * Presents the root View of one layout through ViewBinding; getRoot returns the view fixed in the
 * private constructor, and no children are bound.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private SimpleSpinnerDropdownItemBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
