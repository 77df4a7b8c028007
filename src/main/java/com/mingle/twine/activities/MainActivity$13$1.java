/*
 * Interstitial close callback that starts the fans list from the current activity, tagged as
 * in_app_notification. It then marks read the notification whose id is held by MainActivity$13.
 */
package com.mingle.twine.activities;

import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

class MainActivity$13$1 extends AppodealInterstitialCallbacks {
    final MainActivity$13 this$1;

    MainActivity$13$1(MainActivity$13 mainActivity$13) {
        this.this$1 = mainActivity$13;
    }

    @Override
    public void onCloseHook() {
        this.this$1.activity.startActivity(MyFansActivity.createIntent(this.this$1.activity.getCurrentActivity(), "in_app_notification"));
        RoomDataBaseHelper.markNotificationAsRead(this.this$1.notificationId);
    }
}
