/*
 * Declares the binding of a country list row with a root FrameLayout and two text views, one for
 * the name and one for the code. bind attaches it to a view inflated from
 * tw_checkable_country_item, using the default component unless a component is passed in.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TwCheckableCountryItemBinding extends ViewDataBinding {
    public final FrameLayout layoutRoot;

    public final TextView textCountryName;

    public final TextView textCountryCode;

    /**
     * The name view comes before the code view here, so a subclass must pass the name second and
     * the code third, after layoutRoot.
     */
    protected TwCheckableCountryItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout layoutRoot, TextView textCountryName,
        TextView textCountryCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.textCountryName = textCountryName;
        this.textCountryCode = textCountryCode;
    }

    public static TwCheckableCountryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TwCheckableCountryItemBinding bind(View view, Object component) {
        return (TwCheckableCountryItemBinding)ViewDataBinding.bind(component, view, com.mingle.VenezuelaCupid.R.layout.tw_checkable_country_item);
    }
}
