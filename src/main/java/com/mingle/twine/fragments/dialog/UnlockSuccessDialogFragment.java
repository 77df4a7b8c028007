/*
 * Confirms a successful unlock, showing an image and an HTML message built from a title and a
 * time. newInstance stores these in the arguments Bundle, onCreate copies them into fields, and
 * onCreateContentView fills the layout through bindContent. The single button dismisses, and back
 * press and outside touches are blocked.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.databinding.FragmentUnlockSuccessBinding;
import com.mingle.twine.utils.TwineUtils;

import java.util.Locale;

public class UnlockSuccessDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private FragmentUnlockSuccessBinding binding;

    private String title;
    private String time;
    private int imageResId;

    /**
     * Reads fields set in onCreate, so it has to run after onCreate.
     */
    private void bindContent() {
        // The format string receives the title first and the time second, and the result is parsed
        // as HTML.
        binding.tvUnlockMessage.setText(TwineUtils.fromHtml(String.format(Locale.US, getString(R.string.tw_plus_unlock_success), title, time)));
        binding.imgSuccess.setImageResource(imageResId);
    }

    /**
     * drawableResId must be a drawable resource, as the annotation marks.
     */
    public static UnlockSuccessDialogFragment newInstance(@DrawableRes int drawableResId, String title, String time) {

        UnlockSuccessDialogFragment fragment = new UnlockSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putInt("IMAGE_KEY", drawableResId);
        args.putString("TITLE_KEY", title);
        args.putString("TIME_KEY", time);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUnlockSuccessBinding.inflate(inflater, container, container != null);

        binding.btnYay.setOnClickListener(this);
        bindContent();

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnYay) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys give an empty title and time and image id 0, which leaves the image view
        // without a drawable.
        if (null != bundle) {
            title = bundle.getString("TITLE_KEY", "");
            imageResId = bundle.getInt("IMAGE_KEY", 0);
            time = bundle.getString("TIME_KEY", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty onBackPressed plus the two flags leave the button as the only way to close the
        // dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle) {
            @Override
            public void onBackPressed() {
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
