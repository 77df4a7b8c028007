/*
 * Shows an explanation in a dialog using the OutOfCoinsDialogStyle theme; only its close button
 * closes it.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogUnmatchExplanationBinding;

public class UnMatchExplanationDialog extends BaseDialogFragment implements View.OnClickListener {

    private DialogUnmatchExplanationBinding binding;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through DataBindingUtil with attachToRoot false, so the root is returned
        // unattached for the base class to place.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_unmatch_explanation, container, false);
        binding.closeButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeButton) {
            // Allowing state loss lets the close work even after the host has saved its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dialog checks the cancelable flag for both back press and outside touches, so this one
        // call blocks both.
        final Dialog dialog = new Dialog(requireActivity(), R.style.OutOfCoinsDialogStyle);
        dialog.setCancelable(false);
        return dialog;
    }

}
