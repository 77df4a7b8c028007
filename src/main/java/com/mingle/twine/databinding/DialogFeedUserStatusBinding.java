/*
 * Holds typed references to the continue button, root layout and status text of a feed user-status
 * dialog. It offers inflate factories for that layout. Here the root layout is a public field, so
 * callers can reach the dialog's outer container.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFeedUserStatusBinding extends ViewDataBinding {

    public final android.widget.TextView continueButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView statusText;

    /**
     * Views are passed in field order; rootLayout is the view in slot 0 of the subclass mapping.
     */
    protected DialogFeedUserStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView continueButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }

    public static DialogFeedUserStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogFeedUserStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the user-status dialog layout and casts the binding to this type.
        return (DialogFeedUserStatusBinding)ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.dialog_feed_user_status, root, attachToRoot, bindingComponent);
    }
}
