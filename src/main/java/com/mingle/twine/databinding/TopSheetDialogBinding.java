/*
 * Declares a top sheet dialog binding with a sheet container and a view that covers the outside
 * area. Both bind overloads attach it to an already inflated top_sheet_dialog tree; the
 * one-argument form uses the default component.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TopSheetDialogBinding extends ViewDataBinding {
    public final View touchOutside;

    public final FrameLayout designTopSheet;

    /**
     * The constructor takes designTopSheet before touchOutside, the reverse of the field
     * declaration order, so the implementation must pass them in this order.
     */
    protected TopSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout designTopSheet, View touchOutside) {
        super(_bindingComponent, _root, _localFieldCount);
        this.designTopSheet = designTopSheet;
        this.touchOutside = touchOutside;
    }

    public static TopSheetDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TopSheetDialogBinding bind(View view, Object component) {
        // The result is cast to this type; the layout id passed along is top_sheet_dialog.
        return (TopSheetDialogBinding)ViewDataBinding.bind(component, view, com.mingle.VenezuelaCupid.R.layout.top_sheet_dialog);
    }
}
