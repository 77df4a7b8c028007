/*
 * Dialog that confirms an email was sent and closes only through its OK button. onCreateDialog
 * makes it non-cancelable by back press or outside touch. Tapping OK calls the optional listener
 * before dismissing. There is no factory method, so it is created with the constructor.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.ForgotEmailSentDialogBinding;

public class ForgotEmailSentDialog extends BaseDialogFragment {

    private OnOkClickListener okClickListener;

    public interface OnOkClickListener {
        void onOkClick();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ForgotEmailSentDialogBinding binding = ForgotEmailSentDialogBinding.inflate(inflater, container, false);
        binding.okButton.setOnClickListener(v -> {
            if (okClickListener != null) {
                okClickListener.onOkClick();
            }
            dismiss();
        });
        return binding.getRoot();
    }

    public void setOkClickListener(OnOkClickListener listener) {
        // Replaces any earlier listener; with null, OK only closes the dialog.
        okClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
