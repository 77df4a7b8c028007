/*
 * Declares the view handles of the fragment_notification layout: an avatar with a badge, a title,
 * an emoji-capable message text and a frame container. A subclass passes these views to the
 * protected constructor, which stores each one in a final field. The static inflate methods
 * inflate R.layout.fragment_notification via ViewDataBinding.inflateInternal and cast the result
 * to this type.
 */
package com.mingle.twine.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.mingle.VenezuelaCupid.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentNotificationBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView tvTitle;

    /**
     * An EmojiAppCompatTextView, so emoji in the message are drawn through the androidx emoji
     * support library.
     */
    @NonNull
    public final EmojiAppCompatTextView tvMessage;

    /**
     * Stores each view once in a final field, in the same order as the parameters.
     */
    protected FragmentNotificationBinding(@Nullable java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , CircleImageView ivAvatar
        , ImageView ivBadge
        , FrameLayout frameContainer
        , TextView tvTitle
        , EmojiAppCompatTextView tvMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivBadge = ivBadge;
        this.frameContainer = frameContainer;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent() as the component. When attachToRoot is true, the
     * new view is added to root.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_notification through the data binding library and casts the
     * result to this type.
     */
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (FragmentNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
    }
}
