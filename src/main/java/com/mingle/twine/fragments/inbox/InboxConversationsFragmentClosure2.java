/*
 * Handles taps on rows of the inbox conversation list for InboxConversationsFragment, reading the
 * fragment's adapter, mainActivity, powerAccountAd and randomReward fields. Every click entry
 * point first checks that the position lies within the adapter's current item count, so clicks for
 * rows no longer in the list are ignored. Plain rows open a chat or offer deletion, while
 * PowerAccountAdWrapper and RandomRewardWrapper rows are routed to the power-account screen or the
 * reward flow. Delete, block and unblock go through a confirmation dialog whose positive listener
 * calls back into the private helpers here.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;

import java.util.Objects;

class InboxConversationsFragmentClosure2 implements InboxConversationsRecyclerViewAdapter.OnItemClickListener {
   final InboxConversationsFragment fragment;

   InboxConversationsFragmentClosure2(InboxConversationsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Runs from the delete confirmation dialog's positive button. The clicked view is unused, and a
    * null conversation does nothing.
    */
   private void deleteConversation(InboxConversation conversation, View view) {
      if (conversation != null) {
         this.fragment.deleteConversation(conversation.getId());
      }
   }

   /**
    * Launches the power-account screen only while the fragment still holds powerAccountAd, passing
    * "inbox_msg" to createIntent.
    */
   private void openPowerAccount(FragmentActivity activity) {
      if (this.fragment.powerAccountAd != null) {
         Intent intent = PowerAccountActivity.createIntent(activity, "inbox_msg");
         this.fragment.startActivity(intent);
      }

   }

   /**
    * Clears the reward in TwineSessionManager right away, with no dialog, and only when the
    * fragment currently has one. The activity argument is not used.
    */
   private void resetSession(FragmentActivity activity) {
      if (this.fragment.randomReward != null) {
         TwineSessionManager.getInstance().resetRandomReward();
      }

   }

   /**
    * Only a BaseTwineActivity host can show the interstitial; any other host makes this a no-op.
    * InboxConversationsFragmentClosure2x1 is passed as the work to run afterwards.
    */
   private void showRandomReward(FragmentActivity activity) {
      if (activity instanceof BaseTwineActivity) {
         ((BaseTwineActivity) activity).showInterstitialThen(new InboxConversationsFragmentClosure2x1(this, activity));
      }

   }

   /**
    * Hands both the user id and the inbox user id to mainActivity's unblock call.
    */
   private void unblockUser(InboxUser user, View view) {
      this.fragment.mainActivity.unblockUser(user.getId(), user.getInboxUserId());
   }

   /**
    * Unmatching is done as a block call with the scope flag set to true.
    */
   private void unmatchUser(InboxUser user, View view) {
      this.fragment.mainActivity.blockUserWithScope(user.getId(), user.getInboxUserId(), true);
   }

   @Override
   public void onUnmatchClick(View view, int position, InboxConversation conversation) {
      InboxService service = TwineApplication.getInstance().getInboxService();
      if (service != null && conversation != null) {
         if (position >= 0 && position < this.fragment.conversationsAdapter.getItemCount()) {
            InboxUser user = service.getConversationUser(conversation);
            if (user == null) {
               return;
            }

            // requireNonNull throws NullPointerException when no current user is loaded, rather
            // than skipping the dialog.
            User currentUser = Objects.requireNonNull(UserDataManager.INSTANCE.getCurrentUser());
            View.OnClickListener listener;
            if (ArrayUtil.contains(currentUser.getBlockedUserIds(), user.getId())) {
               listener = clickedView -> this.unblockUser(user, clickedView);
               TwineDialogHelper.showConfirmDialog(this.fragment.mainActivity, null, this.fragment.getString(R.string.tw_confirm_unblock_user), listener, null);
            } else {
               listener = clickedView -> this.unmatchUser(user, clickedView);
               TwineDialogHelper.showConfirmDialog(this.fragment.mainActivity, null, this.fragment.getString(R.string.unmatch_confirm), listener, null);
            }
         }
      }

   }

   @Override
   public void onConversationClick(View view, int position, InboxConversation conversation) {
      if (position >= 0 && position < this.fragment.conversationsAdapter.getItemCount()) {
         if (conversation instanceof InboxConversationsFragment.PowerAccountAdWrapper) {
            this.fragment.withActivity(this::openPowerAccount);
         } else if (conversation instanceof InboxConversationsFragment.RandomRewardWrapper) {
            if (this.fragment.randomReward != null) {
               this.fragment.withActivity(this::showRandomReward);
            }
         } else {
            InboxConversationActivity.openConversationById(this.fragment.mainActivity, conversation.getId());
         }
      }

   }

   @Override
   public void onDeleteClick(View view, int position, InboxConversation conversation) {
      if (position >= 0 && position < this.fragment.conversationsAdapter.getItemCount()) {
         if (conversation instanceof InboxConversationsFragment.RandomRewardWrapper) {
            this.fragment.withActivity(this::resetSession);
         } else {
            View.OnClickListener listener = clickedView -> this.deleteConversation(conversation, clickedView);
            TwineDialogHelper.showConfirmDialog(this.fragment.mainActivity, null, this.fragment.getString(R.string.inbox_message_conversation_delete_confirm), listener, null);
         }
      }

   }

   @Override
   public void onAvatarClick(View view, int position, InboxConversation conversation) {
      if (position >= 0 && position < this.fragment.conversationsAdapter.getItemCount()) {
         this.fragment.openConversation(conversation);
      }

   }
}
