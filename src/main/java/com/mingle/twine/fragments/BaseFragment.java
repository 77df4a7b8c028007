/*
 * Base fragment that registers each instance on the default EventBus while its view exists and
 * hands view inflation to subclasses through createContentView. It also manages an Appodeal banner
 * placed in the layout under adViewInFragment. updateBannerState decides banner visibility from
 * the current user's power-account status, channel settings and hours since account creation. A
 * delayed main-thread task replays the last shown or hidden state on every resume. Helpers send
 * block/unblock confirmations and progress-dialog calls to the hosting BaseTwineActivity, and run
 * activity work only while the fragment is attached.
 */
package com.mingle.twine.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {

    /**
     * Looked up by findBannerView or lazily by the resume task; it stays null when the layout has
     * no banner view, and then showBanner and hideBanner do nothing.
     */
    protected BannerView adBannerView;
    /**
     * Posts onto the main looper so the banner check touches views on the UI thread; its queue is
     * cleared in onDestroyView.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last state written by showBanner or hideBanner; the resume task re-applies it rather than
     * recomputing it.
     */
    private boolean bannerShown;
    /**
     * Set at the start of updateBannerState and cleared by hideBanner.
     */
    private boolean adLoadRequested;
    /**
     * Runs 100 ms after each resume and skips when there is no view, ads are disabled or the
     * fragment is not visible. It then re-applies bannerShown, so a banner shown or hidden before
     * a pause comes back in the same state.
     */
    private final Runnable bannerCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (getView() == null || !isAdsEnabled() || !isVisible()) {
                    return;
                }

                if (adBannerView == null) {
                    adBannerView = getView().findViewById(R.id.adViewInFragment);
                }

                if (adBannerView != null) {
                    if (bannerShown) {
                        showBanner();
                    } else {
                        hideBanner();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * The clicked view argument is not used; the host must be a BaseTwineActivity for the cast to
     * succeed.
     */
    private static void unblockUser(FragmentActivity ctx, FeedUser feedUser, View v) {
        ((BaseTwineActivity) ctx).unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    private static void blockUser(FragmentActivity ctx, FeedUser feedUser, View v) {
        ((BaseTwineActivity) ctx).blockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The isRegistered check keeps a second register call from reaching EventBus, which
            // rejects duplicate registration, when onCreateView runs again for the same instance.
            if (!EventBus.getDefault().isRegistered(BaseFragment.this)) {
                EventBus.getDefault().register(BaseFragment.this);
            }

            return createContentView(inflater, container, savedInstanceState);
        } catch (OutOfMemoryError | InflateException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            TwineUtils.restartAppAndTrack();
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing callbacks with a null token clears every pending task, so the banner check
        // cannot run against a destroyed view.
        EventBus.getDefault().unregister(BaseFragment.this);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides the banner once the current user has an active power account; a missing user or an
     * expired account leaves it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && !user.isPowerAccountExpired()) {
            hideBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainHandler.postDelayed(bannerCheckTask, 100);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner view is looked up first because updateBannerState returns early while
        // adBannerView is null.
        if (isAdsEnabled()) {
            findBannerView();
            updateBannerState();
        }
    }

    /**
     * Subclasses inflate and return their root view here; onCreateView calls it after EventBus
     * registration.
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Empty hook that subclasses may override.
     */
    public void onNewIntent(Intent intent) {

    }

    private void toggleBlockUser(FeedUser feedUser, FragmentActivity ctx) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || feedUser == null) {
            return;
        }

        // Offers unblock when the user's blocked ids already contain the feed user's id, otherwise
        // block; either action runs only from the dialog's confirm callback.
        if (ArrayUtil.contains(user.getBlockedUserIds(), feedUser.getId())) {
            // Already blocked user, ask -> unblock
            TwineDialogHelper.showConfirmDialog(ctx, "", getString(R.string.tw_confirm_unblock_user), v -> unblockUser(ctx, feedUser, v), null);
        } else {
            // Ask user to block
            TwineDialogHelper.showConfirmDialog(ctx, "", getString(R.string.tw_confirm_block_user), v -> blockUser(ctx, feedUser, v), null);
        }
    }

    /**
     * An active power account hides the banner. With an expired one, the banner stays hidden when
     * channel settings disable banners or the creation time is empty; otherwise it shows only once
     * whole hours since creation reach getBannerAdsHoursAfterRegistration. A missing user or
     * missing channel settings leaves the banner untouched, and exceptions are only logged.
     */
    protected void updateBannerState() {
        try {
            adLoadRequested = true;
            User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user == null || user.getChannelSettings() == null) {
                return;
            }

            if (!user.isPowerAccountExpired()) {
                hideBanner();
            } else {
                if (!user.getChannelSettings().isAppodealBannersEnabled()) {
                    hideBanner();
                    return;
                }

                if (adBannerView == null || !adLoadRequested) {
                    return;
                }

                if (!user.getChannelSettings().isAppodealBannersEnabled() || TextUtils.isEmpty(user.getCreatedAt())) {
                    hideBanner();
                    return;
                }

                long now = Calendar.getInstance().getTime().getTime();
                long timeLastShowAds = 0L;
                if (TextUtils.isEmpty(user.getCreatedAt())) {
                    hideBanner();
                    return;
                }

                // If parsing returns null, timeLastShowAds stays 0, so elapsed hours are counted
                // from the epoch and the banner shows.
                Date lastShowAdsDate = DateTimeUtil.parseDate(user.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                if (lastShowAdsDate != null) {
                    timeLastShowAds = lastShowAdsDate.getTime();
                }

                long adsDelayHours = user.getChannelSettings().getBannerAdsHoursAfterRegistration();
                // Integer division truncates to whole hours. With a 24-hour delay, an account
                // created 23 h 59 min ago gives 23 and the banner is hidden; one created 24 h ago
                // gives 24 and it shows.
                if ((now - timeLastShowAds) / (1000 * 60 * 60) < adsDelayHours) {
                    hideBanner();
                } else {
                    showBanner();
                }
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * The callback runs only while the fragment is added to an activity; otherwise it is skipped
     * with no notice.
     */
    public void withActivity(ActivityContext callback) {
        if (isAdded() && getActivity() != null) {
            callback.onActivity(getActivity());
        }
    }

    public void hideBanner() {
        try {
            // Nothing happens unless a banner view exists and Appodeal's banner type is
            // initialized, so bannerShown keeps its old value in that case.
            if (adBannerView != null && Appodeal.isInitialized(Appodeal.BANNER)) {
                adBannerView.setVisibility(View.GONE);
                Appodeal.hide(requireActivity(), Appodeal.BANNER_VIEW);
                bannerShown = false;
                adLoadRequested = false;
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void notifyActivityRefresh() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).dismissProgressDialog();
        }
    }

    /**
     * Called from onViewCreated, when getView is already set; an earlier call leaves adBannerView
     * unchanged.
     */
    protected void findBannerView() {
        if (getView() == null) {
            return; // prevent early call
        }

        adBannerView = getView().findViewById(R.id.adViewInFragment);
    }

    /**
     * requireActivity throws when the fragment is detached, so this must only be called while
     * attached.
     */
    protected boolean isAdsEnabled() {
        return UserSharedPrefs.getInstance().isAdsEnabled(requireActivity().getApplicationContext());
    }

    /**
     * Does nothing if the fragment is detached, because it goes through withActivity.
     */
    public void toggleBlock(FeedUser feedUser) {
        withActivity(ctx -> toggleBlockUser(feedUser, ctx));
    }

    /**
     * Points Appodeal at this fragment's banner view id before showing it with the "banners"
     * placement.
     */
    public void showBanner() {
        try {
            if (adBannerView != null && Appodeal.isInitialized(Appodeal.BANNER)) {
                bannerShown = true;
                adBannerView.setVisibility(View.VISIBLE);
                Appodeal.setBannerViewId(adBannerView.getId());
                Appodeal.show(requireActivity(), Appodeal.BANNER_VIEW, "banners");
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * Opens the host's progress dialog only when the host is a BaseTwineActivity;
     * notifyActivityRefresh closes it.
     */
    public void setActivityLoading(boolean cancelable) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showProgressDialog(cancelable);
        }
    }

    /**
     * Receives the attached activity from withActivity.
     */
    public interface ActivityContext {

        void onActivity(FragmentActivity activity);
    }
}
