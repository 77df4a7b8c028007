/*
 * Abstract holder for the account-verification screen's views. The constructor hands the binding
 * component, root and observed-field count to ViewDataBinding and stores ten views as public final
 * fields. A subclass supplies these in its own argument order, so parameter position, not
 * parameter name, decides which field each view lands in.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVerifyAccountBinding extends ViewDataBinding {

    public final ImageView googleButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ImageView checkGoogleIcon;
    public final ImageView closeButton;
    public final ImageView contentImage;
    public final ImageView googleIcon;
    public final RelativeLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final TextView chooseMethodText;
    public final TextView titleText;

    protected ActivityVerifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView verifyGoogle,
            androidx.constraintlayout.widget.ConstraintLayout root,
            ImageView googleIcon, ImageView closeButton, ImageView container, ImageView iconGoogle,
            RelativeLayout layout, androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
            TextView textView, TextView titleText) {
        // Reserves the given number of observable slots in ViewDataBinding before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.googleButton = verifyGoogle;
        this.rootLayout = root;
        // The parameter called googleIcon fills checkGoogleIcon, while iconGoogle fills
        // googleIcon, so swapping these arguments swaps the two icons.
        this.checkGoogleIcon = googleIcon;
        this.closeButton = closeButton;
        this.contentImage = container;
        this.googleIcon = iconGoogle;
        this.contentLayout = layout;

        this.bottomLayout = bottomLayout;

        this.chooseMethodText = textView;
        this.titleText = titleText;
    }
}
