/*
 * Callback for a conversation lookup. On success it shows an interstitial, and once that closes it
 * releases the navigation lock and opens the loaded conversation. On failure it logs the error,
 * releases the lock and shows an error dialog naming the requested id.
 */
package com.mingle.twine.activities.inbox;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationActivityClosure2 implements InboxGetConversationCallback {
    final BaseTwineActivity activity;
    final int conversationId;

    InboxConversationActivityClosure2(BaseTwineActivity baseTwineActivity, int i) {
        this.activity = baseTwineActivity;
        this.conversationId = i;
    }

    @Override
    public void onConversationLoaded(final InboxConversation inboxConversation) {
        // The navigation lock stays set until the interstitial's close hook runs, so the
        // conversation screen starts only after the ad is gone.
        this.activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
            @Override
            public void onCloseHook() {
                InboxConversationActivity.setNavigationLock(false);
                BaseTwineActivity baseTwineActivity = InboxConversationActivityClosure2.this.activity;
                baseTwineActivity.startActivity(InboxConversationActivity.createConversationIntent(baseTwineActivity, inboxConversation.getId()));
            }
        });
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        // The lock is released before the dialog so a failed lookup does not leave navigation
        // blocked.
        InboxConversationActivity.setNavigationLock(false);
        BaseTwineActivity baseTwineActivity = this.activity;
        TwineDialogHelper.showSimpleDialog(baseTwineActivity, baseTwineActivity.getString(R.string.tw_error), "Conversation not found: " + this.conversationId, null);
    }
}
