/*
 * Builds a non-cancelable confirmation dialog whose text and button layout come from four values
 * stored in the fragment arguments. The arguments constructor writes them, onCreateContentView
 * reads them back into fields and picks one of two button layouts, and onClick either routes a tap
 * to the optional confirm or cancel listener or dismisses the dialog.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogFreeChatConfirmBinding;

/**
 * Confirmation dialog showing a title, a message and action buttons
 */
public class FreeChatConfirmDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * These copies of the argument values are refilled from the arguments each time the content
     * view is created, so the Bundle holds the real values and these fields do not.
     */
    private CharSequence title;
    private CharSequence message;
    private boolean showFullLayout;
    private boolean showSecondaryButton;

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private DialogFreeChatConfirmBinding binding;

    public FreeChatConfirmDialog() {
    }

    /**
     * The values go into the arguments Bundle rather than straight into fields because Android
     * recreates fragments through the empty constructor and restores only the arguments. The
     * fields are filled later, in onCreateContentView.
     */
    public FreeChatConfirmDialog(CharSequence title, CharSequence message, boolean showFullLayout, boolean showSecondaryButton) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);
        args.putBoolean("showFullLayout", showFullLayout);
        args.putBoolean("showSecondaryButton", showSecondaryButton);
        setArguments(args);
    }

    @Nullable
    @Override
    protected View onCreateContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Bundle args = requireArguments();
        title = args.getCharSequence("title");
        message = args.getCharSequence("message");
        showFullLayout = args.getBoolean("showFullLayout");
        showSecondaryButton = args.getBoolean("showSecondaryButton");
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_free_chat_confirm, viewGroup, false);
        binding.messageText.setText(title);
        binding.titleText.setText(message);

        // The full layout shows the message text, the first button and, only when
        // showSecondaryButton is true, the third button. The compact layout shows the second
        // button alone. For example, true and false gives the message plus the first button.
        if (showFullLayout) {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.thirdButton.setVisibility(showSecondaryButton ? View.VISIBLE : View.GONE);
            binding.firstButton.setVisibility(View.VISIBLE);
            binding.secondButton.setVisibility(View.GONE);
        } else {
            binding.messageText.setVisibility(View.GONE);
            binding.thirdButton.setVisibility(View.GONE);
            binding.firstButton.setVisibility(View.GONE);
            binding.secondButton.setVisibility(View.VISIBLE);
        }

        binding.closeIcon.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);

        return binding.getRoot();
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A button with a listener hands the tap to it and returns without dismissing, so that
        // listener must close the dialog itself. Without a listener the tap falls through to the
        // dismiss below, as do taps on the close icon and the second button.
        if (v == binding.thirdButton) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
                return;
            }
        }
        if (v == binding.firstButton) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
                return;
            }
        }

        // By default, just dismiss this dialog
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        // Back presses and outside touches do nothing, so the close icon and the buttons are the
        // only ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
