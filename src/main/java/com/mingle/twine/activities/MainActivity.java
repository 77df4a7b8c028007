/*
 * Hosts four tab fragments (meet, videos, inbox, me) in one container and switches between them by
 * hiding and showing, with a bottom navigation bar, a credits header and an inbox unread badge.
 * initContent builds the fragments, wires the bar, loads news since the last login and routes the
 * launch intent, and onNewIntent routes later intents the same way. Notification intents and
 * in-app notification taps go through showInterstitialThen, and the target screen opens in the
 * close hook. EventBus subscriptions refresh the credits and show new-fan notices while the
 * activity is resumed.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.feedusers.MyFansActivity;
import com.mingle.twine.activities.inbox.RandomRewardActivity;
import com.mingle.twine.activities.notification.NotificationsActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.AppBarMainBinding;
import com.mingle.twine.fragments.InboxFragment;
import com.mingle.twine.fragments.MeFragment;
import com.mingle.twine.fragments.MeetFragment;
import com.mingle.twine.fragments.VideosFragment;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.fragments.dialog.RequireUserInfoDialog;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.NewFanNotificationEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.response.NewsFromLastLogin;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseTwineActivity {
    private AppBarMainBinding binding;
    /**
     * Package-visible, unlike the other tab fields; onNewsLoaded calls openSearch on it.
     */
    MeetFragment meetFragment;
    private VideosFragment videosFragment;
    private InboxFragment inboxFragment;
    private MeFragment meFragment;
    /**
     * The tab shown now; selectTab hides it before showing the chosen one, and isInboxVisible
     * compares against it.
     */
    private Fragment currentFragment;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.app_bar_main);
        setSupportActionBar(binding.toolbar);
        meetFragment = MeetFragment.newInstance();
        videosFragment = new VideosFragment();
        inboxFragment = InboxFragment.newInstance();
        meFragment = MeFragment.Companion.newInstance();
        meFragment.setEditProfileInteraction(new EditProfileInteractionListener(this));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored by the system after recreation would otherwise stack under the new
        // instances in R.id.container, so every fragment in that container is removed in the same
        // transaction that adds the fresh ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.container) {
                transaction.remove(restored);
            }
        }
        // All four fragments are added at once and only meet stays visible; commitNow runs
        // synchronously, so selectTab's hide and show act on fragments that are already attached.
        transaction
                .add(R.id.container, meetFragment).add(R.id.container, videosFragment).hide(videosFragment)
                .add(R.id.container, inboxFragment).hide(inboxFragment).add(R.id.container, meFragment).hide(meFragment)
                .commitNow();
        currentFragment = meetFragment;
        // The lambda returns selectTab's result, which is always true, so every tapped item
        // becomes the selected item.
        getBottomNavigation().setOnItemSelectedListener(item -> selectTab(item.getItemId()));
        // With no stored user, the credits header and the last-login news are both skipped.
        User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            updateCredits(user.getCredits());
            loadNewsFromLastLogin(user);
        }
        // The user-info dialog is created, registered on the application and scheduled only on a
        // fresh start, not on recreation.
        if (savedInstanceState == null) {
            RequireUserInfoDialog requireUserInfoDialog = new RequireUserInfoDialog(this);
            TwineApplication.getInstance().setRequireUserInfoDialog(requireUserInfoDialog);
            requireUserInfoDialog.scheduleShow();
        }
        // Each change of the unread count refreshes the badge; updateInboxBadge reads the current
        // value again instead of using the observed count.
        TwineSessionManager.getInstance().getUnreadCountLiveData().observe(this, count -> updateInboxBadge());
        initAdsAsync();
        // A saved state means the launch intent was already routed before recreation, so it is not
        // routed a second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RandomRewardStatus status = TwineSessionManager.getInstance().getRandomRewardStatus();
        User user = UserDataManager.INSTANCE.getUser();
        // The reward notice appears only while a stored status is unread and a user exists;
        // markRewardShown runs only after the reward screen starts from the interstitial close
        // hook, and a timeout does nothing.
        if (status != null && !status.getRead() && user != null) {
            DiscountReward reward = status.getDiscountReward();
            NotificationFragment.showWithImage(getString(R.string.tw_random_reward_message, user.getName(), reward.getDiscountPercentage(), reward.getExpiredInHours(), reward.getExpiredAt()), R.drawable.tw_in_app_transaction_icon, new NotificationFragment.NotificationListener() {
                @Override
                public void onAction() {
                    showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onCloseHook() {
                            startActivity(RandomRewardActivity.createIntent(MainActivity.this, "in_app_notification"));
                            TwineSessionManager.getInstance().markRewardShown();
                        }
                    });
                }

                @Override
                public void onTimeout() {
                }
            });
        }
    }

    /**
     * Routes by the n_type extra: a like type, compared ignoring case, opens the fans screen, and
     * any other non-empty type opens the notification list, both after an interstitial; with no
     * type but a source extra, the meet tab is selected.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String nType = intent.getStringExtra("n_type");
        if (Notification.TYPE_LIKE.equalsIgnoreCase(nType)) {
            showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    startActivity(MyFansActivity.createIntent(getCurrentActivity(), "push_notification"));
                }
            });
        } else if (!TextUtils.isEmpty(nType)) {
            showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    startActivity(new Intent(MainActivity.this, NotificationsActivity.class));
                }
            });
        } else if (intent.hasExtra("source")) {
            getBottomNavigation().setSelectedItemId(R.id.tab_action_meet);
        }
    }

    private boolean selectTab(int itemId) {
        // Maps a menu id to its fragment; any id other than videos, inbox or me falls back to
        // meet.
        Fragment fragment = itemId == R.id.tab_action_videos ? videosFragment : itemId == R.id.tab_action_inbox ? inboxFragment : itemId == R.id.tab_action_me ? meFragment : meetFragment;
        if (fragment != currentFragment) {
            // Reselecting the current tab skips the transaction; commitAllowingStateLoss lets a
            // switch go through even after the state was saved.
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commitAllowingStateLoss();
            currentFragment = fragment;
        }
        return true;
    }

    private void loadNewsFromLastLogin(User user) {
        // The emitted value is cast to NewsFromLastLogin, and a failure only prints the stack
        // trace.
        AppRepository.getInstance().loadWithMap(user.getId(), new Base(getApplicationContext()).getParams())
                .subscribe(news -> onNewsLoaded((NewsFromLastLogin) news), error -> ((Throwable) error).printStackTrace());
    }

    /**
     * Stores a notification with the like count and, once the insert emits its row id on the main
     * thread, shows it in-app; that id marks it read when the user acts on it.
     */
    private void onNewsLoaded(NewsFromLastLogin news) {
        Notification notification = new Notification();
        notification.setMessage(getString(R.string.tw_notifications_message_people_liked, String.valueOf(news.getCount())));
        notification.setTime(System.currentTimeMillis());
        notification.setData(new Notification.WhoLikedMeInfo(news.getCount()));
        RoomDataBaseHelper.insertNotification(notification).compose(SchedulerUtils.ioToMain()).subscribe(id -> NotificationFragment.showWithImage(notification.getMessage(), R.drawable.ic_heart_filled, new NotificationFragment.NotificationListener() {
            @Override
            public void onAction() {
                // A count of zero skips the toast but still opens the meet search and marks the
                // notification read.
                if (news.getCount() > 0) {
                    showWhoLikedMeNotification(news);
                }
                // Calls into the meet fragment only when it is attached and resumed.
                if (meetFragment != null && meetFragment.isAdded() && meetFragment.isResumed()) {
                    meetFragment.openSearch("in_app_notification");
                }
                RoomDataBaseHelper.markNotificationAsRead(id);
            }

            @Override
            public void onTimeout() {
                if (news.getCount() > 0) {
                    showWhoLikedMeNotification(news);
                }
            }
        }), Throwable::printStackTrace);
    }

    public void showWhoLikedMeNotification(NewsFromLastLogin news) {
        Toast.makeText(this, getString(R.string.tw_notifications_message_people_liked, String.valueOf(news.getCount())), Toast.LENGTH_LONG).show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewFanNotificationEvent event) {
        // Notices that arrive while the activity is not resumed, or that have an empty message,
        // are dropped, not queued.
        if (!resumed || TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        Long notificationId = event.getNotificationId();
        NotificationFragment.showWithImage(event.getMessage(), R.drawable.ic_heart_filled, new NotificationFragment.NotificationListener() {
            @Override
            public void onAction() {
                showInterstitialThen(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onCloseHook() {
                        startActivity(MyFansActivity.createIntent(getCurrentActivity(), "in_app_notification"));
                        // The notification is marked read only after the fans screen starts from
                        // the interstitial close hook.
                        RoomDataBaseHelper.markNotificationAsRead(notificationId);
                    }
                });
            }

            @Override
            public void onTimeout() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCreditsUpdatedEvent event) {
        User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            updateCredits(user.getCredits());
        }
    }

    public BottomNavigationView getBottomNavigation() {
        // Returns null until initContent has set the binding.
        return binding == null ? null : binding.viewContentBinding.bottomNavigation;
    }

    public InboxFragment getFragmentNavigator() {
        return inboxFragment;
    }

    public boolean isInboxVisible() {
        // True only while the activity is resumed and the inbox tab is the fragment shown.
        return resumed && currentFragment == inboxFragment;
    }

    public void updateInboxBadge() {
        // The LiveData value is read as Object and counts only when it is a Long above zero; for
        // example, 3 shows a badge of 3, while 0, null or a non-Long removes the badge.
        Object count = TwineSessionManager.getInstance().getUnreadCountLiveData().getValue();
        if (count instanceof Long && (Long) count > 0) {
            getBottomNavigation().getOrCreateBadge(R.id.tab_action_inbox).setNumber(((Long) count).intValue());
        } else {
            getBottomNavigation().removeBadge(R.id.tab_action_inbox);
        }
    }

    public void updateCredits(int credits) {
        // Writes the number into the header text; it needs the binding, so it must run after
        // initContent.
        binding.headerText.setText(String.valueOf(credits));
    }

    public void showLoadingDialog(boolean cancelable) {
        showProgressDialog(cancelable);
    }

    public void hideLoadingDialog() {
        hideProgressDialog();
    }
}
