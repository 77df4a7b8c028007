/*
 * Gives direct final fields for a layout's Button, ImageView, TextView and WebView, each assigned
 * once from views the subclass locates.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGdprBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAccept;

    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final TextView tvNotAccept;

    /**
     * A WebView, which renders HTML content loaded into it.
     */
    @NonNull
    public final WebView webContent;

    protected ViewGdprBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAccept, ImageView imgBackground, TextView tvNotAccept, WebView webContent) {
        // The local field count goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.imgBackground = imgBackground;
        this.tvNotAccept = tvNotAccept;
        this.webContent = webContent;
    }
}
