/*
 * Interstitial callback that opens the daily set of likes screen from the stored activity once the
 * ad closes; the hook never uses the stored fragment.
 */
package com.mingle.twine.fragments.feedusers;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MeetCardsFragmentClosure3 extends AppodealInterstitialCallbacks {
    final MeetCardsFragment fragment;
    final FragmentActivity activity;

    MeetCardsFragmentClosure3(final MeetCardsFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onCloseHook() {
        DailySetOfLikeActivity.start(activity);
    }
}
