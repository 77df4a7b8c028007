/*
 * Holds the login screen's single FrameLayout container in a public final field, supplied once by
 * a subclass constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    public final FrameLayout container;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount,
                                   FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
