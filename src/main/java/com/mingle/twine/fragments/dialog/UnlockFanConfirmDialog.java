/*
 * Presents two unlock choices, watching ads or getting a power account, plus a close icon. The
 * title and message are passed in through the constructor's arguments Bundle and read in
 * onCreateContentView. Clicks on the two choice buttons go to the confirm and cancel listeners,
 * and any other click dismisses.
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
import com.mingle.twine.databinding.DialogUnlockFanConfirmBinding;

public class UnlockFanConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    private CharSequence title;
    private CharSequence message;

    private DialogUnlockFanConfirmBinding binding;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * Empty constructor needed by the fragment framework for recreation; arguments set earlier are
     * restored with the fragment.
     */
    public UnlockFanConfirmDialog() {
    }

    /**
     * CharSequence arguments keep any styled text the caller passes.
     */
    public UnlockFanConfirmDialog(CharSequence title, CharSequence message) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("message", message);
        setArguments(args);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was made with the empty constructor and never
        // given arguments.
        Bundle args = requireArguments();
        title = args.getCharSequence("title");
        message = args.getCharSequence("message");
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_unlock_fan_confirm, container, false);

        binding.titleText.setText(title);
        binding.descriptionText.setText(message);
        binding.closeIcon.setOnClickListener(this);
        binding.watchAdsButton.setOnClickListener(this);
        binding.getPowerAccountButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // The watch-ads button with a confirm listener and the power-account button with a cancel
        // listener only call their listener and leave the dialog open. Every other click
        // dismisses, including the close icon and either of those buttons when its listener is
        // unset.
        if (v == binding.watchAdsButton && confirmListener != null) {
            confirmListener.onClick(v);
        } else if (v == binding.getPowerAccountButton && cancelListener != null) {
            cancelListener.onClick(v);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press and outside touches cannot close the dialog.
        final Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
