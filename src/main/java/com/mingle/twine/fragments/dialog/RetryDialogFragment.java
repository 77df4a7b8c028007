/*
 * Shows a retry prompt with an optional title, optional message, a retry label and an optional
 * cancel button. The options travel in the arguments Bundle built by the two factories. onCreate
 * copies them into fields, and onCreateContentView applies those fields to the layout, so onCreate
 * has to run before the view is built. Button clicks go to the listeners set by setRetryListener
 * and setCancelListener, and the cancellable flag decides whether either button also dismisses.
 * Back press and outside touches never close it.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogRetryBinding;

public class RetryDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private DialogRetryBinding binding;

    private String title;
    private String message;
    private String retryText;
    private boolean showCancel;
    private boolean cancellable;

    private View.OnClickListener retryListener;
    private View.OnClickListener cancelListener;

    /**
     * Stores only the title and message, so onCreate falls back to the tw_retry label, a visible
     * cancel button, and buttons that dismiss.
     */
    public static RetryDialogFragment newInstance(String title, String msg) {
        RetryDialogFragment dialogFragment = new RetryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", msg);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * showCancel only controls whether the cancel button is visible; cancellable only controls
     * whether button presses dismiss, since back press is blocked by onCreateDialog either way.
     */
    public static RetryDialogFragment newInstanceWithOptions(String title, String msg, String retry, boolean showCancel, boolean cancellable) {
        RetryDialogFragment dialogFragment = new RetryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", msg);
        bundle.putString("retry", retry);
        bundle.putBoolean("cancel", showCancel);
        bundle.putBoolean("cancellable", cancellable);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DialogRetryBinding.inflate(inflater, container, container != null);

        // set data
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
        // A null retry argument still yields the tw_retry label, because Bundle.getString with a
        // default returns the default for a null value.
        binding.retryButton.setText(retryText);
        // If the fragment was created without arguments, the fields keep Java defaults: no title
        // or message, hidden cancel button, null retry text, and buttons that never dismiss.
        binding.cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        // button event
        binding.retryButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        return binding.getRoot();
    }

    // listener
    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each listener runs before the dismiss decision; with cancellable false, the dialog stays
        // open after either button unless something else dismisses it.
        if (v == binding.retryButton) {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
            if (cancellable) {
                dismiss();
            }
        } else if (v == binding.cancelButton) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            if (cancellable) {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title", "");
            message = args.getString("message", "");
            retryText = args.getString("retry", getString(R.string.tw_retry));
            // Defaults apply per key, so a bundle from newInstance shows the cancel button and
            // allows dismissal.
            showCancel = args.getBoolean("cancel", true);
            cancellable = args.getBoolean("cancellable", true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty onBackPressed plus setCancelable(false) blocks back and outside-touch closing.
        final Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle) {
            @Override
            public void onBackPressed() {
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
