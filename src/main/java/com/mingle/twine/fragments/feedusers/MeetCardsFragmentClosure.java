/*
 * Debounced click handler that opens the feed filter screen behind an interstitial ad.
 * onDebouncedClick gets the host activity from the fragment. Only when that activity is a
 * BaseTwineActivity does it show the interstitial and start FeedFilterActivity from the close
 * hook. Any other activity gets no navigation.
 */
package com.mingle.twine.fragments.feedusers;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.FeedFilterActivity;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MeetCardsFragmentClosure extends SingleDebounceClickListener {

    final MeetCardsFragment fragment;

    MeetCardsFragmentClosure(final MeetCardsFragment fragment, long clickInterval) {
        super(clickInterval);
        this.fragment = fragment;
    }

    private void openFilterAfterAd(final FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity)
                    .showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onCloseHook() {
                            // Navigation waits for the ad's close hook, so the filter screen opens
                            // only after the interstitial is dismissed, and it is launched through
                            // the fragment.
                            fragment.startActivity(
                                    new Intent(activity, FeedFilterActivity.class));
                        }
                    });
        }
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.withActivity(activity -> openFilterAfterAd(activity));
    }
}
