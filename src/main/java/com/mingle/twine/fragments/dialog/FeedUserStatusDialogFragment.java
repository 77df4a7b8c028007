/*
 * Status notice with a single continue button, optionally over a darkened backdrop. The factories
 * pack the status text, the button label and the dim flag into the arguments. onCreate reads them
 * and applies a no-title style on AppTheme. onCreateContentView makes the window background
 * transparent, blocks closing on outside taps, applies the dim color to the root and wires the
 * button. Button clicks go through a SingleDebounceClickListener built with 300L, which runs the
 * caller listener and then dismisses.
 */
package com.mingle.twine.fragments.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogFeedUserStatusBinding;
import com.mingle.twine.utils.SingleDebounceClickListener;

public class FeedUserStatusDialogFragment extends BaseDialogFragment {

    private static final String BACKGROUND_DIM_ENABLE = "BACKGROUND_DIM_ENABLE";
    private static final String STATUS = "STATUS";
    private static final String BUTTON_TEXT = "BUTTON_TEXT";

    private String status;
    private String buttonText;
    private boolean dimBackground;
    private DialogFeedUserStatusBinding binding;
    private View.OnClickListener actionClickListener;

    public static FeedUserStatusDialogFragment newInstance(String status, String buttonText) {
        // The plain factory passes false, so the root keeps its layout background.
        return newInstanceWithDim(status, buttonText, false);
    }

    public static FeedUserStatusDialogFragment newInstanceWithDim(String status, String buttonText, boolean dimBackground) {
        FeedUserStatusDialogFragment dialog = new FeedUserStatusDialogFragment();
        Bundle args = new Bundle();
        args.putString(STATUS, status);
        args.putString(BUTTON_TEXT, buttonText);
        args.putString(BUTTON_TEXT, buttonText);
        args.putBoolean(BACKGROUND_DIM_ENABLE, dimBackground);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFeedUserStatusBinding.inflate(inflater, container, false);
        if (getContext() != null) {
            // getDialog is already available here because DialogFragment builds the dialog before
            // it creates the view.
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(false);
                if (getDialog().getWindow() != null)
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.tw_transparent)));
            }
            // With dimming on, the root is painted with tw_70_percent_black_color over the
            // transparent window.
            if (dimBackground) {
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tw_70_percent_black_color));
            }
        }
        binding.statusText.setText(status);
        binding.continueButton.setText(buttonText);
        binding.continueButton.setOnClickListener(debouncedClickListener);
        return binding.getRoot();
    }

    public void setActionClickListener(View.OnClickListener listener) {
        actionClickListener = listener;
    }

    /**
     * A field initializer runs at construction time, but it reads binding only on click, by which
     * point onCreateContentView has set it.
     */
    private final View.OnClickListener debouncedClickListener = new SingleDebounceClickListener(300L) {
        @Override
        public void onDebouncedClick(View v) {
            // Only the continue button is expected here; a click from any other view neither runs
            // the listener nor dismisses.
            if (v == binding.continueButton) {
                if (actionClickListener != null) {
                    actionClickListener.onClick(v);
                }
                dismiss();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        if (getArguments() != null) {
            status = getArguments().getString(STATUS);
            buttonText = getArguments().getString(BUTTON_TEXT);
            // A missing flag reads as false, so no dim is applied.
            dimBackground = getArguments().getBoolean(BACKGROUND_DIM_ENABLE);
        }
    }
}
