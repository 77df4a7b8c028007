/*
 * Declares the photo review layout's five view fields, a LinearLayout and four ImageViews, and the
 * static inflate entry points. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_photo_review and casts the result. The cast holds when the binding created for
 * that layout is a subclass such as FragmentPhotoReviewBindingImpl.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class FragmentPhotoReviewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout audioAutoDeleteGroup;
    @NonNull
    public final ImageView checkAutoDelete;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivSend;

    /**
     * Views are matched to fields by position only, so swapping two ImageView arguments in a
     * subclass would compile yet bind the wrong views.
     */
    protected FragmentPhotoReviewBinding(Object dataBindingComponent, View root, int localFieldCount, LinearLayout audioAutoDeleteGroup, ImageView checkAutoDelete, ImageView imageView, ImageView ivClose, ImageView ivSend) {
        super(dataBindingComponent, root, localFieldCount);
        this.audioAutoDeleteGroup = audioAutoDeleteGroup;
        this.checkAutoDelete = checkAutoDelete;
        this.imageView = imageView;
        this.ivClose = ivClose;
        this.ivSend = ivSend;
    }

    @NonNull
    public static FragmentPhotoReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's global default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // The attachToRoot flag decides whether the inflated view is added to root; root may be
        // null.
        return (FragmentPhotoReviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_photo_review, root, attachToRoot, dataBindingComponent);
    }
}
