/*
 * Base for fragments that save user changes. It checks on attach that the host is a
 * BaseTwineActivity and takes the UserRepository from the application component in onCreate. It
 * offers two update calls: one for the whole user and one for feed-search visibility. Each call
 * opens the host's progress dialog with cancelable false on subscribe and closes it on every
 * emitted notification. The outcome goes to an overridable result hook, with an empty message on
 * success or an error text on failure. Subscriptions are disposed at ON_DESTROY, so later results
 * are dropped.
 */
package com.mingle.twine.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.mingle.VenezuelaCupid.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.UserRepository;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cz.msebera.android.httpclient.util.TextUtils;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

public abstract class BaseUpdateUserFragment extends BaseFragment {

    protected UserRepository userRepository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null activity passes this check; only a host of another type throws.
        if (getActivity() != null && !(getActivity() instanceof BaseTwineActivity)) {
            throw new ClassCastException(getActivity().toString() + " must extent " + BaseTwineActivity.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwineApplication app = TwineApplication.getInstance();
        // Must run before updateUser or updateUserStatus, which use the repository without a null
        // check.
        userRepository = app.getAppComponent().userRepository();
    }

    /**
     * A null user is ignored and no callback is made.
     */
    protected void updateUser(final User user) {
        if (user == null) {
            return;
        }

        userRepository.updateUser(user)
                .doOnSubscribe((Disposable disposable) -> BaseUpdateUserFragment.this.onUserUpdateStart(disposable))
                .doOnEach((Notification complete) -> BaseUpdateUserFragment.this.onUserUpdateFinally(complete))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe((Object lUser) -> BaseUpdateUserFragment.this.onUserUpdateSuccess((User) lUser),
                        (Throwable e) -> BaseUpdateUserFragment.this.onUserUpdateError(e));
    }

    /**
     * The status and the anonymous flag go straight to updateFeedSearchHidden; the outcome arrives
     * through showPowerUpdateResult.
     */
    public void updateUserStatus(int status, boolean isAnonymous) {
        userRepository.updateFeedSearchHidden(status, isAnonymous)
                .doOnSubscribe((Disposable disposable) -> BaseUpdateUserFragment.this.onPowerUpdateStart(disposable))
                .doOnEach((Notification complete) -> BaseUpdateUserFragment.this.onPowerUpdateFinally(complete))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(ignore -> BaseUpdateUserFragment.this.onPowerUpdateSuccess(ignore), e -> BaseUpdateUserFragment.this.onPowerUpdateError(e));
    }

    private void onUserUpdateStart(Disposable disposable) {
        setActivityLoading(false);
    }

    private void onUserUpdateSuccess(User user) {
        showUserUpdateResult(true, "");
    }

    private void onUserUpdateError(Throwable throwable) {
        TwineApplication app = TwineApplication.getInstance();
        // Falls back to the generic unknown-error string when no message can be taken from the
        // throwable.
        String message = app.getRetrofitHelper().getErrorMessage(throwable);
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.tw_error_unknown);
        }

        showUserUpdateResult(false, message);
    }

    /**
     * Empty by default; subclasses override it to react to success, or to the error message when
     * isSuccess is false.
     */
    protected void showUserUpdateResult(boolean isSuccess, String message) {

    }

    /**
     * Called for each notification, so the progress dialog is closed after success, error or
     * completion alike.
     */
    private void onUserUpdateFinally(Notification complete) {
        notifyActivityRefresh();
    }

    private void onPowerUpdateStart(Disposable disposable) {
        setActivityLoading(false);
    }

    private void onPowerUpdateFinally(Notification complete) {
        notifyActivityRefresh();
    }

    private void onPowerUpdateSuccess(Object ignore) {
        showPowerUpdateResult(true, "");
    }

    private void onPowerUpdateError(Throwable throwable) {
        TwineApplication app = TwineApplication.getInstance();
        String message = app.getRetrofitHelper().getErrorMessage(throwable);
        // Same fallback as for user updates: an empty extracted message becomes the unknown-error
        // string.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.tw_error_unknown);
        }

        showPowerUpdateResult(false, message);
    }

    /**
     * Empty by default; feed-search visibility updates report here the same way
     * showUserUpdateResult does for user updates.
     */
    protected void showPowerUpdateResult(boolean isSuccess, String message) {

    }
}
