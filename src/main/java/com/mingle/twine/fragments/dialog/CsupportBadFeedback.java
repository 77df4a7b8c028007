/*
 * Follow-up dialog for an unhappy support rating, offering Yes and No. For feedbackType 1, Yes
 * sends the user to email the support address and sets awaitingEmailReturn; when the fragment next
 * resumes, handlePendingResult runs the primary listener with a null view and dismisses. For any
 * other type, Yes runs the primary listener at once and dismisses. No logs an event, runs the
 * secondary listener and dismisses. Listeners live in fields only, so the host must set them after
 * newInstance.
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
import com.mingle.twine.databinding.FragmentCsBadFeedbackBinding;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;

public class CsupportBadFeedback extends BaseDialogFragment implements View.OnClickListener {
    private static final String ARG_FEEDBACK_TYPE = "feedback_type";

    private FragmentCsBadFeedbackBinding binding;

    private int feedbackType;
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;

    /**
     * Set only on the type-1 Yes path; it is read and cleared through onResume.
     */
    private boolean awaitingEmailReturn = false;

    private void handlePendingResult() {
        // With no primary listener the flag stays true, so the check repeats on every resume and
        // the dialog stays open.
        if (awaitingEmailReturn) {
            if (primaryClickListener != null) {
                awaitingEmailReturn = false;
                // No click is in progress, so the listener receives a null view and must accept
                // one.
                primaryClickListener.onClick(null);
                dismiss();
            }
        }
    }

    public static CsupportBadFeedback newInstance(int feedbackType) {
        CsupportBadFeedback fragment = new CsupportBadFeedback();
        Bundle b = new Bundle();
        b.putInt(ARG_FEEDBACK_TYPE, feedbackType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cs_bad_feedback, container, false);
        binding.btnYes.setOnClickListener(this);
        binding.btnNo.setOnClickListener(this);
        return binding.getRoot();
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryClickListener = listener;
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        primaryClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnYes) {
            // With no activity attached, Yes does nothing and the dialog stays open.
            if (getActivity() != null) {
                if (feedbackType == 1) {
                    TrackingUtil.logCustomersSatisfaction("unhappy_with_response");
                    String email = getString(R.string.tw_support_email);
                    TwineUtils.sendEmail(getActivity(), email, "", "");
                    // The dialog is not dismissed here; the flow finishes in onResume once the
                    // user comes back.
                    awaitingEmailReturn = true;
                } else {
                    TrackingUtil.logCustomersSatisfaction("unhappy_with_response");
                    if (primaryClickListener != null) {
                        primaryClickListener.onClick(v);
                    }
                    dismiss();
                }
            }
        } else if (v == binding.btnNo) {
            // Both branches log the same event, so the type makes no difference here.
            if (feedbackType == 1) {
                TrackingUtil.logCustomersSatisfaction("unhappy_without_response");
            } else {
                TrackingUtil.logCustomersSatisfaction("unhappy_without_response");
            }
            if (secondaryClickListener != null) {
                secondaryClickListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // A missing key gives 0, which takes the non-email path.
            feedbackType = b.getInt(ARG_FEEDBACK_TYPE, 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is detached, unlike getActivity in the sibling
        // dialogs.
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            @Override
            public void onBackPressed() {

            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the email app resumes this fragment, which completes the type-1 Yes flow.
        handlePendingResult();
    }
}
