/*
 * Abstract data-binding class for the dialog_require_about layout, exposing nine views. These are
 * positive and negative buttons, an about edit text, a content container, start and end icons, and
 * title, subtitle and counter text. The static inflate methods pass the layout id to
 * ViewDataBinding.inflateInternal and cast the returned binding to this type. A subclass fills the
 * fields through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogRequireAboutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatButton negativeButton;

    @NonNull
    public final AppCompatEditText aboutEditText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView startIcon;

    @NonNull
    public final AppCompatImageView endIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView counterText;

    /**
     * Copies each view into the final field of the same name. _localFieldCount tells the base
     * class how many observable fields it tracks.
     */
    protected DialogRequireAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton positiveButton, AppCompatButton negativeButton,
            AppCompatEditText aboutEditText, ConstraintLayout contentLayout,
            AppCompatImageView startIcon, AppCompatImageView endIcon, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView counterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.aboutEditText = aboutEditText;
        this.contentLayout = contentLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was set, and delegates to
     * the four-argument form.
     */
    @NonNull
    public static DialogRequireAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates dialog_require_about and attaches it to root when attachToRoot is true. The cast
     * requires that layout to map to a subclass of this class.
     */
    @NonNull
    public static DialogRequireAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogRequireAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_require_about, root, attachToRoot, component);
    }
}
