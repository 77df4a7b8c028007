/*
 * Interstitial callbacks bound to one unlock-viewed-me dialog and one viewer. A toast appears
 * while the ad is still preparing, dismissal closes the dialog, and once the interstitial closes
 * the global callbacks are reset before the fragment unlocks that viewer with the "ads" method.
 */
package com.mingle.twine.fragments.feedusers;

import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.fragments.dialog.UnlockViewedMeConfirmDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class ViewedMeUnlockInterstitialCallbacks extends AppodealInterstitialCallbacks {
    final ViewedMeFragment fragment;
    final UnlockViewedMeConfirmDialog dialog;
    final FeedUser user;

    ViewedMeUnlockInterstitialCallbacks(ViewedMeFragment fragment,
                                        UnlockViewedMeConfirmDialog dialog,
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
        // Registering a fresh default callbacks object stops later interstitial events from
        // reaching this instance, so this viewer is not unlocked again when another ad closes.
        Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks());
        fragment.unlockViewer(user.getUserId(), "ads");
    }
}
