/*
 * Abstract holder for the who-viewed-me screen's views and its view model. The constructor stores
 * seven views as public final fields after passing the binding component, root and observed-field
 * count to ViewDataBinding. The view model is kept in a protected field that only the abstract
 * setter changes, so a subclass decides how setting it triggers a rebind.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.viewmodels.ViewedMeViewModel;

public abstract class ActivityWhoViewedMeBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;
    public final LinearLayout coinsLayout;
    public final FrameLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    public final TextView coinsCountText;
    public final TextView titleText;

    protected ActivityWhoViewedMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView close, LinearLayout coins, FrameLayout container,
            CoordinatorLayout coordinator, Toolbar toolbar,
            TextView coinsCount, TextView title) {
        // Reserves the given number of observable slots, which a subclass uses to watch view-model
        // data.
        super(_bindingComponent, _root, _localFieldCount);

        this.closeButton = close;
        this.coinsLayout = coins;
        this.contentLayout = container;
        this.coordinatorLayout = coordinator;
        this.toolbar = toolbar;

        this.coinsCountText = coinsCount;
        this.titleText = title;
    }

    /**
     * Holds view model instance.
     */
    protected ViewedMeViewModel viewModel;

    /**
     * Implementations store the view model and refresh the views that depend on it.
     */
    public abstract void setViewModel(ViewedMeViewModel viewModel);
}
