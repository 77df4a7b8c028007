/*
 * Abstract holder for the main app bar's views and the binding of the included main content
 * layout. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding, then stores the content binding and six views as public final fields for a
 * subclass to fill from its mapped array.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarMainBinding extends ViewDataBinding {

    /**
     * Binding of the included main content layout, exposed so callers reach its views through this
     * outer binding.
     */
    public final ViewContentMainBinding viewContentBinding;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView logoImage;
    public final LinearLayout headerLayout;
    public final Toolbar toolbar;
    public final TextView headerText;
    public final TextView headerSubtitle;

    protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewContentMainBinding binding, CoordinatorLayout coordinator, ImageView logo,
            LinearLayout header, Toolbar toolbar, TextView headerText, TextView headerSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.viewContentBinding = binding;
        this.coordinatorLayout = coordinator;
        this.logoImage = logo;
        this.headerLayout = header;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.headerSubtitle = headerSubtitle;
    }
}
