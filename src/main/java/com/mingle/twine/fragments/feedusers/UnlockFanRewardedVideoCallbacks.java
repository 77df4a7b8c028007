/*
 * Reacts to a rewarded ad started from the unlock-fan dialog. It keeps the fragment, dialog and
 * user so it can show a toast when the reward is granted and close the dialog when the ad is
 * dismissed. When the video closes, the fan is unlocked only if the video was watched to the end.
 */
package com.mingle.twine.fragments.feedusers;

import android.widget.Toast;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.fragments.dialog.UnlockFanConfirmDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks;

class UnlockFanRewardedVideoCallbacks extends AppodealRewardedVideoCallbacks {
    final MyFansFragment fragment;
    final UnlockFanConfirmDialog dialog;
    final FeedUser user;

    UnlockFanRewardedVideoCallbacks(MyFansFragment fragment, UnlockFanConfirmDialog dialog, FeedUser user) {
        super();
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
        this.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
        // A video closed before finishing unlocks nothing.
        if (finished) {
            fragment.unlockFan(user.getUserId());
        }
    }
}
