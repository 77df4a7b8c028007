/*
 * Shows an error message that the back key cannot close, with an optional OK button. newInstance
 * stores only the description in the arguments. onCreate reads it back together with the OK-button
 * flag, the view is inflated with that button's visibility, and onViewCreated fills in the text.
 * The OK listener is kept in memory only, so a fragment that the system recreates comes back
 * without it.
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
import com.mingle.twine.databinding.DialogCommonErrorLayoutBinding;

public class CommonErrorDialog extends BaseDialogFragment {
    private static final String ARG_DESCRIPTION = "ARG_DESCRIPTION";
    private static final String ARG_WITH_OK_BTN = "ARG_WITH_OK_BTN";

    private DialogCommonErrorLayoutBinding binding;

    private String description;
    private boolean withOkButton;
    private View.OnClickListener okClickListener;

    /**
     * Runs the caller's listener first and then closes; with no listener set, the button still
     * closes the dialog.
     */
    private void onOkClicked(View v) {
        if (okClickListener != null) {
            okClickListener.onClick(v);
        }
        dismissAllowingStateLoss();
    }

    public static CommonErrorDialog newInstance(String description) {
        CommonErrorDialog dialog = new CommonErrorDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DESCRIPTION, description);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_common_error_layout, container, false);
        binding.okButton.setVisibility(withOkButton ? View.VISIBLE : View.GONE);
        binding.okButton.setOnClickListener(this::onOkClicked);
        return binding.getRoot();
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            description = args.getString(ARG_DESCRIPTION);
            // newInstance never writes this key, so it falls back to true and the button shows
            // unless a caller put false there.
            withOkButton = args.getBoolean(ARG_WITH_OK_BTN, true);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle) {
            // The empty override swallows the back key, so it never closes this dialog.
            @Override
            public void onBackPressed() {

            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding was assigned in onCreateContentView, which runs before this, so the text view
        // already exists.
        binding.descriptionText.setText(description);
    }
}
