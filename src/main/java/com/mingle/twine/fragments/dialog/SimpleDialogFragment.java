/*
 * Shows a message dialog with one OK button. newInstance stores the title, message and a Gravity
 * value in the arguments Bundle, and onCreate copies them into fields. onCreateContentView hides
 * an empty title or message and applies the gravity to the message. OK calls the listener set by
 * setButtonListener, if any, and then dismisses; back press and outside touches do not close the
 * dialog.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.DialogSimpleBinding;

public class SimpleDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private DialogSimpleBinding binding;

    private String title;
    private String message;
    /**
     * A Gravity constant applied to the message text; newInstance always passes Gravity.CENTER,
     * and onCreate defaults to the same value.
     */
    private int justify;

    private View.OnClickListener buttonListener;

    public static SimpleDialogFragment newInstance(String title, String msg) {
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", msg);
        bundle.putInt("justify", Gravity.CENTER);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DialogSimpleBinding.inflate(inflater, container, container != null);

        // set data
        if (TextUtils.isEmpty(title)) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(title);
        }
        // Gravity is applied only in this visible branch, since a hidden message needs none.
        if (TextUtils.isEmpty(message)) {
            binding.messageText.setVisibility(View.GONE);
        } else {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(message);
            binding.messageText.setGravity(justify);
        }

        // button event
        binding.okButton.setOnClickListener(this);

        return binding.getRoot();
    }

    public void setButtonListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(), so it still sees the dialog attached.
        if (v == binding.okButton) {
            if (buttonListener != null) {
                buttonListener.onClick(v);
            }

            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null or zero, which hides both title and message.
        if (getArguments() != null) {
            title = getArguments().getString("title", "");
            message = getArguments().getString("message", "");
            justify = getArguments().getInt("justify", Gravity.CENTER);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setCancelable(false) makes Dialog ignore back press; the outside-touch flag is turned
        // off as well.
        final Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
