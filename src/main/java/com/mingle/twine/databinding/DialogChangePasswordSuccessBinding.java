/*
 * Holds typed references to the four views of the change-password success dialog. Static factories
 * inflate that layout and return the binding as this type. A subclass supplies the views, and this
 * class stores them in public final fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChangePasswordSuccessBinding extends ViewDataBinding {

    public final android.widget.Button okButton;
    public final android.widget.ImageView image;
    public final android.widget.TextView messageText;
    public final android.widget.TextView titleText;

    /**
     * Arguments come in field order, not in the slot order the subclass uses when it maps the
     * views.
     */
    protected DialogChangePasswordSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button okButton
        , android.widget.ImageView image
        , android.widget.TextView messageText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.image = image;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public static DialogChangePasswordSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component when the caller has none to pass.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogChangePasswordSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The inflated binding is cast to this type, and attachToRoot decides whether the new view
        // is added to root.
        return (DialogChangePasswordSuccessBinding)ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.dialog_change_password_success, root, attachToRoot, bindingComponent);
    }
}
