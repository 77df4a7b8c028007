/*
 * View binding for the dialog_report_reason_list layout, whose root view is itself the list. bind
 * needs no child lookups: it casts the root once and stores the same object as both root and list.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.views.recyclerview.CustomEpoxyRecyclerView;

public final class DialogReportReasonListBinding implements ViewBinding {

    @NonNull
    private final CustomEpoxyRecyclerView root;

    /**
     * The same instance as root.
     */
    @NonNull
    public final CustomEpoxyRecyclerView list;

    private DialogReportReasonListBinding(@NonNull CustomEpoxyRecyclerView root,
            @NonNull CustomEpoxyRecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public CustomEpoxyRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static DialogReportReasonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so bind always receives the layout's own root
        // view.
        View root = inflater.inflate(R.layout.dialog_report_reason_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with the message rootView for null input, and ClassCastException
     * when the view is not a CustomEpoxyRecyclerView.
     */
    @NonNull
    public static DialogReportReasonListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        CustomEpoxyRecyclerView list = (CustomEpoxyRecyclerView) rootView;

        return new DialogReportReasonListBinding((CustomEpoxyRecyclerView) rootView, list);
    }
}
