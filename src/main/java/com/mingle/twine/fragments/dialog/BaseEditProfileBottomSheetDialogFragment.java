/*
 * Base class for profile-editing bottom sheets that send user or setting updates and report the
 * outcome to subclass hooks. onCreate fetches UserRepository from the app component, so the
 * request methods only work after onCreate. Both request paths share one subscription routine,
 * which stays tied to the fragment lifecycle until ON_DESTROY. Each result goes to the user or
 * setting hook first and then to onUserRequestCompleted.
 */
package com.mingle.twine.fragments.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserSetting;
import com.mingle.twine.repository.UserRepository;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

public abstract class BaseEditProfileBottomSheetDialogFragment extends BaseBottomSheetAllowStateLossDialogFragment {

    protected UserRepository userRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRepository = TwineApplication.getInstance().getAppComponent().userRepository();
    }

    protected void requestUpdateUser(User user) {
        // A null user sends nothing, and no hook is called.
        if (user != null) {
            request(userRepository.updateUser(user), true);
        }
    }

    protected void requestUpdateUserSetting(UserSetting setting) {
        if (setting != null) {
            request(userRepository.updateUserSetting(setting), false);
        }
    }

    private void request(Observable<Object> observable, boolean isUser) {
        // Each emitted item counts as a success with an empty message, and an error becomes a
        // failure with a readable message. AutoDispose drops the subscription at ON_DESTROY, so no
        // hook runs after that.
        observable
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(ignore -> onRequestResult(isUser, true, ""), e -> onRequestResult(isUser, false, errorMessage(e)));
    }

    private String errorMessage(Throwable throwable) {
        String message = TwineApplication.getInstance().getRetrofitHelper().getErrorMessage(throwable);
        // Falls back to the generic unknown-error string when the helper returns null or empty
        // text.
        return TextUtils.isEmpty(message) ? getString(R.string.tw_error_unknown) : message;
    }

    private void onRequestResult(boolean isUser, boolean isSuccessful, String errorMessage) {
        if (isUser) {
            onUserUpdated(isSuccessful, errorMessage);
        } else {
            onUserSettingUpdated(isSuccessful, errorMessage);
        }
        // Runs after the specific hook for both outcomes, so subclasses can put shared follow-up
        // work here.
        onUserRequestCompleted(isSuccessful, errorMessage);
    }

    protected boolean isFullHeightSheet() {
        return false;
    }

    protected void onUserUpdated(boolean isSuccessful, String errorMessage) {
    }

    protected void onUserSettingUpdated(boolean isSuccessful, String errorMessage) {
    }

    protected void onUserRequestCompleted(boolean isSuccessful, String errorMessage) {
    }
}
