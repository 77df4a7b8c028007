/*
 * First step of the support-feedback flow. Yes dismisses this dialog and opens
 * CsupportHappyFeedback, while No dismisses it and opens CsupportBadFeedback; both follow-ups get
 * the feedbackType read from this dialog's arguments. Each time the view is created, a
 * shared-preferences counter of feedback or rating prompts is incremented. The dialog swallows
 * back presses and is built not cancelable.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.databinding.FragmentCsFeedbackBinding;

public class CsupportFeedbackDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String ARG_FEEDBACK_TYPE = "feedback_type";

    private FragmentCsFeedbackBinding binding;

    private int feedbackType = 0;

    // region Event handling
    private void openBadFeedback() {
        // Without an activity nothing happens and this dialog stays open.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The next dialog is shown on the activity's fragment manager, not this fragment's,
            // because this fragment is being dismissed.
            dismiss();
            CsupportBadFeedback dialog = CsupportBadFeedback.newInstance(feedbackType);
            // No listeners are set on the follow-up, so its primary and secondary callbacks stay
            // null.
            dialog.show(activity.getSupportFragmentManager(), null);
        }
    }

    private void openHappyFeedback() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dismiss();
            CsupportHappyFeedback dialog = CsupportHappyFeedback.newInstance(feedbackType);
            dialog.show(activity.getSupportFragmentManager(), null);
        }
    }
    // endregion

    public static CsupportFeedbackDialog newInstance(int feedbackType) {
        CsupportFeedbackDialog dialog = new CsupportFeedbackDialog();
        Bundle b = new Bundle();
        b.putInt(ARG_FEEDBACK_TYPE, feedbackType);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCsFeedbackBinding.inflate(inflater, container, false);
        binding.btnYes.setOnClickListener(this);
        binding.btnNo.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnYes) {
            // Both buttons only hand off to the next dialog; this one logs nothing itself.
            openHappyFeedback();
        } else if (v == binding.btnNo) {
            openBadFeedback();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // A missing key keeps 0, which the follow-up dialogs treat as their non-1 path.
            feedbackType = b.getInt(ARG_FEEDBACK_TYPE, 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle) {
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
        // Counts on every view creation, so a recreated view, for example after rotation,
        // increments the count again.
        AppSharedPrefs.getInstance().incrementFeedbackOrRatingShowCount(TwineApplication.getInstance().getApplicationContext());
    }
}
