/*
 * Typed handle on the dialog_simple layout, with one button, a title text and a message text.
 * Inflation goes through ViewDataBinding.inflateInternal with that layout id, and the concrete
 * subclass fills the three final fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogSimpleBinding extends ViewDataBinding {
    @NonNull
    public final Button okButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is okButton, messageText, titleText. The two TextViews are told apart only
     * by position.
     */
    protected DialogSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, Button okButton,
            TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passing a component overrides the default kept by DataBindingUtil. Null is accepted.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_simple, root, attachToRoot, component);
    }
}
