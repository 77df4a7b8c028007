/*
 * Keeps only the root view and returns it from getRoot. The private constructor is the sole way to
 * build an instance, and nothing else is stored.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyFansAutoPlayBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private FragmentMyFansAutoPlayBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
