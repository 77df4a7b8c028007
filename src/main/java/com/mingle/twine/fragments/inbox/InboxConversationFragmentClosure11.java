/*
 * Routes debounced clicks on the conversation screen's controls to fragment actions: back
 * navigation, scrolling to the newest message, the read-receipt upgrade screen, photo verification
 * behind an interstitial, sending a say-hi, and the icebreaker generator. Views are matched by
 * identity against the fragment's binding, so a click on any view not listed is ignored. Actions
 * that need an activity go through fragment.withActivity, which hands the FragmentActivity to the
 * private helpers.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.activities.verifyaccount.VerifyPhotoActivity;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationFragmentClosure11 extends SingleDebounceClickListener {
    final InboxConversationFragment fragment;

    InboxConversationFragmentClosure11(InboxConversationFragment fragment, long debounceMs) {
        super(debounceMs);
        this.fragment = fragment;
    }

    private void openReadReceiptSettings(FragmentActivity activity) {
        Intent intent = PowerAccountActivity.createIntent(activity, "read_receipt");
        fragment.startActivity(intent);
    }

    /**
     * Only a BaseTwineActivity can show the interstitial, so for any other activity the click does
     * nothing. The verification screen opens from the interstitial's close hook, not straight
     * away.
     */
    private void verifyPhotoIfNeeded(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    fragment.startActivity(VerifyPhotoActivity.buildIntent(activity,
                            VerifyPhotoActivity.Source.CONVERSATION));
                }
            });
        }
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == fragment.binding.backButton) {
            fragment.withActivity(FragmentActivity::onBackPressed);
        } else if (v == fragment.binding.newMessageText || v == fragment.binding.scrollBottomFab) {
            fragment.scrollToBottom();
        } else if (v == fragment.binding.nudgeButton) {
            fragment.withActivity(this::openReadReceiptSettings);
        } else if (v == fragment.binding.verifyNoticeCard) {
            fragment.withActivity(this::verifyPhotoIfNeeded);
        } else if (v == fragment.binding.sayHiLayout) {
            fragment.sendSayHi(fragment.feedUser);
        } else if (v == fragment.binding.iceBreakerButtonLayout) {
            fragment.showIcebreakerGenerator();
        }
    }
}
