/*
 * Holds typed references to the four views of the dialog_say_hi_reward layout: a button, an image
 * and two text views. The inflate overloads load that layout through
 * ViewDataBinding.inflateInternal and return the binding it creates. That binding's concrete
 * constructor fills the fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogSayHiRewardBinding extends ViewDataBinding {
    @NonNull
    public final Button okButton;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive as okButton, rewardImage, messageText, titleText. The two TextView
     * parameters share a type, so swapping them in a subclass compiles without error.
     */
    protected DialogSayHiRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button okButton,
            ImageView rewardImage, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.rewardImage = rewardImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @NonNull
    public static DialogSayHiRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, using the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSayHiRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_say_hi_reward, root, attachToRoot, component);
    }
}
