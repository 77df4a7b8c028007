package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds typed references to the views of a free-chat confirm dialog: a close icon, three buttons,
 * an image, a spacer and title and message text.
 */
public abstract class DialogFreeChatConfirmBinding extends ViewDataBinding {

    public final android.widget.ImageView closeIcon;
    public final android.widget.Button firstButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;
    public final android.widget.ImageView image;
    public final android.widget.Space spacer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;

    /**
     * Eight views are taken in field order and stored unchanged.
     */
    protected DialogFreeChatConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeIcon
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.ImageView image
        , android.widget.Space spacer
        , android.widget.TextView titleText
        , android.widget.TextView messageText
    ) {
        // The local field count tells the superclass how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.image = image;
        this.spacer = spacer;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
