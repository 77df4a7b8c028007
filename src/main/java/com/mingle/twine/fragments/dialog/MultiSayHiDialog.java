/*
 * Shows a dialog that cannot be cancelled, and its only exit is the say-hi button, which dismisses
 * it allowing state loss. A dialog recreated from saved state registers itself again with
 * DialogQueueManager.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogMultiSayHiBinding;
import com.mingle.twine.utils.DialogQueueManager;

public class MultiSayHiDialog extends BaseDialogFragment implements View.OnClickListener {

    private DialogMultiSayHiBinding binding;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogMultiSayHiBinding.inflate(inflater, container, false);
        binding.buttonSayHi.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.buttonSayHi) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the system recreated this dialog, so it is handed back to
        // the queue with the flag set to false.
        if (savedInstanceState != null) {
            DialogQueueManager.getInstance().enqueueMaybeShow(this, false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        // Back press and outside touches are both disabled, leaving the button as the only way to
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
