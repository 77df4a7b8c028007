/*
 * Base for a layout binding with no view fields; it passes the component, the root and the local
 * field count straight to ViewDataBinding.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewFeedHeaderBinding extends ViewDataBinding {
    protected ViewFeedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
