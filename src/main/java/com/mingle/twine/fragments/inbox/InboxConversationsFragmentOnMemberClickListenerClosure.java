/*
 * Interstitial callback created for InboxConversationsFragment.OnMemberClickListener. When the ad
 * is closed it logs a new-face view and then opens that FeedUser's profile with the "new_faces"
 * source tag.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.tracking.TrackingUtil;

class InboxConversationsFragmentOnMemberClickListenerClosure extends AppodealInterstitialCallbacks {
   final InboxConversationsFragment.OnMemberClickListener this$1;
   final FragmentActivity activity;
   final FeedUser user;

   InboxConversationsFragmentOnMemberClickListenerClosure(InboxConversationsFragment.OnMemberClickListener listener, FragmentActivity activity, FeedUser user) {
      this.this$1 = listener;
      this.activity = activity;
      this.user = user;
   }

   @Override
   public void onCloseHook() {
      // The view is logged at the moment the ad closes, immediately before the profile launch.
      TrackingUtil.logViewNewFace();
      FeedProfileActivity.launch(this.activity, this.user.getId(), "new_faces");
   }
}
