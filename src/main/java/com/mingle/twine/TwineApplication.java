/*
 * Acts as the process-wide application object: at startup it sets up networking, the inbox service
 * binding, push channels, the event bus and several libraries that initialise off the main thread,
 * then exposes shared state through a static singleton. The inbox service arrives asynchronously
 * through a static ServiceConnection. Once connected, it is logged in with the stored user's inbox
 * credentials and published through a LiveData. The class also acts as that service's callback,
 * fetching the profiles it asks for and handing them back, and it forwards Pusher events to the
 * same service. Match notifications queued by queueNewMatch are persisted and broadcast when an
 * inbox message sent by the user arrives, while resetUserData tears down push subscriptions,
 * databases, files and session state.
 */
package com.mingle.twine;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.model.eventbus.ActionTokenInvalidEvent;
import com.mingle.global.model.eventbus.OutOfMemoryEvent;
import com.mingle.global.model.eventbus.UnderMaintenanceEvent;
import com.mingle.global.room.GlobalDataBaseHelper;
import com.mingle.global.utils.Log;
import com.mingle.inbox.interfaces.InboxServiceCallback;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.InboxLocalConversationsLoaded;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.ndk.Native;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.ProcessPhoenix;
import com.mingle.twine.activities.mymedia.AbstractCameraActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fcm.NotificationHelper;
import com.mingle.twine.fragments.dialog.RequireUserInfoDialog;
import com.mingle.twine.injection.component.AppComponent;
import com.mingle.twine.injection.component.DaggerAppComponent;
import com.mingle.twine.injection.module.AppModule;
import com.mingle.twine.models.GDPRInformation;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.ConsumeAfterPurchaseEvent;
import com.mingle.twine.models.eventbus.NewMatchEvent;
import com.mingle.twine.models.eventbus.NewMatchedNotificationEvent;
import com.mingle.twine.models.eventbus.UnreadCharmsCountChangedEvent;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.requests.GetInboxUsersProfile;
import com.mingle.twine.models.response.charm.CharmUnViewedCount;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.net.jobs.MediaUploadJob;
import com.mingle.twine.net.pusher.PusherEventListener;
import com.mingle.twine.net.pusher.PusherManagement;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.DevicesHelper;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.SingleLiveEvent;
import com.mingle.twine.utils.ToroExoPlayerCacheHelper;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.WebUtil;
import com.mingle.twine.utils.rx.BaseSingleObserver;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.branch.referral.Branch;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implementing the inbox callback means profile requests raised by the bound service come back
 * here, are fetched through the repository, and are returned to the service.
 */
public class TwineApplication extends MultiDexApplication implements InboxServiceCallback {

    /**
     * Assigned in onCreate after super.onCreate. It stays null in a restarted helper process,
     * because onCreate returns before this assignment.
     */
    private static TwineApplication instance;
    /**
     * Set by callers through setUploadRunning and cleared at the end of a successful
     * resetUserData.
     */
    private boolean uploadRunning;
    /**
     * Total device memory from DevicesHelper, computed once in onCreate and served by
     * getMemoryLimit.
     */
    private long memoryLimit;
    private boolean lowEndDevice;
    /**
     * Null until initPusher runs, which is why onTerminate and resetUserData check it before
     * unsubscribing.
     */
    private PusherManagement pusherManagement;
    private RetrofitHelper retrofitHelper;
    /**
     * Held in memory here; set and cleared only through the public accessors, never during
     * startup.
     */
    private GDPRInformation gdprInformation;
    /**
     * Weak so that holding the last resumed activity does not stop it from being collected;
     * getCurrentActivity casts what it returns.
     */
    private WeakReference activityRef;
    /**
     * Built on the first getAppComponent call and reused afterwards.
     */
    private AppComponent appComponent;

    /**
     * Null before the connection arrives and after a disconnect. Because binding is asynchronous,
     * every reader here checks for null first.
     */
    @Nullable
    private InboxService inboxService;

