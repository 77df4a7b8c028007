package com.mingle.twine.activities.onboarding;

import android.content.Intent;

import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.LanguageUtil;
import com.mingle.twine.utils.TwineSessionManager;

public abstract class BaseLogOnActivity extends BaseTwineActivity {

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
    }

    protected void onLoginSuccess() {
        UserDataManager.INSTANCE.setCrashlyticsKeys(UserDataManager.INSTANCE.getUser());
    }

    protected void finishLogin() {
        navigateAfterLogin();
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
        if (user.getInboxUserId() == 0) {
            TwineSessionManager.getInstance().createInboxUser(0);
        } else if (inboxService != null) {
            inboxService.login(user.getInboxUserId(), user.getInboxToken(), user.getInboxSecret(), LanguageUtil.getCurrentLanguageCode(this));
        }
    }

    protected void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
