/*
 * Binds the dialog_test_mode layout and exposes its close icon and content text as fixed fields.
 * Both inflate overloads end in ViewDataBinding.inflateInternal, and the concrete subclass's
 * constructor supplies the two views.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.VenezuelaCupid.R;

public abstract class DialogTestModeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView contentText;

    /**
     * Views come in as closeIcon, then contentText. The local field count is passed straight to
     * the parent.
     */
    protected DialogTestModeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIcon,
            TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.contentText = contentText;
    }

    @NonNull
    public static DialogTestModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTestModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The binding created for dialog_test_mode is returned as this type through the generic
        // inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_test_mode, root, attachToRoot, component);
    }
}
