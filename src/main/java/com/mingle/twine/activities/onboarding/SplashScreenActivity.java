/*
 * Runs the launch screen, which decides where the app goes next. On each resume that is not the
 * one right after a rating request, it starts a Branch deep-link session and a four-second timer.
 * Whichever finishes first starts a single version check. The flow then loads action-token
 * settings, asks for storage permission below Android 13, and routes by reset-password token or
 * saved auth token. With an auth token it loads the current user, with retries and error handling;
 * with none it goes to sign-up. Every Rx chain is disposed on ON_DESTROY through AutoDispose.
 */
package com.mingle.twine.activities.onboarding;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.NetworkUtil;
import com.mingle.twine.BuildConfig;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivitySplashScreenBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.AppPermissionUtils;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineFileUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.HttpException;

public class SplashScreenActivity extends BaseLogOnActivity {

    /**
     * Identifies the storage request so onRequestPermissionsResult can tell it apart from requests
     * handled by the superclass.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 9001;

    private ActivitySplashScreenBinding binding;
    /**
     * Fallback trigger for the version check when Branch does not answer; nulled on cancel so a
     * second cancel does nothing.
     */
    private CountDownTimer splashTimer;
    /**
     * Set only by the Branch callback; an empty or null value sends routeByResetToken down the
     * auth-token path instead of the reset screen.
     */
    private String resetPasswordToken;
    /**
     * Set when the permission flow must resume later, either because the screen was not resumed or
     * because the user went to app settings; onResume re-requests while it is true.
     */
    private boolean permissionPending;
    /**
     * Makes the first onResume after a rating launch skip Branch and the timer; the flag is then
     * cleared, so the next resume runs them normally.
     */
    private boolean ratingAppRequested;
    /**
     * Guards fetchVersionInfo so that the Branch callback and the timer, which can both fire,
     * start the version check only once.
     */
    private boolean versionCheckStarted;

