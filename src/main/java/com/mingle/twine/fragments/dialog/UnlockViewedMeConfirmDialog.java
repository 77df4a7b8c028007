/*
 * Shows a non-cancelable confirmation dialog with a title, a message, a tappable confirm text and
 * an optional unlock button, all read from its arguments. The four-argument constructor packs the
 * values into the arguments Bundle. onCreateContentView reads them back, inflates the layout into
 * binding and routes three views' clicks to onClick. onClick sends unlock and confirm-text taps to
 * the listeners given through the two setters. Any other tap, or a tap whose listener is unset,
 * dismisses the dialog.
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
import com.mingle.twine.databinding.DialogUnlockViewedMeConfirmBinding;

public class UnlockViewedMeConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Filled from the arguments in onCreateContentView, not by the constructor.
     */
    private String title;

    private String message;

    private String confirmText;

    private boolean showExtraButton;

    public UnlockViewedMeConfirmDialog() {
    }

    /**
     * The values go into the arguments Bundle rather than into fields, so an instance rebuilt
     * through the no-argument constructor still finds them in onCreateContentView.
     */
    public UnlockViewedMeConfirmDialog(String title, String message, String confirmText, boolean showExtraButton) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("confirmText", confirmText);
        args.putBoolean("showExtraButton", showExtraButton);
        setArguments(args);
    }

    /**
     * Inflates the content, sets the texts and wires the click listeners.
     */
    @Override
    protected View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        title = args.getString("title");
        message = args.getString("message");
        confirmText = args.getString("confirmText");
        showExtraButton = args.getBoolean("showExtraButton");
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_unlock_viewed_me_confirm, container, false);
        binding.titleText.setText(title);
        binding.descriptionText.setText(message);
        binding.viewedMeText.setText(confirmText);
        // With the button GONE, only the avatar and the confirm text can still be tapped.
        binding.unlockButton.setVisibility(showExtraButton ? View.VISIBLE : View.GONE);
        binding.avatarIcon.setOnClickListener(this);
        binding.unlockButton.setOnClickListener(this);
        binding.viewedMeText.setOnClickListener(this);
        return binding.getRoot();
    }

    /**
     * Sets the listener called when the viewed-me text is clicked.
     *
     * @param cancelListener listener.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Sets the listener called when the unlock button is clicked.
     *
     * @param confirmListener listener.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Forwards the click to the matching listener, otherwise dismisses the dialog.
     *
     * @param v view which has been clicked
     */
    @Override
    public void onClick(View v) {
        // A listener call does not dismiss the dialog, so the listener must do that itself. The
        // avatar has no listener, so tapping it always reaches the final branch and dismisses.
        if (v == binding.unlockButton && confirmListener != null) {
            confirmListener.onClick(v);
        } else if (v == binding.viewedMeText && cancelListener != null) {
            cancelListener.onClick(v);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Neither a back press nor an outside touch closes this dialog, so onClick and caller code
        // are the only ways to close it.
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private DialogUnlockViewedMeConfirmBinding binding;
    /**
     * These listeners live only in fields, not in the arguments, so each new instance needs them
     * set again. Until then the matching taps just dismiss.
     */
    private View.OnClickListener cancelListener;

    private View.OnClickListener confirmListener;
}
