/*
 * Interstitial-ad callbacks bound to one unlock-fan dialog and one fan. While the ad is still
 * preparing, a short toast tells the user it is initializing. When the ad flow is dismissed, the
 * dialog closes. When the interstitial closes, the globally registered callbacks are reset before
 * the fragment unlocks that fan's user id.
 */
package com.mingle.twine.fragments.feedusers;

import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.fragments.dialog.UnlockFanConfirmDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MyFansFragmentClosure5 extends AppodealInterstitialCallbacks {
    final MyFansFragment fragment;
    final UnlockFanConfirmDialog dialog;
    final FeedUser user;

    MyFansFragmentClosure5(MyFansFragment fragment,
                           UnlockFanConfirmDialog dialog,
                           FeedUser user) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onPreloadHook() {
        Toast.makeText(fragment.requireContext(), fragment.getText(R.string.tw_reward_video_is_initializing), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismissHook() {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onInterstitialClosed() {
        // Registering a fresh default callbacks object means later interstitial events no longer
        // reach this instance, so this fan is not unlocked a second time by another ad.
        Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks());
        fragment.unlockFan(user.getUserId());
    }
}
