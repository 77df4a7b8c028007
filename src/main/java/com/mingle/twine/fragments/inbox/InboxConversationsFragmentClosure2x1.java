/*
 * Interstitial callback for a row click: once the ad closes, it opens RandomRewardActivity from
 * the owner's fragment and then marks the random reward as shown in the session.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.mingle.twine.activities.inbox.RandomRewardActivity;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class InboxConversationsFragmentClosure2x1 extends AppodealInterstitialCallbacks {
    
    
    /**
     * owner supplies the fragment that starts the activity; activity is the Intent's context.
     */
    final InboxConversationsFragmentClosure2 owner;
    final FragmentActivity activity;
    
     InboxConversationsFragmentClosure2x1(InboxConversationsFragmentClosure2 owner,FragmentActivity activity) {
         
        this.owner  = owner;
        this.activity  = activity;
    }
    
    
    
    @Override
    public void onCloseHook() {
        owner.fragment.startActivity(new Intent(activity,  RandomRewardActivity.class));
        TwineSessionManager.getInstance().markRewardShown();
    }
}
