/*
 * When the out-of-coin dialog grants its reward, sends a charm to the captured feed user using the
 * "ads" option. The tracking screen name is set to "conversation" before the send, and the stored
 * activity is cast to BaseTwineActivity to make the call.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class InboxConversationFragmentClosure13 implements OutOfCoinDialog.Callback {
    final InboxConversationFragment fragment;

    final FragmentActivity activity;

    final FeedUser user;

    InboxConversationFragmentClosure13(InboxConversationFragment fragment, FragmentActivity activity, FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override public void onRewardGranted() {
        TrackingScreenNames.screenName = "conversation";
        ((BaseTwineActivity) activity).sendCharmWithOption(user, "ads", getClass().getName());
    }
}
