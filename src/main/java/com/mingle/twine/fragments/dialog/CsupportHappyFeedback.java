/*
 * Follow-up dialog for a satisfied support rating. For feedbackType 1, Yes only logs
 * happy_with_rating. For any other type, Yes also calls TwineUtils.openPlayStore when an activity
 * is attached and records in shared preferences that feedback or a rating was sent. No logs
 * happy_without_rating. Either button then runs its caller listener, if one is set, and every
 * click ends by dismissing the dialog.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.databinding.FragmentCsHappyFeedbackBinding;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;

public class CsupportHappyFeedback extends BaseDialogFragment implements View.OnClickListener {
    private static final String ARG_FEEDBACK_TYPE = "feedback_type";

    private FragmentCsHappyFeedbackBinding binding;

    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private int feedbackType;


    public static CsupportHappyFeedback newInstance(int feedbackType) {
        CsupportHappyFeedback fragment = new CsupportHappyFeedback();
        Bundle b = new Bundle();
        b.putInt(ARG_FEEDBACK_TYPE, feedbackType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCsHappyFeedbackBinding.inflate(inflater, container, false);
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
    public void onClick(View view) {
        if (view == binding.btnYes) {
            if (feedbackType == 1) {
                TrackingUtil.logCustomersSatisfaction("happy_with_rating");
            } else {
                TrackingUtil.logCustomersSatisfaction("happy_with_rating");
                // When the fragment is detached the store call is skipped, but the sent flag below
                // is still written.
                if (getActivity() != null) {
                    TwineUtils.openPlayStore(getActivity());
                }
                // The application context is used, so this write does not depend on the activity
                // check above.
                AppSharedPrefs.getInstance().setFeedbackOrRatingSent(TwineApplication.getInstance().getApplicationContext(), true);
            }
            if (primaryClickListener != null) {
                primaryClickListener.onClick(view);
            }
        } else if (view == binding.btnNo) {
            // Both branches log the same event.
            if (feedbackType == 1) {
                TrackingUtil.logCustomersSatisfaction("happy_without_rating");
            } else {
                TrackingUtil.logCustomersSatisfaction("happy_without_rating");
            }
            if (secondaryClickListener != null) {
                secondaryClickListener.onClick(view);
            }
        }
        // Dismiss runs after the listener on every click, whichever button was tapped.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // A missing key gives 0, so an untyped dialog takes the store-opening path.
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
}
