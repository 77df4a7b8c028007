/*
 * Holds the input-location screen's content frame, root coordinator layout, toolbar and toolbar
 * logo in public final fields, so callers use them directly. A subclass constructor supplies these
 * views once.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInputLocationBinding extends ViewDataBinding {

    public final FrameLayout layoutContent;
    public final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;
    public final ImageView toolbarLogo;

    /**
     * The subclass must pass views in this parameter order; localFieldCount goes straight to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    protected ActivityInputLocationBinding(Object dataBindingComponent, View root, int localFieldCount,
                                        FrameLayout layoutContent, CoordinatorLayout rootLayout, Toolbar toolbar,
                                        ImageView toolbarLogo) {
        super(dataBindingComponent, root, localFieldCount);
        this.layoutContent = layoutContent;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarLogo = toolbarLogo;
    }
}
