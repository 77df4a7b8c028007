/*
 * Abstract holder for the web-view screen's views. The constructor gives the binding component,
 * root and observed-field count to ViewDataBinding and stores six views, including a close button
 * and logo, as public final fields that a subclass fills from its mapped array.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityWebViewBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final Button closeButton;
    public final ImageView logoImage;
    public final FrameLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.Button closeButton,
            android.widget.ImageView logoImage, FrameLayout layout,
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, androidx.appcompat.widget.Toolbar toolbar) {
        // Reserves the requested count of observable slots in ViewDataBinding before storing the
        // views.
        super(_bindingComponent, _root, _localFieldCount);

        this.appBarLayout = appBarLayout;
        this.closeButton = closeButton;
        this.logoImage = logoImage;
        this.contentLayout = layout;
        this.coordinatorLayout = coordinatorLayout;

        this.toolbar = toolbar;
    }
}
