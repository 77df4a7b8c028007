/*
 * Abstract binding for the expired random-offer dialog that holds only its OK button and title
 * text. It declares no inflate helpers, so instances come from a subclass such as
 * DialogRandomOfferDiscountExpiredBindingImpl.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRandomOfferDiscountExpiredBinding extends ViewDataBinding {

    @NonNull
    public final Button okButton;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores both views as passed; the subclass supplies them from slots 2 and 1.
     */
    protected DialogRandomOfferDiscountExpiredBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button okButton, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.tvTitle = tvTitle;
    }

}
