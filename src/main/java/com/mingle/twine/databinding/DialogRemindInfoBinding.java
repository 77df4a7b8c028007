/*
 * Abstract binding for the reminder dialog. It holds the OK button, an ask-again checkbox with its
 * LinearLayout container and text label, and a title of type TextViewWithImages. No inflate
 * helpers are declared, so a subclass such as DialogRemindInfoBindingImpl builds it.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.mingle.twine.views.customviews.TextViewWithImages;

public abstract class DialogRemindInfoBinding extends ViewDataBinding {

    @NonNull
    public final Button okButton;

    @NonNull
    public final AppCompatCheckBox askAgainCheckBox;

    @NonNull
    public final LinearLayout layoutAskAgain;

    @NonNull
    public final TextView tvAskAgain;

    @NonNull
    public final TextViewWithImages tvTitle;

    /**
     * Assigns each view to its field unchanged, so the subclass must pass them in this order.
     */
    protected DialogRemindInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button okButton, AppCompatCheckBox askAgainCheckBox, LinearLayout layoutAskAgain,
            TextView tvAskAgain, TextViewWithImages tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.askAgainCheckBox = askAgainCheckBox;
        this.layoutAskAgain = layoutAskAgain;
        this.tvAskAgain = tvAskAgain;
        this.tvTitle = tvTitle;
    }

}
