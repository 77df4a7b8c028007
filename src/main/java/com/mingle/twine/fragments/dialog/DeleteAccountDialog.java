/*
 * Account-deletion confirmation dialog with OK and Cancel buttons. newInstance marks it not
 * cancelable, and onViewCreated attaches this fragment as the click listener for both buttons once
 * binding exists. Any click dismisses; a click on the view whose id is btn_ok first calls the
 * confirm listener with a null view.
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
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.DialogDeleteAccountBinding;

public class DeleteAccountDialog extends BaseDialogFragment implements View.OnClickListener {
    private DialogDeleteAccountBinding binding;

    private View.OnClickListener confirmClickListener;

    public static DeleteAccountDialog newInstance() {
        DeleteAccountDialog dialog = new DeleteAccountDialog();
        // Set on the fragment, so DialogFragment applies it to whatever dialog onCreateDialog
        // builds.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_account, container, false);
        return binding.getRoot();
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the view id is checked; a click whose id is not btn_ok just dismisses.
        if (v.getId() == R.id.btn_ok) {
            if (confirmClickListener != null) {
                // The listener receives null, not the clicked view.
                confirmClickListener.onClick(null);
            }
        }

        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // When detached, it falls back to the application context with the default dialog theme.
        if (getActivity() != null) {
            dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle);
        } else {
            dialog = new Dialog(TwineApplication.getInstance());
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here rather than at inflation; binding is already set by
        // onCreateContentView.
        binding.cancelButton.setOnClickListener(this);
        binding.okButton.setOnClickListener(this);
    }
}
