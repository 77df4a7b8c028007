/*
 * Holds typed references to the two buttons, title, message and warning icon of a delete-account
 * dialog. A subclass fills them once through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDeleteAccountBinding extends ViewDataBinding {

    public final android.widget.Button cancelButton;
    public final android.widget.Button okButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;
    public final android.widget.ImageView warningIcon;

    /**
     * Five views arrive in field order and are stored unchanged. The local field count is passed
     * to the superclass.
     */
    protected DialogDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelButton
        , android.widget.Button okButton
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        , android.widget.ImageView warningIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.warningIcon = warningIcon;
    }

}
