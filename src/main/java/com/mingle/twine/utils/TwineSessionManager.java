package com.mingle.twine.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.room.GlobalDataBaseHelper;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.eventbus.net.InboxBaseEvent;
import com.mingle.inbox.model.eventbus.net.InboxCreateUserEvent;
import com.mingle.inbox.model.response.CreateUserResponse;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.CreditRule;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.PhotoSetting;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.TwineSession;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.VerifyPhotoSize;
import com.mingle.twine.models.eventbus.ConsumeAfterPurchaseEvent;
import com.mingle.twine.models.eventbus.DiscountRandomRewardUpdateEvent;
import com.mingle.twine.models.eventbus.MyFanStatusChangedEvent;
import com.mingle.twine.models.eventbus.MyFansUpdatedEvent;
import com.mingle.twine.models.eventbus.PeopleILikedStatusChangedEvent;
import com.mingle.twine.models.eventbus.ResetAfterAddMediaEvent;
import com.mingle.twine.models.eventbus.ViewedMeStatusChangedEvent;
import com.mingle.twine.models.eventbus.WhoOnlineStatusChangedEvent;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.models.response.GetInboxUserIdResponse;
import com.mingle.twine.models.response.amazons3.S3PhotoResponse;
import com.mingle.twine.models.response.amazons3.S3VideoResponse;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/** @noinspection Convert2MethodRef*/
public class TwineSessionManager {

    private static class Lazy {
        private static final TwineSessionManager INSTANCE = new TwineSessionManager();
    }

    /**
     * Who Onlines
     */
    private List whoOnlineUsers = new ArrayList();
    /**
     * ViewedMe
     */
    private ArrayList viewedMeUsers = new ArrayList();
    /**
     * Fans
     */
    private ArrayList fans = new ArrayList();
    /**
     * People I Liked
     */
    private ArrayList peopleILiked = new ArrayList();// List contains recently user that current user liked

    /**
     * List of user that current user ignore
     */
    private final List ignoredUsers = new ArrayList();

    /**
     * Flag mark if session is active
     */
    private boolean sessionActive = true;

    /**
     * Session
     */
    private final TwineSession session = new TwineSession(false, false, false, false);
    /**
     * Unread notification count
     */
    private final AtomicLong unreadCount = new AtomicLong();


    /**
     * Billing manager
     */
    private BillingManager billingManager;

    private OnBoarding onBoarding;

    private boolean initialized;

    /**
     * Holds device id
     */
    private String deviceId = "";

    /**
     * Random reward status
     */
    private RandomRewardStatus randomRewardStatus;


    private final MutableLiveData usersLiveData = new MutableLiveData<>();

    private final MutableLiveData unreadCountLiveData = new MutableLiveData<>();
    /**
     * A reference to the main thread handler
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Featured user
     */
    private final List featuredUsers = new ArrayList();


    /**
     * Instance
     *
     * @return {@link TwineSessionManager}
     */
    public static TwineSessionManager getInstance() {
        return Lazy.INSTANCE;
    }

    /**
     * Shows the nudity warning if any photo was flagged, uploads the others
     *
     * @param activity  AppCompatActivity
     * @param photoList List
     */
    private static void processPhotoWrappers(final AppCompatActivity activity, final List photoList) {
        boolean hasNudity = false;
        for (Iterator iter = photoList.iterator(); iter.hasNext(); ) {
            MLImageWrapper wrapper = (MLImageWrapper) iter.next();
            if (wrapper.isNudge()) {
                hasNudity = true;
            } else {
                activity.runOnUiThread(() -> uploadPhoto(activity, wrapper));
            }
        }
        if (hasNudity) {
            TwineDialogHelper.showMessageDialog(activity, activity.getString(R.string.tw_warning), activity.getString(R.string.tw_warning_photo_nudity), null);
        }
    }

    /**
     * @param activity AppCompatActivity
     * @param photo    MLImageWrapper
     */
    private static void uploadPhoto(final AppCompatActivity activity, final MLImageWrapper photo) {
        final Context context = activity.getApplicationContext();
        final AtomicReference<String> imagePath = new AtomicReference<>();
        Observable.fromCallable(() -> buildPhotoUpload(photo, context, imagePath))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(m -> uploadPhotoMedia(m))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(res -> addUploadedPhoto(imagePath, res), throwable -> showUploadError(activity, throwable));

    }

    private static void stopActivityLoading(final Activity activity) {
        ((BaseTwineActivity) activity).dismissProgressDialog();
    }

    /**
     * This method will scan video frames
     * and call upload methods
     * if detected video not contains nudity
     *
     * @param activity AppCompatActivity
     * @param filePath String filePath
     * @throws IOException Exception if process failed
     */
    private static void scanVideoFrames(final Activity activity, final String filePath,
                                        final Context context, String videoExt) throws IOException {
        if (activity instanceof BaseTwineActivity) {
            activity.runOnUiThread(() -> stopActivityLoading(activity));
        }
        MlKitDetector.INSTANCE.checkVideo(filePath, 0.85f, (video, videoConf, isGrantedThumb) -> onVideoNudityChecked(context, activity, filePath, videoExt, video, videoConf, isGrantedThumb));
    }

