/*
 * View binding for the dialog_report_reason layout. inflate creates the view tree, and bind looks
 * up nine required child views by id to build an immutable holder whose root is a
 * ConstraintLayout. bind checks the views one at a time inside a labeled block. The first missing
 * view breaks out, and its id is turned into a resource name for a NullPointerException. The
 * holder exposes back, cancel and submit buttons, their container and divider, a progress bar, two
 * text views and a ViewPager2.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mingle.VenezuelaCupid.R;

public final class DialogReportReasonBinding implements ViewBinding {

    /**
     * Returned by getRoot with its exact type.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * Typed as a plain View, so a view of any class with this id matches.
     */
    @NonNull
    public final View buttonDivider;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvNotify;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Private, so instances are created only by bind, after every view has been found.
     */
    private DialogReportReasonBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton btnCancel,
            @NonNull AppCompatButton btnSubmit, @NonNull LinearLayout buttonContainer,
            @NonNull View buttonDivider, @NonNull ProgressBar progressBar,
            @NonNull TextView tvNotify, @NonNull TextView tvTitle, @NonNull ViewPager2 vpContent) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.buttonContainer = buttonContainer;
        this.buttonDivider = buttonDivider;
        this.progressBar = progressBar;
        this.tvNotify = tvNotify;
        this.tvTitle = tvTitle;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, then adds the view to parent when attachToParent is true; parent
     * must be non-null in that case because addView is called on it. bind then finds the children.
     */
    @NonNull
    public static DialogReportReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_report_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportReasonBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Any lookup that returns null leaves the block early; reaching the return means all nine
        // views exist.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById returns null when no child view of rootView carries the id.
            AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.buttonDivider;
            View buttonDivider = ViewBindings.findChildViewById(rootView, id);
            if (buttonDivider == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvNotify;
            TextView tvNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvNotify == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The ViewPager2 is checked last; if only it is absent, the error names vpContent's
            // id.
            id = R.id.vpContent;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException even when every child exists.
            return new DialogReportReasonBinding((ConstraintLayout) rootView, btnBack, btnCancel,
                    btnSubmit, buttonContainer, buttonDivider, progressBar, tvNotify, tvTitle,
                    vpContent);
        }
        // Reached only after a break. getResourceName gives the full package:type/entry form of
        // the id, so a missing btnSubmit yields a message ending in id/btnSubmit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
