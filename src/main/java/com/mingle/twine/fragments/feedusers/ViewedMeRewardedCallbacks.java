/*
 * Rewarded-video callbacks bound to one unlock dialog and one viewer. A toast is shown when the
 * reward is granted, dismissal closes the dialog, and a fully watched video asks the fragment to
 * unlock that viewer with the "ads" method.
 */
package com.mingle.twine.fragments.feedusers;

import android.widget.Toast;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.fragments.dialog.UnlockViewedMeConfirmDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks;

class ViewedMeRewardedCallbacks extends AppodealRewardedVideoCallbacks {
    final ViewedMeFragment fragment;
    final UnlockViewedMeConfirmDialog dialog;
    final FeedUser user;

    ViewedMeRewardedCallbacks(ViewedMeFragment fragment,
                              UnlockViewedMeConfirmDialog dialog,
                              FeedUser user) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onRewardGranted() {
        Toast.makeText(fragment.requireContext(), fragment.getText(R.string.tw_reward_video_is_initializing), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardDismissed() {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
        // Closing the video before it finishes leaves the viewer locked, and no unlock request is
        // sent.
        if (finished) {
            fragment.unlockViewer(user.getUserId(), "ads");
        }
    }
}
