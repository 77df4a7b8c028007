/*
 * Abstract holder for the tutorial screen's views. Its constructor passes the binding component,
 * root and observed-field count to ViewDataBinding and stores five views as public final fields,
 * which a subclass fills from its mapped view array.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityTutorialBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final FrameLayout frameLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    public final TextView titleView;

    protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar,
            FrameLayout frame, CoordinatorLayout coordinator, Toolbar toolbar, TextView title) {
        // The local field count tells ViewDataBinding how many observable slots to reserve.
        super(_bindingComponent, _root, _localFieldCount);

        this.appBarLayout = appBar;
        this.frameLayout = frame;
        this.coordinatorLayout = coordinator;
        this.toolbar = toolbar;
        this.titleView = title;
    }
}