    @Override
    public AppCompatDelegate getDelegate() {
        // Retry once after re-attaching the window callback if creating the delegate fails
        try {
            return super.getDelegate();
        } catch (Throwable error) {
            getWindow().setCallback(this);
            return super.getDelegate();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // A missing resource means the installed package is incomplete
        try {
            ContextCompat.getDrawable(this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(this, "You should install the app from Google Play Store.",
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        binding.splashAnimation.playAnimation();
        // Advertising-id setup and Room clearing are started here, before any routing, so the
        // later steps run against the state these calls leave.
        TwineSessionManager.getInstance().initAdvertisingId();
        TwineSessionManager.getInstance().clearRoomDatabase();

        // With the rating extra the store is opened after 300 ms, and onResume is told to skip
        // routing for this launch.
        if (getIntent().getBooleanExtra("is_rating_app", false)) {
            ratingAppRequested = true;
            runAfterDelay(300, this::showRatingDialog);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tells Branch the session is initialised later by sessionBuilder in initBranchSession,
        // not automatically on start.
        Branch.expectDelayedSessionInitialization(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the Branch session and the timer are restarted on every qualifying resume;
        // startSplashTimer cancels any earlier timer first.
        if (!ratingAppRequested) {
            initBranchSession();
            startSplashTimer();
        } else {
            ratingAppRequested = false;
        }

        if (permissionPending) {
            requestStoragePermission();
        }
    }

    private void initBranchSession() {
        if (getIntent() != null) {
            // Branch initialisation runs on the io scheduler; its result comes back through
            // BranchReferralInitListener, which switches to the UI thread itself.
            Completable.fromAction(this::initBranch)
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle(),
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe();
        }
    }

    private void initBranch() {
        Branch.sessionBuilder(this)
                .withCallback(new BranchReferralInitListener(this))
                .withData(this.getIntent().getData())
                .init();
    }

    private String loadAuthToken() {
        return Base.getAuthToken(getApplicationContext());
    }

    /**
     * A non-empty token means a saved login, so the user is checked after 500 ms; otherwise
     * sign-up follows after 1000 ms.
     */
    private void onTokenLoaded(String token) {
        if (!TextUtils.isEmpty(token)) {
            continueAfterDelay();
        } else {
            goToSignUpDelayed();
        }
    }

    private void cancelSplashTimer() {
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
    }

    private void fetchVersionInfo() {
        if (versionCheckStarted) {
            return;
        }

        versionCheckStarted = true;
        // fromCallable completes without a value when the fetch returns null. The third callback
        // therefore also continues to loadSessionSettings, so success-without-update, error and
        // empty all reach the settings step.
        Maybe.fromCallable(this::fetchVersionJson)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onVersionFetched, error -> {
                    error.printStackTrace();
                    loadSessionSettings();
                }, this::loadSessionSettings);
    }

    private String fetchVersionJson() {
        return NetworkUtil.fetch(getVersionUrl());
    }

    /**
     * Compares integer version codes. For example, server 120 and installed 118 shows the update
     * dialog and stops the flow there; equal or higher continues. Any parse or lookup failure
     * falls through to loadSessionSettings.
     */
    private void onVersionFetched(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int versionCodeServer = jsonObject.getInt("versionCode");
            int versionCodeInstalledApp = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
            String versionNameInstalledApp = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;

            if (versionCodeInstalledApp < versionCodeServer) {
                // The dialog's only action opens the store; loadSessionSettings is not called on
                // this branch, so the app does not proceed past an outdated build.
                TwineDialogHelper.showAlertDialog(this.getCurrentActivity(),
                        getString(R.string.tw_dialog_title_update, getString(R.string.tw_app_name)),
                        getString(R.string.tw_dialog_message_update, versionNameInstalledApp),
                        getString(R.string.tw_upgrade),
                        false, this::openPlayStore);
            } else {
                loadSessionSettings();
            }
        } catch (Exception error) {
            Toast.makeText(this, "processData error " + error, Toast.LENGTH_LONG).show();
            Log.debugStackTrace(error);
            loadSessionSettings();
        }
    }

    /**
     * Settings are fetched but the result is not used here; success and failure both lead straight
     * to requestStoragePermission.
     */
    private void loadSessionSettings() {
        ((Single<ActionTokenSettingResponse>) TwineSessionManager.getInstance().fetchActionTokenSettings())
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onSettingsLoaded, this::onSettingsError);
    }

    private void onSettingsLoaded(ActionTokenSettingResponse response) {
        requestStoragePermission();
    }

    private void onSettingsError(Throwable error) {
        requestStoragePermission();
    }

    private void openPlayStore(View view) {
        try {
            // Tries the market scheme first and falls back to the web store page when no app
            // handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.app"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
            startActivity(i);
        }
    }

    private void startSplashTimer() {
        cancelSplashTimer();
        // One countdown of 4000 ms with unused 1000 ms ticks; only onFinish matters, and it defers
        // to the versionCheckStarted guard.
        splashTimer = new CountDownTimer(4000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                fetchVersionInfo();
            }
        }.start();
    }

    private void showRatingDialog() {
        // The 300 ms delay can outlive the screen, so the store is not opened once finishing has
        // begun.
        if (!this.isFinishing()) {
            TwineUtils.openPlayStore(getCurrentActivity());
        }
    }

    /**
     * From Android 13 (TIRAMISU) no storage permission is requested and routing happens at once.
     * From Q the read permission is asked, below Q the write permission.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            routeByResetToken();
            return;
        }

        // Cleared before requesting so a pending retry fires at most once per resume unless the
        // denial path sets it again.
        permissionPending = false;
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.READ_EXTERNAL_STORAGE
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;

        AppPermissionUtils.requestPermission(this, permission,
                REQUEST_CODE_STORAGE_PERMISSION, new AppPermissionUtils.RequestPermissionCallback() {
                    @Override
                    public void onGranted() {
                        routeByResetToken();
                    }

                    @Override
                    public void onPermanentlyDenied() {
                        // Without a visible screen, ask again on the next resume
                        if (resumed) {
                            TwineDialogHelper.showConfirmDialog(SplashScreenActivity.this, "",
                                    getString(R.string.tw_permission_storage_authentication,
                                            getString(R.string.tw_app_name)) + " "
                                            + getString(R.string.tw_permission_grant_recommend),
                                    this::openAppSettings, this::retryPermissionRequest);
                        } else {
                            permissionPending = true;
                        }
                    }

                    // Marks the request pending so that returning from the settings screen
                    // triggers onResume to ask again.
                    private void openAppSettings(View view) {
                        permissionPending = true;
                        AppPermissionUtils.openAppSettings(SplashScreenActivity.this);
                    }

                    // Retrying loops back through the whole request, including the Android 13
                    // shortcut.
                    private void retryPermissionRequest(View view) {
                        requestStoragePermission();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as denial and
            // re-requests, so routing waits until the permission is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                routeByResetToken();
            } else {
                requestStoragePermission();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void routeByResetToken() {
        // isEmpty covers both null, when Branch failed or never answered, and the empty string
        // optString returns for a missing key.
        if (TextUtils.isEmpty(resetPasswordToken)) {
            // Reads the saved auth token off the main thread; on error the stack trace is printed
            // and the flow stops here.
            Single.fromCallable(this::loadAuthToken)
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onTokenLoaded, Throwable::printStackTrace);
        } else {
            openResetPassword(resetPasswordToken);
        }
    }

    private void openResetPassword(String token) {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("token", token);
        // NEW_TASK together with CLEAR_TASK replaces the whole task with the reset screen, so back
        // does not return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private String getVersionUrl() {
        // The JVM system property overrides the default address; with FLAG_OFF_ALIAS set, the
        // app-staging segment is rewritten to app-real-staging.
        String versionUrl = System.getProperty("twine.version.url", "https://updates.example/app-staging/version/app_version.json");
        if (BuildConfig.FLAG_OFF_ALIAS) {
            versionUrl = versionUrl.replace("app-staging", "app-real-staging");
        }
        return versionUrl;
    }

    private void continueAfterDelay() {
        runAfterDelay(500L, this::checkLoggedInUser);
    }

    private static class BranchReferralInitListener implements Branch.BranchReferralInitListener {
        /**
         * Weak reference so a late Branch callback does not keep a destroyed activity alive; a
         * cleared reference drops the result.
         */
        private final WeakReference activityRef;

        BranchReferralInitListener(SplashScreenActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            SplashScreenActivity activity = (SplashScreenActivity)activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(() -> handleInitResult(error, referringParams, activity));
            }
        }

        private static void handleInitResult(BranchError error, JSONObject referringParams,
                SplashScreenActivity activity) {
            String passwordToken = null;
            // On a Branch error both fields are skipped and the token stays null, but the version
            // check still starts.
            if (error == null) {
                String inviteeId = referringParams.optString("inviteeID");
                passwordToken = referringParams.optString("reset_password_token");
                if (!TextUtils.isEmpty(inviteeId)) {
                    UserSharedPrefs.getInstance().setBranchIoInviteeId(
                            activity.getApplicationContext(), inviteeId);
                }
            }
            // Cancelling the timer makes Branch the trigger; if the timer already fired, the
            // versionCheckStarted guard makes this fetchVersionInfo a no-op, though the token is
            // still stored for routing.
            activity.cancelSplashTimer();
            activity.resetPasswordToken = passwordToken;
            activity.fetchVersionInfo();
        }
    }

