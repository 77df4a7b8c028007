/*
 * Bottom sheet asking the user to upload media, which closes itself once the current user has
 * approved media. That check runs on every resume and on every UserReloadedEvent; the EventBus
 * subscription is made when the view is built and removed in onDestroyView. The upload button runs
 * whatever listener was set before the view was built, and the close button dismisses. The dialog
 * has no title, a transparent background and a full-screen layout, dimmed more behind
 * FeedProfileActivity.
 */
package com.mingle.twine.fragments.mymedia;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentUploadPhotoDialogBinding;
import com.mingle.twine.fragments.dialog.BaseBottomSheetAllowStateLossDialogFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.UserReloadedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequiredMediaBottomSheetFragment extends BaseBottomSheetAllowStateLossDialogFragment {
    /**
     * Read only when the view is created, so it must be set before then; a later setter call does
     * not reach the button.
     */
    private View.OnClickListener positiveListener;

    private void dismissIfComplete() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // A missing user keeps the sheet open.
        if (user != null && user.hasApprovedMedia()) {
            dismissAllowingStateLoss();
        }
    }

    private void onDismissClicked(View view) {
        dismiss();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the guarded unregister in onDestroyView, so each built view holds one
        // subscription.
        EventBus.getDefault().register(this);
        FragmentUploadPhotoDialogBinding binding =
                FragmentUploadPhotoDialogBinding.inflate(inflater, null, false);

        binding.btnUpload.setOnClickListener(positiveListener);
        binding.btnClose.setOnClickListener(v -> onDismissClicked(v));

        return binding.getRoot();
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Dialog dialog = new Dialog(activity);
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (activity instanceof FeedProfileActivity) {
                    // Stronger dim (0.7) over the feed profile screen than elsewhere (0.4).
                    window.setDimAmount(0.7f);
                } else {
                    window.setDimAmount(0.4f);
                }
            }

            return dialog;
        }

        // With no attached activity, the dialog falls back to the application context and none of
        // the styling above is applied.
        return new Dialog(TwineApplication.getInstance());
    }

    @Override
    public void onDestroyView() {
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReloadedEvent event) {
        dismissIfComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on return, so media approved while the sheet was in the background closes it
        // right away.
        dismissIfComplete();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Widens the window after the dialog is shown so the sheet's layout can fill the
                // screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