    /**
     * Driven by the process lifecycle, so it reflects whether any activity of the app is started,
     * not one activity in particular.
     */
    private boolean foreground;
    /**
     * Records that bindService was requested, so unbindInboxService never unbinds a connection
     * that was not bound.
     */
    private boolean serviceBound = false;
    /**
     * Carried across activities; each qualifying resumed activity becomes its host while the
     * dialog still reports required flags.
     */
    @Nullable
    private RequireUserInfoDialog requireUserInfoDialog = null;

    /**
     * Static, so createServiceConnection builds it once per process. Its callbacks write to the
     * instance that created it.
     */
    private static ServiceConnection inboxServiceConnection;
    /**
     * FIFO of match notifications waiting for the user to send a message; each sent message
     * consumes at most one entry.
     */
    private final Queue<NewMatchedNotificationEvent> pendingNewMatches = new LinkedList<>();
    /**
     * Single-delivery signal raised when local conversations finish loading.
     */
    private final SingleLiveEvent<Boolean> conversationsLoadedLiveData = new SingleLiveEvent<>();
    /**
     * Holds the connected inbox service, or null after a disconnect, for observers.
     */
    private final MutableLiveData<InboxService> inboxServiceLiveData = new MutableLiveData<>();

    public static TwineApplication getInstance() {
        return instance;
    }

