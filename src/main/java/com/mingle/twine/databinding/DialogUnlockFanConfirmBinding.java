/*
 * Holds the six views of the fan unlock confirmation dialog: a close icon, a fan icon, a title, a
 * description and two action buttons. The concrete subclass's constructor sets them once.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUnlockFanConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final Button getPowerAccountButton;

    @NonNull
    public final Button watchAdsButton;

    @NonNull
    public final ImageView fanIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order is closeIcon, getPowerAccountButton, watchAdsButton, fanIcon,
     * descriptionText, titleText. Parameters of the same type can be swapped without a compile
     * error.
     */
    protected DialogUnlockFanConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon, Button getPowerAccountButton, Button watchAdsButton, ImageView fanIcon,
            TextView descriptionText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.getPowerAccountButton = getPowerAccountButton;
        this.watchAdsButton = watchAdsButton;
        this.fanIcon = fanIcon;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