    /**
     * Add uploaded video to local list
     *
     * @param filePath    String
     * @param videoIdPair S3VideoResponse
     */
    private static void addUploadedVideo(final String filePath, final S3VideoResponse videoIdPair) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && videoIdPair != null && videoIdPair.getVideo() != null) {
            UserVideo video = videoIdPair.getVideo();
            ArrayList videoList = user.getVideos();
            if (videoList == null) {
                videoList = new ArrayList<>();
                user.setVideos(videoList);
            }
            video.setVideoStatus("unapproved");
            video.setLocalPath(filePath);
            videoList.add(video);
            TwineApplication.getInstance().uploadVideo(video, filePath, videoIdPair.getPreSignedPost()); // Sync after user update locally
            EventBus.getDefault().post(new ResetAfterAddMediaEvent());
        }
    }

    /**
     * @param activity  Activity
     * @param throwable Throwable
     */
    private static void showVideoUploadError(final Activity activity, final Throwable throwable) {
        TwineUtils.handleHttpError(activity, throwable);
    }

    /**
     * Scan text pair from whether it has nudity or not, uploading the clean photos
     *
     * @param activity    extend from AppCompatActivity
     * @param nicknameOne String
     * @param nicknameTwo String
     */
    public void scanTextPair(final AppCompatActivity activity, final String nicknameOne,
                             final String nicknameTwo) {
        MlKitDetector.INSTANCE.detectPhotos(activity, Collections.singletonList(new Pair<>(nicknameOne, nicknameTwo)), 0.85f)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(photoList -> processPhotoWrappers(activity, photoList));
    }

    /**
     * Scan video
     *
     * @param activity AppCompatActivity
     * @param ext      String
     * @param filePath String
     */
    public void scanVideo(final Activity activity, String ext, final String filePath) {
        Context context = activity.getApplicationContext();
        Completable.fromAction(() -> scanVideoFrames(activity, filePath, context, ext))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> onVideoScanSucceeded(activity), throwable -> onVideoScanFailed(activity, throwable));
    }

    /**
     * Mark reward claimed
     */
    public void markRewardClaimed() {
        if (randomRewardStatus != null && !randomRewardStatus.getDeleted()) {
            randomRewardStatus.setDeleted(true);
            UserSharedPrefs.getInstance().setRandomRewardStatus(TwineApplication.getInstance(),
                    new Gson().toJson(randomRewardStatus));
            EventBus.getDefault().post(new DiscountRandomRewardUpdateEvent());
        }
    }

    /**
     * Mark reward displayed
     */
    public void markRewardShown() {
        if (randomRewardStatus != null && !randomRewardStatus.getRead()) {
            randomRewardStatus.setRead(true);
            UserSharedPrefs.getInstance().setRandomRewardStatus(TwineApplication.getInstance(),
                    new Gson().toJson(randomRewardStatus));
            EventBus.getDefault().post(new DiscountRandomRewardUpdateEvent());
        }
    }

    /**
     * clearRoomDatabase
     */
    public void clearRoomDatabase() {
        RoomDataBaseHelper.clearAll();
    }

    /**
     * initBilling
     *
     * @param app       Application
     * @param listener  {@link BillingManager.BillingUpdatesListener}
     */
    public void initBilling(Application app, BillingManager.BillingUpdatesListener listener) {
        billingManager = new BillingManager(app, listener);
    }

    /**
     * stopBilling
     */
    public void stopBilling() {
        if (billingManager != null && billingManager.isReady()) {
            billingManager.destroy();
        }
    }

    /**
     * releaseBilling
     */
    public void releaseBilling() {
        if (billingManager != null) {
            billingManager.setListener(null);
            billingManager = null;
        }
    }

    /**
     * consumePurchase
     *
     * @param event {@link ConsumeAfterPurchaseEvent}
     */
    public void consumePurchase(ConsumeAfterPurchaseEvent event) {
        if (billingManager != null && billingManager.isReady()) {
            if (event != null && event.token != null) {
                if (event.isConsumable) {
                    billingManager.consume(event.token);
                } else {
                    billingManager.acknowledge(event.token);
                }
            }
        }
    }

    /**
     * markUsersRead
     */
    public void markUsersRead() {
        if (!CollectionUtils.isEmpty(viewedMeUsers)) {
            for (FeedUser vUser : (ArrayList<FeedUser>) viewedMeUsers) {
                vUser.setViewed(true);
                vUser.setRead(true);
            }
        }
        if (!CollectionUtils.isEmpty(fans)) {
            for (FeedUser fan : (ArrayList<FeedUser>) fans) {
                fan.setViewed(true);
                fan.setRead(true);
            }
        }
    }

    /**
     * refreshUnreadCount
     *
     * @param context Context
     */
    public void refreshUnreadCount(final Context context) {
        if (!isSaleEventActive() && canSeeWhoViewedMe()) {
            Single.fromCallable(() -> loadUnreadCountFromRoom(context))
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                    .subscribe(aLong -> postUnreadCount(aLong), Log::errorStackTrace);
        } else {
            Single.fromCallable(() -> RoomDataBaseHelper.getAllNotifications())
                .flatMap(notifications -> countNotificationsAsync(context, notifications))
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                    .subscribe(aLong -> setUnreadCount(aLong), Log::errorStackTrace);

        }
        unreadCountLiveData.postValue(UserSharedPrefs.getInstance().getNotificationCount(context));
    }

    /**
     * loadRandomRewardStatus
     *
     * @param context Context
     */
    public void loadRandomRewardStatus(Context context) {
        String savedRandomRewardJson = UserSharedPrefs.getInstance().getRandomRewardStatus(context);
        if (TextUtils.isEmpty(savedRandomRewardJson)) {
            User user = UserDataManager.INSTANCE.getCurrentUser();
            DiscountReward discountReward = null;
            if (user != null) {
                discountReward = user.findRandomReward();
            }
            if (discountReward != null) {
                randomRewardStatus = new RandomRewardStatus(discountReward, false, false);
                UserSharedPrefs.getInstance().setRandomRewardStatus(context, new Gson().toJson(randomRewardStatus));
            }
        } else {
            randomRewardStatus = new Gson().fromJson(savedRandomRewardJson, RandomRewardStatus.class);
        }
    }

    /**
     * markUsersOnline
     *
     * @param userIds List of {@link Integer}
     */
    public void markUsersOnlineAsync(final List userIds) {
        Completable.fromAction(() -> markUsersOnline(userIds))
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * Applies the user's status change to the cached lists in background
     *
     * @param user FeedUser
     */
    public void updateUserStatusAsync(final FeedUser user) {
        Completable.fromAction(() -> applyUserUpdateToLists(user))
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * isSessionActive
     *
     * @return boolean
     */
    public boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * setIgnoredUsers
     *
     * @param ignoreList List of {@link Integer}
     */
    private void setIgnoredUsers(final List ignoreList) {
        if (ignoreList != null) {
            ignoredUsers.clear();
            ignoredUsers.addAll(ignoreList);
        }
    }

    /**
     * getIgnoredUsers
     *
     * @return List
     */
    public List getIgnoredUsers() {
        return ignoredUsers;
    }

    /**
     * removeViewedMe
     *
     * @param viewerId int
     * @return boolean
     */
    public boolean removeViewedMe(final int viewerId) {
        if (!CollectionUtils.isEmpty(viewedMeUsers)) {
            for (Iterator iterator = viewedMeUsers.iterator(); iterator.hasNext(); ) {
                FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == viewerId) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * removeWhoOnlineUser
     *
     * @param userId int
     * @return boolean
     */
    public boolean removeWhoOnlineUser(final int userId) {
        if (!CollectionUtils.isEmpty(whoOnlineUsers)) {
            for (Iterator iterator = whoOnlineUsers.iterator(); iterator.hasNext(); ) {
                FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == userId) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * removePeopleILiked
     *
     * @param userId int
     */
    public boolean removePeopleILiked(final int userId) {
        if (!CollectionUtils.isEmpty(peopleILiked)) {
            for (Iterator iterator = peopleILiked.iterator(); iterator.hasNext(); ) {
                FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == userId) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return {@link ArrayList}
     */
    public ArrayList getPeopleILiked() {
        return peopleILiked;
    }

    /**
     * setPeopleILiked
     *
     * @param peopleILiked ArrayList
     */
    public void setPeopleILiked(final ArrayList peopleILiked) {
        this.peopleILiked = peopleILiked;
    }

    /**
     * addPeopleILiked
     *
     * @param peopleILiked ArrayList
     */
    public void addPeopleILiked(final ArrayList peopleILiked) {
        for (FeedUser user : (ArrayList<FeedUser>) peopleILiked) {
            if (!this.peopleILiked.contains(user)) {
                this.peopleILiked.add(user);
            }
        }
    }

    /**
     * clearPeopleILiked
     */
    public void clearPeopleILiked() {
        if (peopleILiked != null) {
            peopleILiked.clear();
        }
    }

    /**
     * addWhoOnlineUsers
     *
     * @param whoOnlineUsers List
     */
    public void addWhoOnlineUsers(List whoOnlineUsers) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            for (Iterator iter = whoOnlineUsers.iterator(); iter.hasNext(); ) {
                FeedUser feedUser = (FeedUser) iter.next();
                if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
                    iter.remove();
                }
            }
            this.whoOnlineUsers.addAll(whoOnlineUsers);
        }
    }

    /**
     * setWhoOnlineUsers
     *
     * @param whoOnlineUsers List
     */
    public void setWhoOnlineUsers(List whoOnlineUsers) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            for (Iterator iter = whoOnlineUsers.iterator(); iter.hasNext(); ) {
                FeedUser feedUser = (FeedUser) iter.next();
                if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
                    iter.remove();
                }
            }
        }
        this.whoOnlineUsers = whoOnlineUsers;
    }

    /**
     * getWhoOnlineUsers
     *
     * @return List
     */
    public List getWhoOnlineUsers() {
        return whoOnlineUsers;
    }

    /**
     * cancelPendingTasks
     *
     * Cancels any pending tasks that have been queued
     */
    public void cancelPendingTasks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * canSeeWhoViewedMe
     *
     * @return boolean
     */
    public boolean canSeeWhoViewedMe() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null && user.isPowerAccountActive();
    }

    /**
     * @param user FeedUser
     */
    public void touchUser(final FeedUser user) {
        if (user != null) {
            if (user.isCached()) {
                Single.fromCallable(() -> findStoredUser(user))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                        .subscribe(roomUser -> mergeRoomUser(user, roomUser));
            } else {
                user.setCacheTime(System.currentTimeMillis());
                RoomDataBaseHelper.insertFeedUserAsync(user);
            }
        }
    }

    /**
     * @param user FeedUser
     * @param localUser FeedUser
     */
    private void mergeRoomUser(final FeedUser user, final FeedUser localUser) {copyUserFieldsAndSave(localUser, user);}

    /**
     * @param user FeedUser
     * @return FeedUser
     */
    private static FeedUser findStoredUser(final FeedUser user) {
        return RoomDataBaseHelper.getFeedUser(String.valueOf(user.getId()));
    }

    /**
     * saveUserRecord
     *
     * Saves the user, merging with the stored copy if requested
     */
    public void saveUserRecord(final FeedUser user, final boolean withTouch) {
        if (user != null) {
            if (withTouch) {
                touchUser(user);
            } else {
                RoomDataBaseHelper.insertFeedUserAsync(user);
            }
        }
    }

    /**
     * refreshStoredUser
     *
     * Replace the stored user by new updated value
     */
    public void refreshStoredUser(final FeedUser user) {
        if (user != null) {
            if (user.isCached()) {
                Single.fromCallable(() -> findRoomUser(user))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                        .subscribe(roomUser -> mergeRoomUserForReplace(user, roomUser));
            } else {
                user.setCacheTime(System.currentTimeMillis());
                RoomDataBaseHelper.insertFeedUser(user);
            }
        }
    }

    /**
     * @param user FeedUser
     * @return FeedUser
     */
    private static FeedUser findRoomUser(final FeedUser user) {
        return RoomDataBaseHelper.getFeedUser(String.valueOf(user.getId()));
    }

    /**
     * @param user FeedUser
     * @param localUser FeedUser
     */
    private void mergeRoomUserForReplace(final FeedUser user, final FeedUser localUser) {copyUserFieldsAndSave(localUser, user);}

    /**
     * @param original FeedUser
     * @param updated FeedUser
     */
    private void copyUserFieldsAndSave(final FeedUser original, final FeedUser updated) {
        if (original != null && updated != null) {
            original.setLastActive(updated.getLastActive());
            original.setOnline(updated.isOnline());
            original.setLiked(updated.isLiked());
            original.setVerified(updated.isVerified());
            original.setMatched(updated.isMatched());
            original.setLastSeen(updated.getLastSeen());
            original.setCacheTime(System.currentTimeMillis());
            RoomDataBaseHelper.insertFeedUserAsync(original);
        }
    }

    /**
     * copyUserFieldsAndReplace
     *
     * Merge the newer version of the cached user to
     * keep freshest info
     *
     * @param original FeedUser
     * @param updated FeedUser
     */
    public void copyUserFieldsAndReplace(final FeedUser original, final FeedUser updated) {
        if (original != null && updated != null) {
            original.setLastActive(updated.getLastActive());
            original.setOnline(updated.isOnline());
            original.setLiked(updated.isLiked());
            original.setVerified(updated.isVerified());
            original.setMatched(updated.isMatched());
            original.setLastSeen(updated.getLastSeen());
            original.setCacheTime(System.currentTimeMillis());
            RoomDataBaseHelper.insertFeedUser(original);
        }
    }

    /**
     * @param user FeedUser
     */
    private void applyUserUpdateToLists(final FeedUser user) {
        boolean whoViewedMeListChanged = false;
        if (!CollectionUtils.isEmpty(viewedMeUsers)) {
            for (FeedUser viewedUser : (ArrayList<FeedUser>) viewedMeUsers) {
                if (viewedUser.getId() == user.getId()) {
                    viewedUser.setOnline(user.isOnline());
                    viewedUser.setLastActive(user.getLastActive());
                    whoViewedMeListChanged = true;
                    break;
                }
            }
            if (whoViewedMeListChanged) {
                EventBus.getDefault().post(new ViewedMeStatusChangedEvent(user));
            }
        }

        boolean fanListChanged = false;
        if (!CollectionUtils.isEmpty(fans)) {
            for (FeedUser likedUser : (ArrayList<FeedUser>) fans) {
                if (likedUser.getId() == user.getId()) {
                    likedUser.setOnline(user.isOnline());
                    likedUser.setLastActive(user.getLastActive());
                    fanListChanged = true;
                    break;
                }
            }
            if (fanListChanged) {
                EventBus.getDefault().post(new MyFanStatusChangedEvent(user));
            }
        }

        boolean whoOnlineListChanged = false;
        if (!CollectionUtils.isEmpty(whoOnlineUsers)) {
            for (FeedUser onlineUser : (List<FeedUser>) whoOnlineUsers) {
                if (onlineUser.getId() == user.getId()) {
                    onlineUser.setOnline(user.isOnline());
                    onlineUser.setLastActive(user.getLastActive());
                    whoOnlineListChanged = true;
                    break;
                }
            }
            if (whoOnlineListChanged) {
                EventBus.getDefault().post(new WhoOnlineStatusChangedEvent(user));
            }
        }

        boolean peopleILikedListChanged = false;
        if (!CollectionUtils.isEmpty(peopleILiked)) {
            for (FeedUser likedUser : (ArrayList<FeedUser>) peopleILiked) {
                if (likedUser.getId() == user.getId()) {
                    likedUser.setOnline(user.isOnline());
                    likedUser.setLastActive(user.getLastActive());
                    peopleILikedListChanged = true;
                    break;
                }
            }
            if (peopleILikedListChanged) {
                EventBus.getDefault().post(new PeopleILikedStatusChangedEvent(user));
            }
        }
        boolean changeFeatured = false;
        if (!CollectionUtils.isEmpty(featuredUsers)) {
            for (FeedUser featuredUser : (List<FeedUser>) featuredUsers) {
                if (featuredUser.getId() == user.getId()) {
                    featuredUser.setOnline(user.isOnline());
                    featuredUser.setLastActive(user.getLastActive());
                    changeFeatured = true;
                    break;
                }
            }
            if (changeFeatured) {
                usersLiveData.setValue(Collections.unmodifiableList(featuredUsers));
            }
        }
    }

    /**
     * @param userIds List
     */
    private void markUsersOnline(final List userIds) {
        for (final Integer userOnlineId : (List<Integer>) userIds) {
            if (!CollectionUtils.isEmpty(viewedMeUsers)) {
                for (FeedUser viewedUser : (ArrayList<FeedUser>) viewedMeUsers) {
                    if (viewedUser.getId() == userOnlineId) {
                        viewedUser.setOnline(true);
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(fans)) {
                for (FeedUser likedUser : (ArrayList<FeedUser>) fans) {
                    if (likedUser.getId() == userOnlineId) {
                        likedUser.setOnline(true);
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(whoOnlineUsers)) {
                for (FeedUser onlineUser : (List<FeedUser>) whoOnlineUsers) {
                    if (onlineUser.getId() == userOnlineId) {
                        onlineUser.setOnline(true);
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(peopleILiked)) {
                for (FeedUser likedUser : (ArrayList<FeedUser>) peopleILiked) {
                    if (likedUser.getId() == userOnlineId) {
                        likedUser.setOnline(true);
                        break;
                    }
                }
            }
            boolean changeFeatured = false;
            if (!CollectionUtils.isEmpty(featuredUsers)) {
                for (FeedUser featuredUser : (List<FeedUser>) featuredUsers) {
                    if (featuredUser.getId() == userOnlineId) {
                        featuredUser.setOnline(true);
                        changeFeatured = true;
                        break;
                    }
                }
                if (changeFeatured) {
                    usersLiveData.setValue(Collections.unmodifiableList(featuredUsers));
                }
            }
        }
    }

    /**
     * setSessionActive
     *
     * @param isSessionActive boolean
     */
    public void setSessionActive(boolean isSessionActive) {this.sessionActive = isSessionActive;}

    /**
     * setSessionFlagOne
     */
    public void setSessionFlagOne() {
        session.setFirstPromptShown(true);
    }

    /**
     * isSessionFlagOne
     *
     * @return boolean
     */
    public boolean isSessionFlagOne() {
        return session.isFirstPromptShown();
    }

    /**
     * setSessionFlagTwo
     */
    public void setSessionFlagTwo() {
        session.setSecondPromptShown(true);
    }

    /**
     * isSessionFlagTwo
     *
     * @return boolean
     */
    public boolean isSessionFlagTwo() {
        return session.isSecondPromptShown();
    }

    /**
     * setSessionFlagThree
     */
    public void setSessionFlagThree() {
        session.setThirdPromptShown(true);
    }

    /**
     * isSessionFlagThree
     *
     * @return boolean
     */
    public boolean isSessionFlagThree() {
        return session.isThirdPromptShown();
    }

    /**
     * getSession
     *
     * @return {@link TwineSession}
     */
    public TwineSession getSession() {
        return session;
    }

    /**
     * incrementUnreadCount
     */
    public void incrementUnreadCount(final Context context) {
        final long count = unreadCount.incrementAndGet();
        unreadCountLiveData.postValue(count);
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
    }

    /**
     * decrementUnreadCount
     */
    public void decrementUnreadCount(final Context context) {
        final long count = unreadCount.decrementAndGet();
        unreadCountLiveData.postValue(count);
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
    }

    /**
     * resetUnreadCount
     */
    public void resetUnreadCount(final Context context) {
        unreadCount.set(0);
        unreadCountLiveData.setValue(0L);
        UserSharedPrefs.getInstance().setNotificationCount(context, 0L);
    }

    /**
     * postUnreadCount
     *
     * @param count long
     */
    private void postUnreadCount(final long count) {
        unreadCount.getAndSet(count);
        unreadCountLiveData.postValue(count);
    }

    /** Loads the unread count from the database and stores it in the preferences */
    private static Long loadUnreadCountFromRoom(final Context context) {
        long count = RoomDataBaseHelper.getUnreadCount();
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
        return count;
    }

    private void setUnreadCount(final long count) {
        unreadCount.getAndSet(count);
        unreadCountLiveData.postValue(count);
    }

    /**
     * onBoarding
     *
     * @return {@link OnBoarding}
     */
    public OnBoarding getOnBoarding() {
        return onBoarding;
    }

    /**
     * setOnBoarding
     *
     * @param onBoarding {@link OnBoarding}
     */
    public void setOnBoarding(OnBoarding onBoarding) {
        this.onBoarding = onBoarding;
    }

    /**
     * isInitialized
     *
     * @return boolean
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * setInitialized
     *
     * @param initialized boolean
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * getBillingManager
     *
     * @return {@link BillingManager}
     */
    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * setViewedMeUsers
     *
     * @param viewedMeUsers ArrayList
     */
    public void setViewedMeUsers(ArrayList viewedMeUsers) {
        this.viewedMeUsers = viewedMeUsers;
    }

    /**
     * addViewedMe
     *
     * @param users ArrayList
     */
    public void addViewedMe(ArrayList users) {
        if (users != null) {
            viewedMeUsers.addAll(users);
        }
    }

    /**
     * getViewedMeUsers
     *
     * @return ArrayList
     */
    public ArrayList getViewedMeUsers() {
        return viewedMeUsers;
    }

    /**
     * clearViewedMe
     */
    public void clearViewedMe() {
        if (viewedMeUsers == null) {
            viewedMeUsers = new ArrayList();
        }
        viewedMeUsers.clear();
    }

    /**
     * setFans
     *
     * @param fans ArrayList
     */
    public void setFans(ArrayList fans) {
        this.fans = fans;
        EventBus.getDefault().post(new MyFansUpdatedEvent());
    }

    /**
     * addFans
     *
     * @param fans ArrayList
     */
    public void addFans(ArrayList fans) {
        this.fans.addAll(fans);
        EventBus.getDefault().post(new MyFansUpdatedEvent());
    }

    /**
     * getFans
     *
     * @return ArrayList
     */
    public ArrayList getFans() {
        return fans;
    }

    /**
     * removeFan
     *
     * @param fanId int
     * @return boolean
     */
    public boolean removeFan(final int fanId) {
        if (!CollectionUtils.isEmpty(fans)) {
            for (Iterator iterator = fans.iterator(); iterator.hasNext(); ) {
                FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == fanId) {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param relationUserId int
     */
    public void removeFeaturedUser(final int relationUserId) {
        boolean changed = false;
        if (!CollectionUtils.isEmpty(featuredUsers)) {
            for (Iterator iterator = featuredUsers.iterator(); iterator.hasNext(); ) {
                FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == relationUserId) {
                    iterator.remove();
                    changed = true;
                    break;
                }
            }
            if(changed) {
                usersLiveData.setValue(Collections.unmodifiableList(featuredUsers));
            }
        }
    }

    /**
     * clearAllLists
     *
     * Clears all lists
     */
    public void clearAllLists() {
        if (viewedMeUsers != null) {
            viewedMeUsers.clear();
        }
        if (fans != null) {
            fans.clear();
        }
        ignoredUsers.clear();
        featuredUsers.clear();
        randomRewardStatus = null;
    }

    /**
     * isPremiumUser
     *
     * @return boolean
     */
    public boolean isPremiumUser() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null && user.isPowerAccountActive();
    }

    /**
     * isSubscriptionActive
     *
     * @return boolean
     */
    public boolean isSubscriptionActive() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null && user.isPowerAccountActive();
    }

    /**
     * loadDeviceId
     */
    public void loadDeviceId() {
        deviceId = UserSharedPrefs.getInstance().getDeviceId(TwineApplication.getInstance());
    }

    /**
     * getDeviceId
     *
     * @return String
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * getUsersLiveData
     *
     * @return LiveData <List<{@link FeedUser}>>
     */

    public LiveData getUsersLiveData() {
        return usersLiveData;
    }

    /**
     * getUnreadCountLiveData
     *
     * @return LiveData <Long>>
     */

    public LiveData getUnreadCountLiveData() {
        return unreadCountLiveData;
    }

    /**
     * hasEnoughCredits
     *
     * @return boolean
     */
    public boolean hasEnoughCredits() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null && user.getChannelSettings() != null && user.getChannelSettings().getCreditRules() != null
                && isEnoughBalance(user);
    }

    /**
     * getRequiredCredits
     *
     * @return int
     */
    public int getRequiredCredits() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getChannelSettings() != null && user.getChannelSettings().getCreditRules() != null) {
            CreditRule rule;
            if (user.isFemaleSeekingMale()) {
                rule = user.getChannelSettings().getCreditRules().getFemale();
            } else {
                rule = user.getChannelSettings().getCreditRules().getOthers();
            }
            if (rule != null && rule.getRewardAd() != null) {
                return rule.getRewardAd().getAmount();
            }
        }

        return 0;
    }

    /**
     * isEnoughBalance
     *
     * @param user {@link User}
     * @return boolean
     */
    private boolean isEnoughBalance(User user) {
        CreditRule rule;
        if (user.isFemaleSeekingMale()) {
            rule = user.getChannelSettings().getCreditRules().getFemale();
        } else {
            rule = user.getChannelSettings().getCreditRules().getOthers();
        }
        return rule != null && user.getCredits() >= rule.getLimit();
    }

    /**
     * isSaleEventActive
     *
     * @return boolean
     */
    public boolean isSaleEventActive() {
        final SaleEventCampaign campaign = getSaleEventCampaign();
        return campaign != null && campaign.isEndDateInFuture();
    }

    /**
     * getSaleEventCampaign
     *
     * @return {@link SaleEventCampaign}
     */
    public SaleEventCampaign getSaleEventCampaign() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            return user.getSaleEventCampaign();
        }
        return null;
    }

    /**
     * Check if prompt for key is snoozed.
     * Check for snooze time against current time.
     *
     * @param context Context
     * @param key     int
     * @return boolean
     */
    public boolean isPromptSnoozed(final Context context, final int key) {
        final long snoozedTime = AppSharedPrefs.getInstance().getPromptSnoozeUntil(context, key);
        return snoozedTime > Calendar.getInstance().getTimeInMillis();
    }

    /**
     * setNextPromptTime
     *
     * @param context Context
     * @param key     int
     */
    public void setNextPromptTime(final Context context, final int key) {
        AppSharedPrefs.getInstance().setPromptSnoozeUntil(context, key, getNextMidnightCalendar().getTimeInMillis());
    }

    /**
     * @return Calendar
     */
    private Calendar getNextMidnightCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        return calendar;
    }

    /**
     * @param context Context
     */
    public void saveLastPromptTimeInBackground(final Context context) {
        Completable.fromAction(() -> saveLastPromptTime(context))
                .compose(SchedulerUtils.applySchedulers())
                .subscribe();
    }

    /**
     * @param context Context
     */
    private static void saveLastPromptTime(final Context context) {
        AppSharedPrefs.getInstance().setLastPromptTime(context, System.currentTimeMillis());
    }

    /**
     * initAdvertisingId
     */
    public void initAdvertisingId() {
        Maybe.fromCallable(() -> fetchAdvertisingInfo())
                .compose(SchedulerUtils.applyMaybeSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(info -> saveAdvertisingInfo(info), Log::debugStackTrace);
    }

    /** GooglePlayServicesNotAvailableException will be catch and not affect the flow
     * @return Information of advertising id
     */
    private static AdvertisingIdClient.Info fetchAdvertisingInfo() throws GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException, IOException {
        return AdvertisingIdClient.getAdvertisingIdInfo(TwineApplication.getInstance());
    }

    /**
     * @param adInfo Information of advertising id
     */
    private static void saveAdvertisingInfo(final AdvertisingIdClient.Info adInfo) {
        // Get Advertising ID
        // Check if user has opted out of tracking
        UserSharedPrefs.getInstance().setAdvertisingId(TwineApplication.getInstance(), adInfo.getId());
        UserSharedPrefs.getInstance().setIsAdsTrackingEnabled(TwineApplication.getInstance(), !adInfo.isLimitAdTrackingEnabled());
    }

    /**
     * buildPhotoUpload
     *
     * @param mlImageWrapper {@link MLImageWrapper}
     * @param context Context
     * @param imageFilePath AtomicReference
     * @return {@link UploadMedia}
     */
    private static UploadMedia buildPhotoUpload(final MLImageWrapper mlImageWrapper,
                                                final Context context,
                                                final AtomicReference<String> imageFilePath) {
        final String selectedFilePath = (String) mlImageWrapper.getPhotoInfo().getSecond();
        String imagePath = TwineFileUtil.resizeImage(context, selectedFilePath,
                getInstance().getPhotoSetting().getMaxWidth(),
                getInstance().getPhotoSetting().getMaxHeight());
        imagePath = !TextUtils.isEmpty(imagePath) ? imagePath : selectedFilePath;
        imageFilePath.set(imagePath);
        File photoFile = new File(imageFilePath.get());
        UploadMedia uploadMedia = new UploadMedia(context);
        uploadMedia.setFileType((String) mlImageWrapper.getPhotoInfo().getFirst());
        uploadMedia.setChecksum(FileUtil.computeChecksum(photoFile));
        uploadMedia.setFileSize(photoFile.length());
        uploadMedia.setFaceDetected(!TwineUtils.isNullOrEmpty(mlImageWrapper.getFaces()));
        uploadMedia.setNumOfFaces(mlImageWrapper.getFaces().size());
        uploadMedia.setTextDetected(mlImageWrapper.getText() != null && !TextUtils.isEmpty(mlImageWrapper.getText().getText()));
        return uploadMedia;
    }

    /**
     * @param uploadMedia UploadMedia
     * @return ObservableSource
     */
    private static ObservableSource<S3PhotoResponse> uploadPhotoMedia(final UploadMedia uploadMedia) {
        return AppRepository.getInstance().uploadMedia(uploadMedia);
    }

    /**
     * @param photoPairAtomic AtomicReference
     */
    private static void addUploadedPhoto(final AtomicReference<String> photoPairAtomic,
                                         final S3PhotoResponse photoResponse) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && photoResponse.getPreSignedPost() != null && photoResponse.getPhoto() != null) {
            UserPhoto photo = photoResponse.getPhoto();
            ArrayList photoList = user.getPhotos();
            if (photoList == null) {
                photoList = new ArrayList();
                user.setPhotos(photoList);
            }
            photo.setPhotoStatus("unapproved");
            photo.setLocalPath(photoPairAtomic.get());
            photoList.add(photo);
            TwineApplication.getInstance().uploadPhoto(photo, photoPairAtomic.get(), photoResponse.getPreSignedPost());
            EventBus.getDefault().post(new ResetAfterAddMediaEvent());
        }
    }

    /**
     * @param throwable Throwable
     */
    private static void showUploadError(final AppCompatActivity activity, final Throwable throwable) {
        TwineUtils.handleHttpError(activity, throwable);
    }

    /**
     * buildVideoUpload
     *
     * @param selectedVideoPath - String local file path
     * @param context - context
     * @param videoExt - String video extension
     * @return {@link UploadMedia}
     */
    private static UploadMedia buildVideoUpload(final String selectedVideoPath, final Context context,
                                                String videoExt) {
        final File videoFile = new File(selectedVideoPath);

        UploadMedia uploadMedia = new UploadMedia(context);
        uploadMedia.setFileType(videoExt);
        uploadMedia.setChecksum(FileUtil.computeChecksum(videoFile));
        uploadMedia.setFileSize(videoFile.length());

        return uploadMedia;
    }

    /**
     * @param uploadMedia UploadMedia
     */
    private static ObservableSource<S3VideoResponse> uploadVideoMedia(final UploadMedia uploadMedia) {
        return AppRepository.getInstance().uploadMediaAsync(uploadMedia);
    }

    /**
     * @param activity Activity
     */
    private static void onVideoScanSucceeded(Activity activity) {
        if (activity instanceof BaseTwineActivity) {
            activity.runOnUiThread(((BaseTwineActivity) activity)::dismissProgressDialog);
        }
    }

    /** Dismisses the progress dialog and prints the scan error
     * @param activity Activity
     * @param throwable Throwable
     */
    private static void onVideoScanFailed(Activity activity, final Throwable throwable) {
        if (activity instanceof BaseTwineActivity) {
            activity.runOnUiThread(((BaseTwineActivity) activity)::dismissProgressDialog);
        }
        throwable.printStackTrace();
    }

    /**
     * Shows the nudity warning, or uploads the video if it is clean
     *
     * @param context Context
     * @param activity Activity instance of activity
     * @param filePath String Path of video
     * @param extension String Extension ot file
     * @return null
     */
    private static Unit onVideoNudityChecked(final Context context, final Activity activity, String filePath,
                                             String extension, boolean isVideo, Float heatFromPose,
                                             String heatKey) {
        if (isVideo) {
            TwineDialogHelper.showMessageDialog(activity, context.getString(R.string.tw_warning),
                    context.getString(R.string.tw_warning_video_nudity), null);
        } else {
            activity.runOnUiThread(() -> uploadVideo(filePath, context, extension, activity));
        }
        return null;
    }

    /**
     * createInboxUser to ensure the user of our server created from inbox server
     * @param startCount Int
     */
    public void createInboxUser(final int startCount) {
        if (startCount < 3) {
            final User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null && user.getInboxUserId() == 0) {
                ((Single<GetInboxUserIdResponse>) AppRepository.getInstance().getInboxUserId(user.getId()))
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                        .subscribe(response -> onInboxUserIdLoaded(startCount, response),
                                throwable -> onInboxUserIdFailed(startCount, throwable));
            } else if (user != null && user.getInboxUserId() != 0) {
                postInboxUserCreated(user.getInboxUserId());
            }
        } else {
            InboxBaseEvent event = new InboxCreateUserEvent();
            event.setStatus("failed");
            EventBus.getDefault().post(event);
        }
    }

    /**
     * @param startCount Int
     * @param userIdResponse GetInboxUserIdResponse
     */
    private void onInboxUserIdLoaded(final int startCount, final GetInboxUserIdResponse userIdResponse) {
        if (userIdResponse != null && userIdResponse.getInboxUserId() != 0) {
            postInboxUserCreated(userIdResponse.getInboxUserId());
        } else {
            scheduleRetryInbox(startCount);
        }
    }

    /**
     * @param startCount Int
     * @param throwable Throwable
     */
    private void onInboxUserIdFailed(final int startCount, final Throwable throwable) {
        scheduleRetryInbox(startCount);
    }

    /**
     * @param inboxUserId int
     */
    private void postInboxUserCreated(int inboxUserId) {
        InboxCreateUserEvent createUserEvent = new InboxCreateUserEvent();
        CreateUserResponse response = new CreateUserResponse();
        response.setInboxUserId(inboxUserId);
        createUserEvent.setResponse(response);
        createUserEvent.setStatus("success");
        EventBus.getDefault().post(createUserEvent);
    }

    /**
     * @param startCount int
     */
    private void scheduleRetryInbox(final int startCount) {
        mainHandler.postDelayed(() -> retryInboxUserCreate(startCount),
                500L);
    }

    /**
     * @param startCount int
     */
    private void retryInboxUserCreate(final int startCount) {
        createInboxUser(startCount + 1);
    }

    /**
     * Uploads the video and adds it to the current user
     *
     * @param filePath String
     * @param context Context
     * @param extension String
     * @param activity Activity
     */
    private static void uploadVideo(final String filePath, final Context context, final String extension, final Activity activity){
        Observable.fromCallable(() -> buildVideoUpload(filePath, context, extension))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(m -> uploadVideoMedia(m))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get()
                        .getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(res -> addUploadedVideo(filePath, res),
                        throwable -> showVideoUploadError(activity, throwable));
    }

    /**
     * Loads the cached action token settings and syncs them with the server
     *
     * @return Single of {@link ActionTokenSettingResponse}
     */
    public Single fetchActionTokenSettings() {
        return Single.fromCallable(() -> loadActionTokenSettings())
                .flatMap(v -> syncActionTokenSettings(v));
    }

    /**
     * @return Response action token settings when loaded from sqlite
     */
    private static ActionTokenSettingResponse loadActionTokenSettings() {
        ActionTokenSettingResponse cached = GlobalDataBaseHelper.getActionTokenSettings(TwineApplication.getInstance().getApplicationContext());
        return cached != null ? cached : new ActionTokenSettingResponse(new ArrayList(), "");
    }

    /**
     * @param response Response of action token settings when excuted the service getActionTokenSettings()
     * @return SingleSource<ActionTokenSettingResponse>
     */
    private static SingleSource<ActionTokenSettingResponse> syncActionTokenSettings(final ActionTokenSettingResponse response) {
        return ((Single<ActionTokenSettingResponse>) AppRepository.getInstance().loadActionToken(response))
                .map(newResponse -> saveActionTokenSettings(response, newResponse))
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * @param lastResponse action token settings from room
     * @param newResponse action token settings from service
     * @return ActionTokenSettingResponse newResponse
     */
    private static ActionTokenSettingResponse saveActionTokenSettings(
            final ActionTokenSettingResponse lastResponse,
            final ActionTokenSettingResponse newResponse) {
        if (TwineUtils.isNullOrEmpty(newResponse.getSettings())) {
            return lastResponse;
        }
        GlobalDataBaseHelper.saveActionTokenSettings(TwineApplication.getInstance().getApplicationContext(),
                newResponse, lastResponse);
        if (TwineApplication.getInstance().getInboxService() != null
                && TwineApplication.getInstance().getInboxService().getActionTokenInterceptor() != null) {
            TwineApplication.getInstance().getInboxService().getActionTokenInterceptor().refreshSettings();
        }
        if (TwineApplication.getInstance().getRetrofitHelper().getActionTokenInterceptor() != null) {
            TwineApplication.getInstance().getRetrofitHelper().getActionTokenInterceptor().refreshSettings();
        }
        return newResponse;
    }

    /**
     * Creates the forgot password link
     *
     * @return {@link Completable}
     */
    public Completable getForgotPasswordLink() {
        return Completable.create(emitter -> createForgotPasswordLink(emitter));
    }

    /**
     * createForgotPasswordLink
     *
     * @param emitter {@link CompletableEmitter}
     */
    private static void createForgotPasswordLink(final CompletableEmitter emitter) {
        TwineApplication application = TwineApplication.getInstance();
        BranchUniversalObject mBranchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("jsh/forgotpassword")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("channel_metadata", "com.example.datingapp"));
        mBranchUniversalObject.generateShortUrl(application, new LinkProperties()
                .setFeature("forgot_password")
                .addControlParameter("app_name", "datingapp")
                .setAlias("forgot_password"), (link, error) -> completeOnLinkCreated(emitter, link, error));
    }

    /**
     * onLinkCreated
     *
     * @param emitter  {@link CompletableEmitter}
     * @param link  String
     * @param error {@link BranchError}
     */
    private static void completeOnLinkCreated(final CompletableEmitter emitter, String link, BranchError error) {
        emitter.onComplete();
    }

    /**
     * shareInviteLink
     *
     * Share invite link for user
     *
     * @param user {@link User}
     */
    public void shareInviteLink(final User user) {
        final Context context = TwineApplication.getInstance();
        final String userId = user != null ? String.valueOf(user.getId()) : "0";
        BranchUniversalObject mBranchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("jsh/invitefriends")
                .setTitle(context.getString(R.string.tw_app_name))
                .setContentDescription(context.getString(R.string.tw_invite_your_friends_share_on_branch_io))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("channel_metadata", "com.example.datingapp"));
        mBranchUniversalObject.generateShortUrl(context,
                new LinkProperties()
                        .setChannel("facebook")
                        .setFeature("sharing")
                        .addControlParameter("inviteeID", userId),
                (link1, error) -> applyInviteLink(user, link1, error));
    }

    /**
     * @param user User
     * @param link String
     * @param error BranchError
     */
    private static void applyInviteLink(final User user, final String link, final BranchError error) {
        if (error == null && !TextUtils.isEmpty(link) && user != null) {
            user.setBranchioUrl(link);
        }
    }

    /**
     * shareUserInvite
     *
     * Share invite link for user
     *
     * @param user {@link User}
     */
    public void shareUserInvite(final User user) {
        final Context context = TwineApplication.getInstance();
        final String userId = user != null ? String.valueOf(user.getId()) : "0";
        BranchUniversalObject mBranchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("jsh/invitefriends")
                .setTitle(context.getString(R.string.tw_app_name))
                .setContentDescription(context.getString(R.string.tw_invite_your_friends_share_on_branch_io))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("channel_metadata", "com.example.datingapp"));
        mBranchUniversalObject.generateShortUrl(context,
                new LinkProperties()
                        .setChannel("facebook")
                        .setFeature("sharing")
                        .addControlParameter("inviteeID", userId)
                        .setAlias(userId),
                (link, error) -> applyInviteLinkOrShare(user, link, error));
    }

    /**
     * @param user User
     * @param link String
     * @param error BranchError
     */
    private void applyInviteLinkOrShare(final User user, final String link, final BranchError error) {
        if (error == null && !TextUtils.isEmpty(link) && user != null) {
            user.setBranchioUrl(link);
        } else {
            shareInviteLink(user);
        }
    }

    /**
     * Load fans into
     */
    public void loadFans() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            ((Single<FeedUserResponse>) AppRepository.getInstance().loadAfter(user.getId(), null))
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get()
                            .getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                    .subscribe(response -> updateFansFromResponse(response), Timber::d);
        }
    }

    /**
     * @param response FeedUserResponse
     */
    private void updateFansFromResponse(FeedUserResponse response) {
        if (!TwineUtils.isNullOrEmpty(response.getFeedUsers())) {
            fans = response.getFeedUsers();
            EventBus.getDefault().post(new MyFansUpdatedEvent());
        }
    }

    /**
     * loadIgnoredUsers
     *
     * Loads the ignored users if not loaded yet
     */
    public void loadIgnoredUsers() {
        if (TwineUtils.isNullOrEmpty(ignoredUsers)) {
            ((Single<List>) AppRepository.getInstance().loadSettings())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get()
                            .getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::setIgnoredUsers, Timber::d);

        }
    }

    /**
     * isDeviceOffline
     * @return boolean
     */
    public boolean isDeviceOffline() {
        return !ConnectivityUtil.getInstance().isConnected();
    }

    /**
     * @return PhotoSetting of the current user, or the default one
     */
    public PhotoSetting getPhotoSetting() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getPhotoSetting() != null) {
            return user.getPhotoSetting();
        }
        return new PhotoSetting(1280,
                1280,
                new VerifyPhotoSize(500,
                        500));
    }

    /**
     * @param listUsers LIst that contains users to be added in featured
     */
    private void setFeaturedUsers(ArrayList listUsers) {
        featuredUsers.clear();
        if (!TwineUtils.isNullOrEmpty(listUsers)) {
            featuredUsers.addAll(listUsers);
            usersLiveData.setValue(Collections.unmodifiableList(featuredUsers));
        } else {
            usersLiveData.setValue(Collections.emptyList());
        }
    }

    /**
     * Loads the featured users
     *
     * @param shouldNotify whether to post null on error
     */
    public void loadFeaturedUsers(boolean shouldNotify) {
        ((Single<ArrayList>) AppRepository.getInstance().loadFilterCountries())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get()
                        .getLifecycle(),Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> setFeaturedUsers(list), throwable -> notifyFeedError(shouldNotify, throwable));
    }

    /**
     * @param shouldNotify Boolean
     * @param throwable Throwable
     */
    private void notifyFeedError(final boolean shouldNotify, final Throwable throwable) {
        if (shouldNotify) {
            usersLiveData.setValue(null);
        }
    }

    /**
     * @return {@link RandomRewardStatus}
     */
    public RandomRewardStatus getRandomRewardStatus() {
        return randomRewardStatus;
    }

    private static SingleSource<Long> countNotificationsAsync(final Context context, List notifications) {
        return Single.fromCallable(() -> countUnseenNotifications(notifications, context));
    }


    /** Counts the notifications the user can see and stores the count */
    private static Long countUnseenNotifications(final List notifications, final Context context) {
        final List filteredNotifications = new ArrayList();
        for (Iterator iterator = notifications.iterator(); iterator.hasNext(); ) {
            Notification notification = (Notification) iterator.next();
            // Skip who_viewed_me if the user can't see who viewed them
            if (!TwineSessionManager.getInstance().canSeeWhoViewedMe() &&
                    "who_viewed_me".equalsIgnoreCase(notification.getData().getType())) {
                continue;
            }
            filteredNotifications.add(notification);
        }
        final long count = filteredNotifications.size();
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
        return count;
    }

    public void resetRandomReward() {
        if (randomRewardStatus != null && !randomRewardStatus.getDeleted()) {
            randomRewardStatus.setDeleted(true);
            UserSharedPrefs.getInstance().setRandomRewardStatus(TwineApplication.getInstance(),
                    new Gson().toJson(randomRewardStatus));
            EventBus.getDefault().post(new DiscountRandomRewardUpdateEvent());
        }
    }

    private boolean readyToUpdate = true;

    public boolean isFeedbackDisabled() {
        return !readyToUpdate;
    }

    public void setReadyToUpdate(boolean readyToUpdate) {
        this.readyToUpdate = readyToUpdate;
    }

    public void onUserBlocked(final int userId) {
        removeFan(userId);
        removeViewedMe(userId);
        removeWhoOnlineUser(userId);
        removePeopleILiked(userId);
        removeFeaturedUser(userId);
    }
}
