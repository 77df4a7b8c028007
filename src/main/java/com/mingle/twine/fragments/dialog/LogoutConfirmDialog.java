/*
 * Asks the user to confirm logout, with logout and cancel buttons that are both handled by
 * onClick. Either tap closes the dialog, but only the logout button calls the listener.
 * onCreateDialog does not call setCancelable, so the Dialog default lets a back press close it
 * without calling the listener.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.LayoutLogoutConfirmBinding;

public class LogoutConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    private LayoutLogoutConfirmBinding binding;
    private OnLogoutSelectedListener logoutSelectedListener;

    public interface OnLogoutSelectedListener {
        void onLogoutSelected();
    }

    public static LogoutConfirmDialog newInstance() {
        return new LogoutConfirmDialog();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutLogoutConfirmBinding.inflate(inflater, container, false);
        binding.logoutButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        return binding.getRoot();
    }

    public void setLogoutSelectedListener(OnLogoutSelectedListener listener) {
        logoutSelectedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the stored binding. The cancel button, or logout with no
        // listener set, falls straight through to dismissal.
        if (v == binding.logoutButton && logoutSelectedListener != null) {
            logoutSelectedListener.onLogoutSelected();
        }
        // Dismissing with state loss allowed avoids a crash if the tap comes after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }
}
