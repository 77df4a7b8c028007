/*
 * Shows a say-hi reward notice closed only by its OK button; setCancelable(false) also makes
 * Dialog ignore back press and outside touches.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogSayHiRewardBinding;

public class SayHiRewardDialog extends BaseDialogFragment {

    private DialogSayHiRewardBinding binding;

    /**
     * dismissAllowingStateLoss lets the close succeed even after the host's state has been saved,
     * where a plain dismiss() would throw.
     */
    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSayHiRewardBinding.inflate(inflater, container, container != null);

        // The lambda just passes the clicked view on to onCloseClicked.
        binding.okButton.setOnClickListener(v -> onCloseClicked(v));

        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
