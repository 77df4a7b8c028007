/*
 * Holds typed references to the four views of a common error dialog. A subclass sets them once
 * through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonErrorLayoutBinding extends ViewDataBinding {

    public final android.widget.Button okButton;
    public final android.widget.TextView descriptionText;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView warningIcon;

    /**
     * The subclass passes the views in field order, and each final field is assigned only here.
     */
    protected DialogCommonErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button okButton
        , android.widget.TextView descriptionText
        , android.widget.TextView titleText
        , android.widget.ImageView warningIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.warningIcon = warningIcon;
    }

}
