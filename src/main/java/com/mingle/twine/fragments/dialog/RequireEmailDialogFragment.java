/*
 * Asks the user for an email address in a dialog that back press and outside touches cannot close,
 * and limits how often it is offered. The static shouldShow check reads a show count and a
 * last-shown time from UserSharedPrefs. onCreateContentView raises that count and stamps that time
 * each time the content view is built, so the two methods share that stored state. A valid address
 * goes to the callback set through setCallBack before the dialog dismisses, and cancel just
 * dismisses. When restored from saved state, the fragment hands itself back to DialogQueueManager.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.DialogRequireEmailBinding;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;

import java.util.Calendar;
import java.util.Date;

public class RequireEmailDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private DialogRequireEmailBinding binding;
    private RequireEmailDialogFragmentCallBack callBack;

    /**
     * Returns false once the stored count reaches 2; otherwise true when the current year, month
     * or day-of-month is greater than that field of the stored time, each field compared on its
     * own. Example: stored on the 5th and checked on the 6th of the same month gives DATE 6 > 5,
     * so true; checked again the same day, all three fields are equal, so false.
     */
    public static boolean shouldShow(Context context) {
        if (UserSharedPrefs.getInstance().getRequireEmailCount(context) >= 2) {
            return false;
        } else {
            Calendar requireEmailCalendar = Calendar.getInstance();
            requireEmailCalendar.setTime(new Date(UserSharedPrefs.getInstance().getRequireEmailTime(context)));
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(new Date(System.currentTimeMillis()));
            return currentCalendar.get(Calendar.YEAR) > requireEmailCalendar.get(Calendar.YEAR)
                    || currentCalendar.get(Calendar.MONTH) > requireEmailCalendar.get(Calendar.MONTH)
                    || currentCalendar.get(Calendar.DATE) > requireEmailCalendar.get(Calendar.DATE);
        }
    }

    public static RequireEmailDialogFragment newInstance() {
        return new RequireEmailDialogFragment();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The count and time are recorded when the view is built, not when a button is pressed, so
        // each build counts as one showing whether the user submits or cancels.
        UserSharedPrefs.getInstance().setRequireEmailCount(getContext(), UserSharedPrefs.getInstance().getRequireEmailCount(getContext()) + 1);
        UserSharedPrefs.getInstance().setRequireEmailTime(getContext(), System.currentTimeMillis());

        // Attaches to the parent only when a container is supplied.
        binding = DialogRequireEmailBinding.inflate(inflater, container, container != null);

        binding.okButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        return binding.getRoot();
    }

    public void setCallBack(RequireEmailDialogFragmentCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // The trimmed input is checked before the dialog closes: invalid input keeps the dialog
        // open with an error, and valid input always dismisses, even when no callback is set.
        if (v == binding.okButton) {
            if (TwineUtils.isValidEmail(binding.emailInput.getText().toString().trim())) {
                binding.emailLayout.setError("");
                if (callBack != null) {
                    // Logging and the callback both happen only when a callback is set, and both
                    // run before dismiss().
                    TrackingUtil.logInfoCollectorResponse("email");
                    callBack.onEmailSubmitted(binding.emailInput.getText().toString().trim());
                }
                dismiss();
            } else {
                binding.emailLayout.setError(getString(R.string.tw_setting_invalid_email));
            }
        } else if (v == binding.cancelButton) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty onBackPressed, together with the two flags below, leaves the OK and cancel
        // buttons as the only ways to close the dialog.
        final Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            @Override
            public void onBackPressed() {
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the fragment is being recreated, so it is handed again to
        // DialogQueueManager.
        if (savedInstanceState != null) {
            DialogQueueManager.getInstance().enqueueMaybeShow(this, false);
        }
    }

    /**
     * Receives the trimmed address after it has passed TwineUtils.isValidEmail.
     */
    public interface RequireEmailDialogFragmentCallBack {
        void onEmailSubmitted(String email);
    }
}
