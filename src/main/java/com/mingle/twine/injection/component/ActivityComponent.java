/*
 * Dagger subcomponent in the per-activity scope. Its members-injection methods fill the injected
 * fields of five activity classes, and ConfigPersistentComponent creates it from an
 * ActivityModule.
 */
package com.mingle.twine.injection.component;

import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.feedusers.FeedFilterActivity;
import com.mingle.twine.activities.notification.NotificationsActivity;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.activities.settings.PushNotificationConfigActivity;
import com.mingle.twine.injection.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface ActivityComponent {




    void injectDailySetOfLikeActivity(DailySetOfLikeActivity activity);
    void injectNotificationsActivity(NotificationsActivity activity);
    void injectAccountSettingsActivity(AccountSettingsActivity activity);
    void injectFeedFilterActivity(FeedFilterActivity mFeedFilterActivity);
    void injectPushNotificationConfigActivity(PushNotificationConfigActivity activity);



}
