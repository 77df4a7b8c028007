/*
 * Handles the say-hi confirmation dialog. On confirm it sets the tracking screen to "conversation"
 * and sends a charm to the captured feed user, paid with the "coin" option. Cancelling does
 * nothing.
 */
package com.mingle.twine.fragments.inbox;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.utils.tracking.TrackingScreenNames;

class InboxConversationFragmentClosure12 implements SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
    final InboxConversationFragment fragment;

    final FragmentActivity activity;
    final FeedUser user;

    InboxConversationFragmentClosure12(InboxConversationFragment fragment, FragmentActivity activity, FeedUser user) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onConfirm() {
        FragmentActivity activity = this.activity;
        // Without a BaseTwineActivity nothing is sent, and the screen name is not updated either,
        // because the assignment sits inside this check.
        if (activity instanceof BaseTwineActivity) {
            TrackingScreenNames.screenName = "conversation";
            ((BaseTwineActivity) activity).sendCharmWithOption(user, "coin", getClass().getName());
        }
    }

    @Override
    public void onCancel() {

    }
}
