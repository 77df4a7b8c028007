/*
 * Abstract holder for the photo-verification screen's views plus the binding of an included
 * explanation layout. The constructor passes the binding component, root and observed-field count
 * to ViewDataBinding and stores all six references as public final fields for a subclass to fill.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityVerifyPhotoBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final FrameLayout frameLayout;
    /**
     * Child binding for the included explanation layout, kept so the outer binding can forward
     * invalidation, pending checks and execution to it.
     */
    public final LayoutVerifyPhotoExplanationBinding explanationBinding;

    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    public final TextView titleView;

    protected ActivityVerifyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBarLayout, FrameLayout layout,
            LayoutVerifyPhotoExplanationBinding explandBinding,
            CoordinatorLayout coordinatorLayout, Toolbar toolbar, TextView titleView) {
        // The observed-field count reserves slots that the subclass later uses to watch the child
        // binding.
        super(_bindingComponent, _root, _localFieldCount);

        this.appBarLayout = appBarLayout;
        this.frameLayout = layout;
        this.explanationBinding = explandBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
