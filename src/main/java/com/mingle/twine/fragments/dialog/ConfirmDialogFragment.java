/*
 * Two-button confirmation dialog whose title, message and button labels travel in the arguments
 * Bundle under plain string keys. onCreate copies them into fields, defaulting the labels to the
 * tw_ok and tw_cancel strings. onCreateContentView hides the title or message view when its text
 * is empty. The fragment is its own click listener: a tap on either button runs the matching
 * caller listener, if any, and then dismisses.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogConfirmBinding;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private DialogConfirmBinding binding;

    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;

    /**
     * confirm_text and cancel_text are left unset, so the buttons show the default OK and Cancel
     * strings from onCreate.
     */
    public static ConfirmDialogFragment newInstance(String title, String description) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("message", description);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * For example, newInstanceWithButtons("Delete?", null, "Yes", "No") gives a visible title, a
     * hidden message and buttons labelled Yes and No.
     */
    public static ConfirmDialogFragment newInstanceWithButtons(String title, String description, String okButtonText, String cancelButtonText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("message", description);
        b.putString("confirm_text", okButtonText);
        b.putString("cancel_text", cancelButtonText);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogConfirmBinding.inflate(inflater, container, false);
        // TextUtils.isEmpty treats null and "" alike; onCreate maps a missing or null title to "",
        // so either case hides the view.
        if (TextUtils.isEmpty(title)) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            binding.messageText.setVisibility(View.GONE);
        } else {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(message);
        }

        binding.okButton.setText(this.confirmText);
        binding.cancelButton.setText(cancelText);
        binding.okButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        return binding.getRoot();
    }

    public void setCancelClickListener(View.OnClickListener cancelListener) {
        cancelClickListener = cancelListener;
    }

    public void setConfirmClickListener(View.OnClickListener confirmListener) {
        confirmClickListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity against the binding, so this handler relies on
        // onCreateContentView having set binding first.
        if (v == binding.okButton) {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(v);
            }
        } else if (v == binding.cancelButton) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(v);
            }
        }
        // Both buttons dismiss after their listener runs, even when no listener was set.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title", "");
            message = args.getString("message", "");
            // Bundle.getString falls back to the default only when the key is absent or null; an
            // empty string passed by the caller is kept as an empty label.
            confirmText = args.getString("confirm_text", getString(R.string.tw_ok));
            cancelText = args.getString("cancel_text", getString(R.string.tw_cancel));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle);
        // The dialog is built not cancelable and does not close on outside touches.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
