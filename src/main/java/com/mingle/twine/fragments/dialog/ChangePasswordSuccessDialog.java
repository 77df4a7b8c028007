/*
 * Success dialog shown after a password change, with a single OK button. The dialog is built
 * non-cancelable, so back presses and outside taps do nothing and OK is the only way to close it.
 * Tapping OK first calls the optional listener, then dismisses.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogChangePasswordSuccessBinding;

public class ChangePasswordSuccessDialog extends BaseDialogFragment {

    private OnOkClickedListener okClickedListener;

    public interface OnOkClickedListener {
        void onClick();
    }

    public static ChangePasswordSuccessDialog newInstance() {
        return new ChangePasswordSuccessDialog();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogChangePasswordSuccessBinding binding = DialogChangePasswordSuccessBinding.inflate(inflater, container, false);
        binding.okButton.setOnClickListener(v -> {
            // Without a listener, OK only closes the dialog.
            if (okClickedListener != null) {
                okClickedListener.onClick();
            }
            dismiss();
        });
        return binding.getRoot();
    }

    public void setOkClickedListener(OnOkClickedListener listener) {
        okClickedListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog in the medium style replaces the default one, so the cancel rules can be
        // set just below.
        final Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
