/*
 * Shows a maintenance notice with an error message and formatted start and end times. newInstance
 * puts these into the arguments Bundle, onCreate copies them into fields, and onViewCreated writes
 * them into the binding created in onCreateContentView. The OK and cancel buttons forward to the
 * primary and secondary listeners without dismissing, and back press and outside touches are
 * blocked. Closing the dialog is therefore left to those listeners or to other code. On recreation
 * the fragment hands itself back to DialogQueueManager.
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
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.databinding.DialogUnderMaintenanceBinding;
import com.mingle.twine.utils.DialogQueueManager;

import java.util.Date;
import java.util.Locale;

public class UnderMaintenanceDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Keys for the arguments Bundle, shared by newInstance and onCreate.
     */
    private static String ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE";
    private static String ARG_START_TIME = "ARG_START_TIME";
    private static String ARG_END_TIME = "ARG_END_TIME";

    private DialogUnderMaintenanceBinding binding;

    private View.OnClickListener secondaryListener;
    private View.OnClickListener primaryListener;

    private String errorMessage;
    /**
     * Epoch milliseconds, since onViewCreated turns them into Date objects.
     */
    private long startTime;
    private long endTime;

    public static UnderMaintenanceDialog newInstance(String errorMessage, long startTime, long endTime) {
        UnderMaintenanceDialog dialog = new UnderMaintenanceDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ERROR_MESSAGE, errorMessage);
        args.putLong(ARG_START_TIME, startTime);
        args.putLong(ARG_END_TIME, endTime);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_under_maintenance, container, false);

        binding.okButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateContentView has assigned binding, so the text views exist here.
        binding.errorMessageText.setText(errorMessage);
        // Each time is rendered as year/month/day with 24-hour hours and minutes, then inserted
        // into its format string with Locale.US.
        binding.startTimeText.setText(String.format(Locale.US,
                getString(R.string.tw_maintenance_start_time_format), DateTimeUtil.formatDate(new Date(startTime), "yyyy/MM/dd HH:mm")));
        binding.endTimeText.setText(String.format(Locale.US,
                getString(R.string.tw_maintenance_end_time_format), DateTimeUtil.formatDate(new Date(endTime), "yyyy/MM/dd HH:mm")));
    }

    public void setSecondaryListener(View.OnClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public void setPrimaryListener(View.OnClickListener primaryListener) {
        this.primaryListener = primaryListener;
    }

    @Override
    public void onClick(View v) {
        // A button without its listener does nothing, and neither branch dismisses.
        if (v == binding.okButton && primaryListener != null) {
            primaryListener.onClick(v);
        } else if (v == binding.cancelButton && secondaryListener != null) {
            secondaryListener.onClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-enqueuing happens on restore, before the arguments are read into the fields.
        if (savedInstanceState != null) {
            DialogQueueManager.getInstance().enqueueMaybeShow(this, false);
        }
        Bundle args = getArguments();
        if (args != null) {
            errorMessage = args.getString(ARG_ERROR_MESSAGE);
            startTime = args.getLong(ARG_START_TIME);
            endTime = args.getLong(ARG_END_TIME);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Empty onBackPressed plus the two flags: only the listeners can close it.
        final Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            @Override
            public void onBackPressed() {
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
