/*
 * Interstitial callback that opens the given inbox user's profile, tagged "inbox_profile", when
 * the ad is closed. The stored fragment reference is not used here.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationsFragmentClosure5 extends AppodealInterstitialCallbacks {
   final InboxConversationsFragment fragment;
   final FragmentActivity activity;
   final InboxUser user;

   InboxConversationsFragmentClosure5(InboxConversationsFragment fragment, FragmentActivity activity, InboxUser user) {
      this.fragment = fragment;
      this.activity = activity;
      this.user = user;
   }

   @Override
   public void onCloseHook() {
      FeedProfileActivity.launch(this.activity, this.user.getId(), "inbox_profile");
   }
}