    private void checkLoggedInUser() {
        // Without an API instance the check is retried every 500 ms until one exists.
        if (AppRepository.getInstance().getTwineApi() != null) {
            // The request object is built on the computation scheduler and flatMapped into the
            // user-loading call; the result then goes to onUserLoaded or handleLoginError.
            Single.fromCallable(this::createBaseRequest)
                    .subscribeOn(Schedulers.computation())
                    .flatMap(SplashScreenActivity::fetchCurrentUser)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                            Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onUserLoaded, this::handleLoginError);
        } else {
            continueAfterDelay();
        }
    }

    private Base createBaseRequest() {
        return new Base(getApplicationContext());
    }

    private static SingleSource<User> fetchCurrentUser(Base baseRequest) {
        return (SingleSource<User>) AppRepository.getInstance().loadCampaignData(baseRequest.getParams());
    }

    private void onUserLoaded(User currentUser) {
        // A null user leads nowhere: no navigation or dialog happens.
        if (currentUser != null) {
            // The banned user is stored in UserDataManager before BannedActivity opens, and the
            // splash finishes.
            if (currentUser.isBanned()) {
                UserDataManager.INSTANCE.setUser(currentUser);
                BannedActivity.start(this);
                finish();
            } else {
                TwineFileUtil.saveDeviceInfo(getApplicationContext(),
                        UserSharedPrefs.getInstance().getDeviceId(getApplicationContext()),
                        currentUser.getAuthToken());
                if (currentUser.getChannelSettings() != null
                        && currentUser.getChannelSettings().getAgeRange() != null
                        && !TextUtils.isEmpty(currentUser.getChannelSettings().getAgeRange())) {
                    // Expects exactly "min,max". For example, "18,35" stores 18 and 35; "18"
                    // yields one part and is skipped; "a,b" throws NumberFormatException, which is
                    // logged and leaves the old values.
                    String[] ageRangeArray = currentUser.getChannelSettings().getAgeRange().split(",");
                    if (ageRangeArray.length == 2) {
                        try {
                            int minAge = Integer.parseInt(ageRangeArray[0]);
                            int maxAge = Integer.parseInt(ageRangeArray[1]);
                            UserSharedPrefs.getInstance().setMinAge(getApplicationContext(),
                                    minAge);
                            UserSharedPrefs.getInstance().setMaxAge(getApplicationContext(),
                                    maxAge);
                        } catch (Exception error) {
                            Log.debugStackTrace(error);
                        }
                    }
                }

                if (!TextUtils.isEmpty(currentUser.getCountryCode())) {
                    UserSharedPrefs.getInstance().setCountryCode(getApplicationContext(),
                            currentUser.getCountryCode());
                }

                if (!TextUtils.isEmpty(currentUser.getLocation())) {
                    UserSharedPrefs.getInstance().setLocationName(getApplicationContext(),
                            currentUser.getLocation());
                }

                // Called only after the preferences above are written, so whatever it opens can
                // read them.
                handleLoggedInUser(currentUser);
            }
        }
    }

    private void handleLoginError(Throwable error) {
        // Only HTTP errors are parsed for a type; network or other failures go straight to the
        // retry dialog.
        if (error instanceof HttpException) {
            BaseError baseError = TwineApplication.getInstance().getRetrofitHelper().parseError(error);
            if (baseError != null && "account_is_not_found"
                    .equals(baseError.getErrorType())) {
                // The language code is read before the user data is reset, then reapplied before
                // the restart.
                String languageCode = LanguageUtil.getCurrentLanguageCode(this);
                TwineApplication.getInstance().resetUserDataCompletable()
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                                Lifecycle.Event.ON_DESTROY)))
                        .subscribe(() -> applyLanguageAndReset(languageCode));
            } else if (baseError != null && "under_maintenance"
                    .equals(baseError.getErrorType())) {
                // Maintenance errors are left to whatever else reacts to them; no dialog is shown
                // here.
                return;
            } else {
                showRetryDialog();
            }
        } else {
            showRetryDialog();
        }
    }

    private void applyLanguageAndReset(String languageCode) {
        LanguageUtil.setLanguage(this, languageCode);
        TwineUtils.restartAppOrShowSplash(false, false);
    }

    private void showRetryDialog() {
        TwineDialogHelper.showConfirmDialog(this, getString(R.string.tw_error),
                getString(R.string.tw_confirm_retry),
                this::onRetryClicked, this::onExitClicked);
    }

    /**
     * Retry re-enters the 500 ms delay and the user check, not the whole splash flow.
     */
    private void onRetryClicked(View view) {
        continueAfterDelay();
    }

    private void onExitClicked(View view) {
        finish();
    }

    private void runAfterDelay(long delayMs, Action action) {
        // The delay runs on RxJava's default timer scheduler; observeOn switches back to the main
        // thread before the action runs. Disposal on ON_DESTROY drops actions still pending.
        Completable.complete().delay(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(action, SplashScreenActivity::ignoreError);
    }

    /**
     * Errors from delayed actions are swallowed so that a failing action does not reach RxJava's
     * global error handler.
     */
    private static void ignoreError(Throwable ignored) {
    }

    private void goToSignUpDelayed() {
        runAfterDelay(1000L, this::navigateToSignUp);
    }

    private void navigateToSignUp() {
        if (AppRepository.getInstance().getTwineApi() != null) {
            // Also needs binding, which is null when initContent finished early, because the
            // shared-element transition uses the logo view.
            if (!isFinishing() && binding != null) {
                startActivity(new Intent(this, SignUpActivity.class),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.logoImage, "image")
                                .toBundle());
                finish();
            }
        } else {
            // Like the user check, sign-up waits for the API instance and retries every 1000 ms.
            goToSignUpDelayed();
        }
    }

}
