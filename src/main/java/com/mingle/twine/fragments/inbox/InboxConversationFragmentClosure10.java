/*
 * Callback that, once an interstitial closes, opens the feed profile of the captured inbox user
 * from the given activity. The launch is tagged with the "conversation_profile" source string, and
 * the fragment, activity and user are all fixed when the callback is constructed.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationFragmentClosure10 extends AppodealInterstitialCallbacks {
    final InboxConversationFragment fragment;

    final FragmentActivity activity;

    final InboxUser user;

    InboxConversationFragmentClosure10(InboxConversationFragment fragment, FragmentActivity activity, InboxUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override public void onCloseHook() {
        FeedProfileActivity.launch(activity, user.getUserId(), "conversation_profile");
    }
}
