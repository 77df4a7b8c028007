/*
 * View binding for the dialog_report_reason_free_text layout: a FrameLayout root holding one edit
 * text. inflate builds the tree, and bind checks for the single required child and throws if it is
 * absent.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mingle.VenezuelaCupid.R;

public final class DialogReportReasonFreeTextBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    /**
     * Found under the id etFreeText, even though the field is named freeTextInput.
     */
    @NonNull
    public final AppCompatEditText freeTextInput;

    private DialogReportReasonFreeTextBinding(@NonNull FrameLayout root,
            @NonNull AppCompatEditText freeTextInput) {
        this.root = root;
        this.freeTextInput = freeTextInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true, which then
     * requires a non-null parent.
     */
    @NonNull
    public static DialogReportReasonFreeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_report_reason_free_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportReasonFreeTextBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to etFreeText, so the exception names that
        // id.
        missingId: {
            id = R.id.etFreeText;
            AppCompatEditText freeTextInput = ViewBindings.findChildViewById(rootView, id);
            if (freeTextInput == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast throws.
            return new DialogReportReasonFreeTextBinding((FrameLayout) rootView, freeTextInput);
        }
        // Turns the id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
