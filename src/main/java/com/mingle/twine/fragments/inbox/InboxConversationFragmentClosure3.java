/*
 * Handles taps on items of the message list. A plain tap on an open-meet message shows an
 * interstitial, then returns to MainActivity and posts an OpenMeetEvent. The action gesture opens
 * a report dialog for the message, and a tap on an inner view shows the message's attachment.
 * Messages are looked up by adapter position, and each path does nothing when the adapter or the
 * message is missing. Reporting a message marks it reported, refreshes its row and may offer to
 * report the whole user.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.report.ReportMessageDialogFragment;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.models.eventbus.OpenMeetEvent;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;

import org.greenrobot.eventbus.EventBus;

class InboxConversationFragmentClosure3 implements InboxMessagesRecycleViewAdapter.OnItemClickListener {

    final InboxConversationFragment fragment;

    InboxConversationFragmentClosure3(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }

    private void openMeetFromMessage(int position, FragmentActivity activity) {
        if (fragment.messagesAdapter != null) {
            // The tapped row is refreshed whether or not it turns out to be an open-meet message.
            fragment.messagesAdapter.notifyItemChanged(position);
            InboxMessage message = fragment.messagesAdapter.getMessageAt(position);
            if (message != null && message.isOpenMeetMessage() && activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override public void onCloseHook() {
                        Intent intent = new Intent(activity, MainActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity and
                        // drops the activities above it, instead of stacking a new instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("source", InboxConversationFragment.class.getSimpleName());
                        fragment.startActivity(intent);
                        EventBus.getDefault()
                                .post(new OpenMeetEvent());
                    }
                });
            }
        }
    }

    private void showReportUserDialog(View v) {
        ReportUserDialogFragment.show(fragment.requireContext(), fragment.feedUser.getId(),
                fragment.feedUser.getInboxUserId(), fragment.feedUser.getName());
    }

    /**
     * Runs as the report dialog's completion callback. The row index comes from the conversation's
     * message list, and -1 means the message was not found, so the refresh is skipped. Any
     * exception is printed and swallowed. If that happens after setReported, the flag stays set
     * but the follow-up prompt may not appear.
     */
    private void markMessageFlagged(InboxMessage message, long timestampMillis) {
        try {
            message.setReported(true);
            int index = fragment.conversation.getMessages()
                    .indexOf(message);
            if (index != -1) {
                fragment.messagesAdapter.notifyItemChanged(index);
            }

            // Only users who are not already blocked are asked whether to report the user as well.
            // Confirming opens the user report dialog with the feed user's id, inbox user id and
            // name.
            if (!UserDataManager.INSTANCE.isFeedUserBlocked(fragment.feedUser)) {
                TwineDialogHelper.showConfirmDialog(fragment.getContext(), "",
                        fragment.getString(R.string.flag_report_this_user_also),
                        this::showReportUserDialog, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReportMessageDialog(int position, FragmentActivity activity) {
        if (fragment.messagesAdapter != null && fragment.feedUser != null) {
            InboxMessage message = fragment.messagesAdapter.getMessageAt(position);
            if (message != null) {
                // A message that is already reported gets a short toast instead of a second report
                // dialog.
                if (!message.isReported()) {
                    ReportMessageDialogFragment.showReportDialog(activity, message.getId(),
                            fragment.feedUser.getName(), timestampMillis -> markMessageFlagged(message, timestampMillis));
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.flag_message_already, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    @Override public void onItemTap(int position) {
        fragment.withActivity(activity -> openMeetFromMessage(position, activity));
    }

    @Override public void onItemAction(int position) {
        fragment.withActivity(activity -> showReportMessageDialog(position, activity));
    }

    @Override public void onItemViewClick(View v, int position) {
        if (fragment.messagesAdapter != null) {
            InboxMessage message = fragment.messagesAdapter.getMessageAt(position);
            if (message != null && message.getAttachment() != null) {
                fragment.showAttachment(message.getAttachment());
            }
        }
    }
}
