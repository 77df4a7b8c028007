/*
 * Interstitial callback that holds a fan, the fragment and its host activity, so the fan's feed
 * profile opens only after the ad has closed.
 */
package com.mingle.twine.fragments.feedusers;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MyFansFragmentClosure7 extends AppodealInterstitialCallbacks {
    final MyFansFragment fragment;
    final FragmentActivity activity;
    final FeedUser user;

    MyFansFragmentClosure7(MyFansFragment fragment,
                           FragmentActivity activity,
                           FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onCloseHook() {
        // The fragment's tracking screen name is used when it is non-empty; when it is null or
        // empty, "fans_profile" is used instead.
        FeedProfileActivity.launch(activity, user.getUserId(), !TextUtils.isEmpty(fragment.trackingScreenName) ? fragment.trackingScreenName : "fans_profile");
    }
}
