/*
 * Holds typed references to the cancel button, OK button, message and title of a confirm dialog.
 * It exposes inflate factories for that layout. A subclass supplies the views, and this class
 * stores them as public final fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmBinding extends ViewDataBinding {

    public final android.widget.Button cancelButton;
    public final android.widget.Button okButton;
    public final android.widget.TextView messageText;
    public final android.widget.TextView titleText;

    /**
     * Views are passed in field order; the subclass maps them from its own slot numbers.
     */
    protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelButton
        , android.widget.Button okButton
        , android.widget.TextView messageText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Without a caller-given component, the default one from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the confirm dialog layout and casts the resulting binding to this type. With
        // attachToRoot false, root only guides the layout parameters and the view is not added to
        // it.
        return (DialogConfirmBinding)ViewDataBinding.inflateInternal(inflater, com.mingle.VenezuelaCupid.R.layout.dialog_confirm, root, attachToRoot, bindingComponent);
    }
}
