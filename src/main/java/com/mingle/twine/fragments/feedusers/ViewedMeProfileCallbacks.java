/*
 * Interstitial callback holding a viewer, the Viewed Me fragment and its host activity. It opens
 * the viewer's feed profile only once the interstitial has closed, tagged with the fragment's
 * tracking screen name.
 */
package com.mingle.twine.fragments.feedusers;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class ViewedMeProfileCallbacks extends AppodealInterstitialCallbacks {
    final ViewedMeFragment fragment;
    final FragmentActivity activity;
    final FeedUser user;

    ViewedMeProfileCallbacks(ViewedMeFragment fragment,
                             FragmentActivity activity,
                             FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onCloseHook() {
        // When the fragment has no non-empty tracking screen name, "viewed_me_profile" is used
        // instead.
        FeedProfileActivity.launch(activity, user.getUserId(), !TextUtils.isEmpty(fragment.trackingScreenName) ? fragment.trackingScreenName : "viewed_me_profile");
    }
}
