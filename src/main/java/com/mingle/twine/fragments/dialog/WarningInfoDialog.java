/*
 * Shows a non-cancelable warning dialog whose body text embeds a bold, underlined link that opens
 * CodeOfConductActivity. newInstance stores the shown count and the final-warning flag in the
 * arguments, and onCreate reads them back. onCreateContentView then builds the text and wires a
 * checkbox that gates the confirm button. Confirming saves the shown count for the current user in
 * AppSharedPrefs and dismisses. Any dismissal then reaches the listener given to
 * setOnDismissListener.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.activities.settings.CodeOfConductActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.DialogWarningInfoBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.font.CalligraphyTypefaceSpan;

/**
 * Dialog warning the user about the code of conduct.
 * The confirm button is enabled only after the checkbox is checked.
 */
public class WarningInfoDialog extends BaseDialogFragment {

    private DialogWarningInfoBinding binding;

    private OnDismissListener dismissListener;
    /**
     * Written to prefs on confirm exactly as newInstance received it; the dialog never changes it.
     */
    private int showedTimes;
    private boolean isFinalWarning;

    public interface OnDismissListener {
        void onDismiss();
    }

    private void updateConfirmButton(CompoundButton buttonView, boolean isChecked) {
        // Unchecked gives a half-transparent, disabled button; checked restores full opacity and
        // enables it.
        binding.confirmButton.setAlpha(isChecked ? 1f : 0.5f);
        binding.confirmButton.setEnabled(isChecked);
    }

    private void onConfirmClicked(View v) {
        User user = UserDataManager.INSTANCE.getUser();
        // With no user the count is not saved, but the dialog still dismisses.
        if (user != null) {
            AppSharedPrefs.getInstance().setWarningPopupShowedTimes(requireActivity(), user.getId(), showedTimes);
        }
        dismissAllowingStateLoss();
    }

    public static WarningInfoDialog newInstance(int showedTimes, boolean isFinalWarning) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_SHOWED_TIMES", showedTimes);
        args.putBoolean("EXTRA_IS_FINAL_WARNING", isFinalWarning);
        WarningInfoDialog fragment = new WarningInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_warning_info, container, false);
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.warning_popup_description));
        // insert code of conduct
        int index = -1;
        // The scan runs from the end, so the last '%' in the string marks the link position. The
        // string needs at least one '%' followed by one more character, because index is used as
        // found.
        for (int i = ssb.length() - 1; i >= 0; i--) {
            if (ssb.charAt(i) == '%') {
                index = i;
                break;
            }
        }
        ssb.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                startActivity(new Intent(requireActivity(), CodeOfConductActivity.class));
            }
        }, index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new CalligraphyTypefaceSpan(Typeface.DEFAULT_BOLD), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new UnderlineSpan(), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(binding.titleText.getCurrentTextColor()), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Replaces the '%' and the one character after it with the code-of-conduct text. For
        // example, a '%' at index 5 means characters 5 and 6 are swapped out.
        ssb.replace(index, index + 2, getString(R.string.code_of_conduct));
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        // For a final warning, descriptionText shows the final title, a space, then the regular
        // title. The body text also gains the final description on a new line after the link
        // sentence.
        if (!isFinalWarning) {
            binding.descriptionText.setText(getString(R.string.warning_popup_title));
        } else {
            binding.descriptionText.setText(String.format("%s %s", getString(R.string.warning_popup_title_final),
                    getString(R.string.warning_popup_title)));
            ssb.append("\n").append(getString(R.string.warning_popup_description_final));
        }
        binding.titleText.setText(ssb);
        binding.wontHappenAgainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateConfirmButton(buttonView, isChecked));
        binding.confirmButton.setOnClickListener(v -> onConfirmClicked(v));
        return binding.getRoot();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults of 0 and false.
        if (getArguments() != null) {
            showedTimes = getArguments().getInt("EXTRA_SHOWED_TIMES");
            isFinalWarning = getArguments().getBoolean("EXTRA_IS_FINAL_WARNING");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including the one in onConfirmClicked, after the base class
        // has handled it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
