/*
 * Shared log-on flow: handleLoggedInUser stores the user and the auth token, starts session
 * loading, records crash keys and then asks for user consent. With consent, navigateAfterLogin
 * runs at once; otherwise GDPRActivity opens for a result, where RESULT_OK continues the same way
 * and any other result closes this screen. navigateAfterLogin registers or logs in the inbox user,
 * notifies the application and opens MainActivity in a fresh task.
 */
package com.mingle.twine.activities.onboarding;

import android.content.Intent;

import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.UserConsentController;

import kotlin.Unit;

public abstract class BaseLogOnActivity extends BaseTwineActivity {
    private static final int REQUEST_CODE_GDPR = 3005;

    /**
     * The user is set in memory and saved before the session steps run, because onLoginSuccess and
     * navigateAfterLogin read it back from UserDataManager.
     */
    public void handleLoggedInUser(User user) {
        UserDataManager.INSTANCE.setUser(user);
        UserDataManager.INSTANCE.saveUser(user);
        UserSharedPrefs.getInstance().setAuthToken(getApplicationContext(), user.getAuthToken());
        initUserSession();
        onLoginSuccess();
        finishLogin();
    }

    protected void initUserSession() {
        TwineSessionManager.getInstance().loadRandomRewardStatus(getApplicationContext());
        TwineSessionManager.getInstance().loadFeaturedUsers(true);
        IapProcessJob.enqueue(null);
    }

    protected void onLoginSuccess() {
        UserDataManager.INSTANCE.setCrashlyticsKeys(UserDataManager.INSTANCE.getUser());
    }

    protected void finishLogin() {
        UserConsentController.requestUserConsent(this, () -> {
            navigateAfterLogin();
            return Unit.INSTANCE;
        }, () -> {
            startActivityForResult(new Intent(this, GDPRActivity.class), REQUEST_CODE_GDPR);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GDPR) {
            if (resultCode == RESULT_OK) {
                navigateAfterLogin();
            } else {
                finish();
            }
        }
    }

    protected void navigateAfterLogin() {
        User user = UserDataManager.INSTANCE.getUser();
        if (user != null) {
            registerInboxUser(user);
            ((TwineApplication) getApplication()).onUserLoggedIn();
            openMainScreen();
        }
    }

    protected void registerInboxUser(User user) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        // An inbox user id of zero means no inbox user exists yet, so one is created instead of
        // logging in; with an id but no inbox service, nothing happens.
        if (user.getInboxUserId() == 0) {
            TwineSessionManager.getInstance().createInboxUser(0);
        } else if (inboxService != null) {
            inboxService.login(user.getInboxUserId(), user.getInboxToken(), user.getInboxSecret(), LanguageUtil.getCurrentLanguageCode(this));
        }
    }

    protected void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // The launching intent's extras are copied so that MainActivity.handleIntent can still
        // route a notification, and the flags clear the log-on task.
        intent.putExtras(getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