    /**
     * ON_START and ON_STOP from ProcessLifecycleOwner mark the whole app entering and leaving the
     * visible state.
     */
    private final LifecycleEventObserver foregroundObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                foreground = true;
            } else if (event == Lifecycle.Event.ON_STOP) {
                foreground = false;
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        try {
            // Wrapping happens before attachment so that resources resolve in the app's chosen
            // language from the very start.
            super.attachBaseContext(LanguageUtil.wrapContext(base));
        } catch (Throwable e) {
            Log.errorStackTrace(e);
        }
    }

    @Override
    public void onCreate() {
        // A restarted helper process skips all initialisation, leaving instance and the other
        // fields unset.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            return;
        }

        try {
            // When required split APKs are missing, the app is disabled and startup stops here. If
            // the check itself throws, the error is logged and startup continues.
            if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
                //TwineApplication is not ready to launch. Do not initialize your app here.
                return;
            }
        } catch (Throwable e) {
            Log.warnWithThrowable("TwineApplication", e.getMessage(), e);
        }

        super.onCreate();
        // getInstance returns null to anything running before this point.
        instance = this;
        Native.init(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        //Always make sure foreground observer is added
        ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundObserver);
        // The callbacks keep activityRef pointing at the last resumed app activity.
        registerActivityLifecycleCallbacks(activityCallbacks);
        Log.getConfig().setLevel(7);
        // Notification channels exist only from API 26, so older devices skip creating them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
            notificationHelper.createChannel();
        }
        WebUtil.applyWebViewDataSuffix(this);
        initRetrofit();
        // The connection object must exist before the asynchronous bind hands it to bindService.
        createServiceConnection();
        bindInboxServiceAsync();
        // Security provider, Branch and emoji setup run on IO threads so onCreate does not wait
        // for them; their errors are only logged.
        installSecurityProviderAsync();
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initBranchAsync();
        initEmojiAsync();
        initToroCache();

        // Memory size and the low-end flag are read once here and cached for later getters.
        memoryLimit = DevicesHelper.getTotalMemory(this, 2097152000L);
        lowEndDevice = DevicesHelper.isLowEndDevice(this);


        TwineSessionManager.getInstance().saveLastPromptTimeInBackground(this);

        // Firebase is initialised before the ANR watchdog starts, because its reports go through
        // Crashlytics.
        FirebaseApp.initializeApp(this);
        onInitStart();

        startAnrWatchdog();

        onInitEnd();
        // From here on, RxJava errors that have no subscriber handler are logged instead of being
        // rethrown.
        initRxErrorHandler();
    }

    private void startAnrWatchdog() {
        // Watches the main thread only and records each stall as a non-fatal exception.
        new ANRWatchDog()
                .setANRListener(error -> reportAnr(error))
                .setReportMainThreadOnly()
                .start();
    }

    private void onInitStart() {
    }

    private void initBranchAsync() {
        // Each async init is tied to the process lifecycle's ON_DESTROY for disposal; its
        // completion hook does nothing.
        Completable.fromAction(() -> initBranch())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY))).subscribe(() -> onBranchInitDone(), Timber::d);
    }

    private void initEmojiAsync() {
        Completable.fromAction(() -> initEmojiCompat())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY))).subscribe(() -> onEmojiInitDone(), Timber::d);
    }

    private void initToroCache() {
        ToroExoPlayerCacheHelper.init();
    }

    private void createServiceConnection() {
        // Later calls, such as the one from getInboxService, reuse the existing connection.
        if (inboxServiceConnection == null) {
            inboxServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // A binder of any other type is ignored, leaving inboxService and the LiveData
                    // unchanged.
                    if (service instanceof InboxService.InboxBinder) {
                        InboxService.InboxBinder binder = (InboxService.InboxBinder) service;
                        inboxService = binder.getService();
                        inboxService.setCallback(TwineApplication.this);

                        User user = UserDataManager.INSTANCE.getUser();
                        if (user != null) {
                            // A zero inbox id leads to creating an inbox user. Any other id logs
                            // in with the stored token, secret and current language code.
                            if (user.getInboxUserId() == 0) {
                                TwineSessionManager.getInstance().createInboxUser(0);
                            } else {
                                inboxService.login(user.getInboxUserId(), user.getInboxToken(), user.getInboxSecret(), LanguageUtil.getCurrentLanguageCode(TwineApplication.this));
                            }
                        }
                        // Published after login has started, so observers receive a service that
                        // already has its callback set. setValue needs the main thread, which is
                        // where connection callbacks arrive.
                        inboxServiceLiveData.setValue(inboxService);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    // The service is released and dropped so that readers see null and
                    // getInboxService triggers a rebind.
                    if (inboxService != null) {
                        inboxService.release();
                        inboxService = null;
                    }
                    inboxServiceLiveData.setValue(null);
                }
            };
        }
    }

    private void initRetrofit() {

        retrofitHelper = new RetrofitHelper();
        // The device type sent to the API comes from the isTablet boolean resource.
        String deviceType = getResources().getBoolean(R.bool.isTablet) ? "AndroidTablet" : "AndroidPhone";
        String language = LanguageUtil.getCurrentLanguageCode(getApplicationContext());

        retrofitHelper.init(getApplicationContext(), "venezuelacupid", deviceType, getString(R.string.screen_size), language);

        // Repository requests such as refreshUserData and the profile fetches rely on these APIs
        // being set here during startup.
        AppRepository.getInstance().setS3Api(retrofitHelper.getS3Api());
        AppRepository.getInstance().setTwineApi(retrofitHelper.getTwineApi());
    }

    private void onInitEnd() {
    }

    private void initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(Timber::d);
    }

    private void installSecurityProviderAsync() {
        Completable.fromAction(() -> installSecurityProvider())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY))).subscribe(() -> onSecurityProviderDone(), Timber::d);
    }

    private void bindInboxService() {
        // Passes the inbox server settings from the build flag and credentials as extras.
        Intent intent = new Intent(getApplicationContext(), InboxService.class);

        intent.putExtra("IS_STAGING", BuildConfig.FLAG_OFF_ALIAS);
        intent.putExtra("STAGING_AUTHORIZATION_USER", TwineCredentials.STAGING_AUTHORIZATION_USER);
        intent.putExtra("STAGING_AUTHORIZATION_PASSWORD", TwineCredentials.STAGING_AUTHORIZATION_PASSWORD);
        intent.putExtra("INBOX_SERVER_ADDRESS", TwineCredentials.INBOX_SERVER_ADDRESS);
        intent.putExtra("INBOX_SERVER_TOKEN", TwineCredentials.INBOX_SERVER_TOKEN);
        intent.putExtra("INBOX_SERVER_SALT", TwineCredentials.INBOX_SERVER_SALT);

        bindService(intent, inboxServiceConnection, Context.BIND_AUTO_CREATE);
        // Set once the bind is requested, before the connection callback arrives.
        serviceBound = true;
    }

    private static void onInboxBound() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        // Only messages the user sent release a queued match; everything else leaves the queue
        // untouched.
        if (!event.isSentByMe() || pendingNewMatches.isEmpty()) {
            return;
        }

        NewMatchedNotificationEvent notificationEvent = pendingNewMatches.poll();
        if (notificationEvent == null) {
            return;
        }

        // Builds a local notification stamped with the current time and carrying the match's user
        // ids, inbox ids and avatar.
        long time = System.currentTimeMillis();
        Notification notification = new Notification();
        notification.setTime(time);
        notification.setMessage(notificationEvent.getMessage());

        Notification.MatchedInfo info = new Notification.MatchedInfo(
                notificationEvent.getFromUserId(),
                notificationEvent.getToUserId(),
                notificationEvent.getFromInboxUserId(),
                notificationEvent.getToInboxUserId(),
                notificationEvent.getAvatarUrl());
        notification.setData(info);

        // Inserted on IO; the generated row id is passed on so the posted event carries its
        // notification id.
        RoomDataBaseHelper.insertNotification(notification)
                .subscribeOn(SchedulerUtils.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(id -> saveAndPostNewMatch(notificationEvent, info, id), Timber::d);
    }

    /**
     * Failures inside Crashlytics are swallowed so the watchdog keeps running.
     */
    private static void reportAnr(ANRError error) {
        try {
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initBranch() {
        Branch.getAutoInstance(getApplicationContext());
    }

    private static void onBranchInitDone() {
    }

    private void initEmojiCompat() {
        // The font comes from the Play Services font provider and is checked against the
        // certificate array resource.
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);
        EmojiCompat.InitCallback initCallback = new EmojiCompat.InitCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                Log.info("initEmojiDownloadableFont", "onFailed: " + throwable);
            }

            @Override
            public void onInitialized() {
                Log.info("initEmojiDownloadableFont", "onInitialized");
            }

        };
        // With setReplaceAll, EmojiCompat renders every emoji with the downloaded font, not just
        // the ones the system lacks.
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest)
                .setReplaceAll(true)
                .registerInitCallback(initCallback);
        EmojiCompat.init(config);
    }

    private static void onEmojiInitDone() {
    }

    private void installSecurityProvider() {
        try {
            // A repairable Play Services error shows a system notification with its status code;
            // any other error is printed and ignored.
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.getConnectionStatusCode());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void onSecurityProviderDone() {
    }

    /**
     * Runs after the insert: increments the unread count, tags the original event with the row id,
     * then posts it followed by a NewMatchEvent for the same pair of users.
     */
    private void saveAndPostNewMatch(NewMatchedNotificationEvent pendingEvent, Notification.MatchedInfo matchedInfo, Long id) {
        TwineSessionManager.getInstance().incrementUnreadCount(this);
        pendingEvent.setNotificationId(id);
        EventBus.getDefault().post(pendingEvent);
        EventBus.getDefault().post(new NewMatchEvent(matchedInfo.getFromUserId(), matchedInfo.getToUserId()));
    }

    @Override
    public void onTerminate() {
        // Unsubscribes all three channels before disconnecting, the same order resetUserData uses.
        if (pusherManagement != null) {
            pusherManagement.unsubscribeSettings();
            pusherManagement.unsubscribeUser();
            pusherManagement.unsubscribeInbox();
            pusherManagement.disconnect();
        }

        unbindInboxServiceAsync();
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    private static void clearBadge() {
        try {
            // A count of 0 removes the launcher badge; launchers that throw have the error
            // recorded.
            ShortcutBadger.applyCount(getInstance(), 0);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void onBadgeCleared() {
    }

    private void resetUserData() {
        // Clears user state in this order: push channels, both databases, shared prefs, cache and
        // app files, session lists and user, inbox data, dialog, badge, then the upload flag. An
        // exception stops the remaining steps and is logged and recorded.
        try {

            if (pusherManagement != null) {
                pusherManagement.unsubscribeSettings();
                pusherManagement.unsubscribeUser();
                pusherManagement.unsubscribeInbox();
                pusherManagement.disconnect();
            }

            RoomDataBaseHelper.clearDatabase();
            GlobalDataBaseHelper.clearDatabase(getApplicationContext());
            UserSharedPrefs.getInstance().clearAsync(getApplicationContext());

            TwineUtils.clearCacheDirectory(getApplicationContext());
            TwineFileUtil.deleteAllFiles(getApplicationContext());

            TwineSessionManager.getInstance().clearAllLists();
            UserDataManager.INSTANCE.clearUser();

            // Inbox errors are caught separately so the dialog, badge and upload flag are still
            // reset.
            try {
                inboxService.clearData();
            } catch (Throwable e) {
                Timber.tag("resetData").e(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (requireUserInfoDialog != null) {
                // The dialog is detached from its activity before it is dropped, so it no longer
                // references that activity.
                requireUserInfoDialog.setActivity(null);
                requireUserInfoDialog = null;
            }

            clearBadgeAsync();

            uploadRunning = false;
        } catch (Throwable e) {
            Timber.tag("resetData").e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void onUnbindDone() {
    }

    private void unbindInboxService() {
        // Skips unbindService when no bind was requested, since the platform throws for an
        // unregistered connection.
        if (serviceBound) {
            unbindService(inboxServiceConnection);
            serviceBound = false;
        }
    }

    private static void onUserRefreshed(User u) {
    }

    private void clearBadgeAsync() {
        Completable.fromAction(() -> clearBadge())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                        Lifecycle.Event.ON_DESTROY))).subscribe(() -> onBadgeCleared(), Throwable::printStackTrace);
    }

    public void clearGdprInformation() {
        gdprInformation = null;
    }

    public void updateInboxConfig(String config) {
        // Reading the field once means the null check and the call use the same reference.
        InboxService service = inboxService;
        if (service != null) {
            service.updateConfig(config);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OutOfMemoryEvent event) {
        TwineUtils.freeMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionTokenInvalidEvent event) {
        FirebaseCrashlytics.getInstance().recordException(new Exception("Action Token Invalid: " + event.getActionToken()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnderMaintenanceEvent event) {
        TwineDialogHelper.showMaintenanceDialog(event.getTitle(), event.getMessage(), event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConsumeAfterPurchaseEvent event) {
        // Only non-null events reach the session manager.
        if (event != null)
            TwineSessionManager.getInstance().consumePurchase(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxLocalConversationsLoaded loaded) {
        // Each load produces a single delivery to the current observer.
        conversationsLoadedLiveData.setValue(Boolean.TRUE);
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        }
        return appComponent;
    }

    /**
     * Stamps the stored device id on the current user and sends the update; without a user it does
     * nothing, and the response is only logged on error.
     */
    public synchronized void refreshUserData() {
        User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            user.setDeviceId(UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()));
            AppRepository.getInstance().updateUser(user.getId(), user)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(u -> onUserRefreshed(u), Timber::d);
        }
    }

    public Activity getCurrentActivity() {
        // Null before any qualifying activity has resumed, after clearActivityRef, or once the
        // activity has been collected.
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    @Override
    public void onInboxUsersRequested(int position, ArrayList list, boolean shouldReload) {
        // Null or empty lists skip the request. Position and shouldReload travel with the fetch so
        // the service can place the returned users.
        if (!TwineUtils.isNullOrEmpty(list))
            fetchInboxUsersAt(new GetInboxUsersProfile(getApplicationContext(), list), position, shouldReload);
    }

    private void fetchInboxUsersAt(GetInboxUsersProfile getInboxUsersProfile, int position, boolean shouldReload) {
        AppRepository.getInstance().loadInboxProfile(getInboxUsersProfile).subscribe(new BaseSingleObserver<ArrayList<InboxUser>>() {
            @Override
            public void onSuccess(ArrayList<InboxUser> list) {
                // Results are dropped if the service disconnected while the request was in flight.
                if (inboxService != null) {
                    inboxService.saveConversationUsersAsync(position, list, shouldReload);
                }
            }
        });
    }

    @Override
    public void onUserListsRequested(ArrayList userList, ArrayList requestedUserList) {
        // Both lists must be non-empty; the fetched profiles are then stored against userList.
        if (userList != null && userList.size() > 0 && !TwineUtils.isNullOrEmpty(requestedUserList))
            fetchInboxUsersWithList(new GetInboxUsersProfile(getApplicationContext(), requestedUserList), userList);
    }

    private void fetchInboxUsersWithList(GetInboxUsersProfile getInboxUsersProfile, ArrayList userList) {
        AppRepository.getInstance().loadInboxProfile(getInboxUsersProfile).subscribe(new BaseSingleObserver<ArrayList<InboxUser>>() {
            @Override
            public void onSuccess(ArrayList<InboxUser> list) {
                if (inboxService != null) {
                    inboxService.storeUserListsAsync(userList, list);
                }
            }
        });
    }

    public void uploadPhoto(UserPhoto photo, String tag, ArrayList childTags) {
        // The toast requires a thread with a Looper, so call this from the main thread; the upload
        // itself is handed to a background job by photo id and name.
        Toast.makeText(getApplicationContext(), R.string.tw_setting_upload_photo_waiting, Toast.LENGTH_SHORT).show();
        MediaUploadJob.enqueuePhotoUpload(photo.getId(), photo.getName(), tag, childTags);
    }

    public GDPRInformation getGdprInformation() {
        return gdprInformation;
    }

    public void uploadPhotoWithToken(UserPhoto photo, String tag, ArrayList childTags, String token) {
        // Unlike uploadPhoto, this shows no toast and queues a verification upload that carries
        // the token.
        MediaUploadJob.enqueueVerifyPhotoUpload(photo.getId(), photo.getName(), tag, childTags, token);
    }

    @Nullable
    public InboxService getInboxService() {
        // A missing service starts a new bind and frees memory, but this call still returns null;
        // callers that need the service should observe getInboxServiceLiveData.
        if (inboxService == null) {
            createServiceConnection();
            bindInboxServiceAsync();
            TwineUtils.freeMemory();
        }
        return inboxService;
    }

    public void uploadVideo(UserVideo video, String tag, ArrayList childTags) {
        Toast.makeText(getApplicationContext(), R.string.tw_setting_upload_video_waiting, Toast.LENGTH_SHORT).show();
        MediaUploadJob.enqueueVideoUpload(video.getId(), video.getName(), tag, childTags);
    }

    public LiveData<InboxService> getInboxServiceLiveData() {
        return inboxServiceLiveData;
    }

    public LiveData<Boolean> getConversationsLoadedLiveData() {
        return conversationsLoadedLiveData;
    }

    public PusherManagement getPusherManagement() {
        return pusherManagement;
    }

    public long getMemoryLimit() {
        return memoryLimit;
    }

    public boolean isLowEndDevice() {
        return lowEndDevice;
    }

    public void queueNewMatch(NewMatchedNotificationEvent event) {
        // Holds the match until the user sends a message and marks the session as initialised.
        pendingNewMatches.offer(event);
        TwineSessionManager.getInstance().setInitialized(true);
    }

    @NonNull
    public Completable resetUserDataCompletable() {
        // Deferred, so nothing is cleared until the Completable is subscribed, on whatever
        // scheduler the caller picks.
        return Completable.fromAction(() -> resetUserData());
    }

    public void setGdprInformation(GDPRInformation gdprInformation) {
        this.gdprInformation = gdprInformation;
    }

    @Nullable
    public RequireUserInfoDialog getRequireUserInfoDialog() {
        return requireUserInfoDialog;
    }

    public void setRequireUserInfoDialog(@Nullable RequireUserInfoDialog requireUserInfoDialog) {
        this.requireUserInfoDialog = requireUserInfoDialog;
    }

    public void bindInboxServiceAsync() {
        // The bind request runs on an IO thread, yet the connection callbacks still arrive on the
        // main thread.
        Completable.fromAction(() -> bindInboxService())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> onInboxBound(), Timber::d);
    }

    public RetrofitHelper getRetrofitHelper() {
        return retrofitHelper;
    }

    public void setUploadRunning(boolean uploadRunning) {
        this.uploadRunning = uploadRunning;
    }

    public boolean isUploadRunning() {
        return uploadRunning;
    }

    private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        public void onActivityStarted(Activity activity) {}

        public void onActivityResumed(Activity activity) {
            // Only activities derived from these two bases are tracked; any other activity leaves
            // activityRef unchanged.
            if (activity instanceof BaseTwineActivity || activity instanceof AbstractCameraActivity) {
                activityRef = new WeakReference<>(activity);

                if (requireUserInfoDialog != null && requireUserInfoDialog.hasRequiredFlags()) {
                    // The cast assumes both base classes extend FragmentActivity; the dialog moves
                    // to the newly resumed host.
                    requireUserInfoDialog.setActivity((FragmentActivity) activity);
                }
            }
        }

        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        public void onActivityDestroyed(Activity activity) {}
    };

    public void clearActivityRef() {
        if (activityRef != null) {
            // Clearing the referent as well means any other holder of this reference also sees
            // null.
            activityRef.clear();
            activityRef = null;
        }
    }

    public void unbindInboxServiceAsync() {
        // Does nothing when no bind was recorded, because unbindInboxService checks serviceBound.
        Completable.fromAction(() -> unbindInboxService())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(),
                                Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> onUnbindDone(), Timber::d);
    }

    /**
     * Static so it does not capture the application. It stores the count on the current user if
     * there is one, and posts the change event in either case.
     */
    private static class CharmUnViewedCountBaseSingleObserver extends BaseSingleObserver<CharmUnViewedCount> {
        @Override
        public void onSuccess(CharmUnViewedCount charmUnViewedCount) {
            User user = UserDataManager.INSTANCE.getUser();
            if (user != null) {
                user.setUnreadCharmsCount(charmUnViewedCount.getCount());
            }
            EventBus.getDefault().post(new UnreadCharmsCountChangedEvent());
        }
    }

    public void fetchUnreadCharmCount() {
        // Sends the base request params; the mapped response is read as the unviewed charm count.
        Base base = new Base(getApplicationContext());

        AppRepository
                .getInstance()
                .loadMapped(base.getParams())
                .subscribe(new CharmUnViewedCountBaseSingleObserver());
    }

    public void onUserLoggedIn() {
        // initPusher must run first, because it creates pusherManagement before the three
        // subscriptions.
        initPusher();
        pusherManagement.subscribeSettings();
        pusherManagement.subscribeUser();
        pusherManagement.subscribeInbox();
    }

    public void initPusher() {
        // Connects the shared manager. If a pusher object exists after connect, it is also
        // reconnected.
        pusherManagement = PusherManagement.getInstance(this, pusherListener);
        pusherManagement.connect();
        if (pusherManagement.getPusher() != null) {
            pusherManagement.reconnect();
        }
    }

    /**
     * Each handler forwards non-empty payloads to the inbox service and drops them while it is
     * disconnected.
     */
    private final PusherEventListener pusherListener = new PusherEventListener() {
        @Override
        public void onInboxMessageCreated(String channelName, String eventName, String message) {
            if (inboxService != null && !TextUtils.isEmpty(message)) {
                inboxService.handleNewMessage(message);
            }
        }
        @Override
        public void onInboxMessageDeleted(String channelName, String eventName, String message) {
            if (inboxService != null && !TextUtils.isEmpty(message)) {
                inboxService.handleMessageUpdate(message);
            }
        }

        @Override
        public void onInboxConversationSeen(String channelName, String eventName, String message) {
            if (inboxService != null && !TextUtils.isEmpty(message)) {
                inboxService.handleConversationUpdate(message);
            }
        }
    };

    public boolean isForeground() {
        return foreground;
    }
}
