/*
 * Shows how many coins a login bonus earned, in a non-cancelable dialog that only its OK button
 * closes. The coin count travels through the arguments, is read in onCreate and is formatted into
 * an HTML string once the view exists. Every dismissal then notifies the optional dismiss
 * listener.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogLoginBonusBinding;

public class LoginBonusDialog extends BaseDialogFragment {

    private DialogLoginBonusBinding binding;
    private OnDismissListener dismissListener;
    private int earnedCoins;

    private void dismissOnClick(View v) {
        dismissAllowingStateLoss();
    }

    public static LoginBonusDialog newInstance(int earnedCoins) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_EARN_COIN", earnedCoins);
        LoginBonusDialog fragment = new LoginBonusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected View onCreateContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_login_bonus, viewGroup, false);

        // The OK button is the only way to close the dialog, because onCreateDialog turns off
        // cancelling by back press and by outside touch.
        binding.btnOk.setOnClickListener(this::dismissOnClick);

        return binding.getRoot();
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Retrieve the earned coins amount.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments earnedCoins stays 0, and the description shows 0 coins.
        if (getArguments() != null) {
            earnedCoins = getArguments().getInt("EXTRA_EARN_COIN");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is kept after it fires, so it runs on every dismissal, not only the first.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The count fills both placeholders of the template, and the result is parsed as HTML. API
        // 24 and later take the mode flag, while older versions only have the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.earnCoinDes.setText(Html.fromHtml(String.format(getString(R.string.login_bonus_description), earnedCoins, earnedCoins), Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.earnCoinDes.setText(Html.fromHtml(String.format(getString(R.string.login_bonus_description), earnedCoins, earnedCoins)));
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
