/*
 * Exposes the eight views of the dialog_say_hi_confirm layout as public final fields, among them a
 * custom TextViewWithImages and a CircleImageView. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout id. The concrete subclass's constructor
 * supplies the view references, which stay fixed afterwards.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.customviews.TextViewWithImages;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogSayHiConfirmBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Space avatarSpace;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TextViewWithImages messageText;

    @NonNull
    public final CircleImageView userAvatarImage;

    @NonNull
    public final TextView shortMessageText;

    @NonNull
    public final TextView userNameText;

    /**
     * Parameter order is cancelButton, okButton, userAvatarImage, infoIcon, avatarSpace,
     * messageText, shortMessageText, userNameText, which is unlike the field order. A subclass
     * that swaps two views of the same type, such as the two buttons, still compiles.
     */
    protected DialogSayHiConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button cancelButton, Button okButton, CircleImageView userAvatarImage, ImageView infoIcon, Space avatarSpace,
            TextViewWithImages messageText, TextView shortMessageText, TextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.userAvatarImage = userAvatarImage;
        this.infoIcon = infoIcon;
        this.avatarSpace = avatarSpace;
        this.messageText = messageText;
        this.shortMessageText = shortMessageText;
        this.userNameText = userNameText;
    }

    @NonNull
    public static DialogSayHiConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSayHiConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root may be null. In that case no parent provides layout parameters and nothing is
        // attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_say_hi_confirm, root, attachToRoot, component);
    }
}
