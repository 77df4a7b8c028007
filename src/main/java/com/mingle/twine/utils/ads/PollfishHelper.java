/*
 * Wraps the Pollfish survey SDK for rewarded surveys. init starts the SDK with Params whose
 * listeners call back into this helper, and those listeners record whether a survey arrived. showSurvey
 * uses that state either to display the survey or to report why it cannot. A completed survey with
 * a non-zero CPA only marks the reward; the reward is applied when the survey closes, by moving
 * the user's next rewardable time forward, creating a ReloadRewardSurveyEvent for EventBus and
 * calling onRewardGranted. init must run before showSurvey, or showSurvey reports onNoSurvey.
 */
package com.mingle.twine.utils.ads;

import android.app.Activity;

import com.mingle.twine.BuildConfig;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.pollfish.callback.PollfishClosedListener;
import com.pollfish.callback.PollfishSurveyCompletedListener;
import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;
import com.pollfish.callback.PollfishUserNotEligibleListener;
import com.pollfish.callback.SurveyInfo;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PollfishHelper {
    private WeakReference activityRef;
    /**
     * isLoaded becomes true once the SDK reports either outcome, and hasSurvey tells which outcome
     * it was.
     */
    private boolean isLoaded = false;
    private boolean hasSurvey = false;
    /**
     * Set on a paid completion and consumed on close, so each paid completion grants at most one
     * reward.
     */
    private boolean rewardGranted = false;
    private Params params;

    private Callback callback;

    public interface Callback {
        void onSurveyNotReady();

        void onRewardGranted();

        void onNoSurvey();

        void onSurveyCompletedWithoutReward();

        void onUserNotEligible();
    }

    public void destroy() {
        Pollfish.hide();
    }

    private void onSurveyNotAvailable() {
        isLoaded = true;
        hasSurvey = false;
    }

    private void onSurveyReceived(SurveyInfo surveyInfo) {
        isLoaded = true;
        hasSurvey = true;
    }

    private void onSurveyCompleted(SurveyInfo surveyInfo) {
        // A null or zero CPA calls onSurveyCompletedWithoutReward at once, instead of waiting for
        // the close.
        if (surveyInfo.getSurveyCPA() != null && surveyInfo.getSurveyCPA() != 0) {
            rewardGranted = true;
        } else {
            if (callback != null) {
                callback.onSurveyCompletedWithoutReward();
            }
        }
    }

    private void notifyUserNotEligible() {
        if (callback != null) {
            callback.onUserNotEligible();
        }
    }

    private void onSurveyClosed() {
        if (rewardGranted) {
            // Cleared first, so a later close with no new paid completion grants nothing.
            rewardGranted = false;
            long currentTime = System.currentTimeMillis();
            // For example, with an interval of 3600000 ms the stored UTC time is one hour after
            // the close.
            long nextSurveyReward = currentTime + UserDataManager.INSTANCE.getPollfishIntervalMillis();
            Date date = new Date(nextSurveyReward);
            String nextTimestamp = TwineDateTimeUtil.formatUtc(date);
            UserDataManager.INSTANCE.getCurrentUser().setNextSurveyRewardableTimeUtc(nextTimestamp);
            EventBus.getDefault().post(new ReloadRewardSurveyEvent());
            if (callback != null) {
                callback.onRewardGranted();
            }
        }
    }

    public Params buildParams() {
        PollfishSurveyNotAvailableListener surveyNotAvailableListener = this::onSurveyNotAvailable;
        PollfishSurveyReceivedListener surveyReceivedListener = this::onSurveyReceived;
        PollfishSurveyCompletedListener surveyCompletedListener = this::onSurveyCompleted;
        PollfishUserNotEligibleListener userNotEligibleListener = this::notifyUserNotEligible;
        PollfishClosedListener surveyClosedListener = this::onSurveyClosed;
        // The listeners are bound to this instance, and requestUUID takes the current user's id at
        // build time. Because init caches the result, every later init keeps that first id.
        Params.Builder paramsBuilder = new Params.Builder(TwineCredentials.decryptedSecretTwo);
        Params params = paramsBuilder.releaseMode(!BuildConfig.FLAG_OFF_ALIAS)
                .rewardMode(true).offerwallMode(true)
                .requestUUID(String.valueOf(UserDataManager.INSTANCE.getCurrentUser().getId()))
                .pollfishSurveyNotAvailableListener(surveyNotAvailableListener)
                .pollfishSurveyReceivedListener(surveyReceivedListener)
                .pollfishSurveyCompletedListener(surveyCompletedListener)
                .pollfishUserNotEligibleListener(userNotEligibleListener)
                .pollfishClosedListener(surveyClosedListener)
                .build();
        return params;
    }

    public void init(Activity activity, Callback callback) {
        // Re-initialising with the same live activity skips initWith and assumes a survey is
        // ready. The callback argument is not stored in this branch, so the earlier callback
        // stays.
        if (Pollfish.isPollfishPresent() && activityRef != null && activityRef.get() == activity) {
            // Already initialised with same activity
            isLoaded = true;
            hasSurvey = true;
        } else {
            this.activityRef = new WeakReference(activity);
            this.callback = callback;
            // The flags are reset so that showSurvey reports onNoSurvey until the SDK answers.
            isLoaded = false;
            hasSurvey = false;
            if (params == null) {
                params = buildParams();
            }
            Pollfish.initWith((Activity) activityRef.get(), params);
        }
    }

    public void showSurvey() {
        // Not loaded maps to onNoSurvey, and loaded without a survey maps to onSurveyNotReady.
        // Both are skipped silently when no callback was given.
        if (!isLoaded) {
            if (callback != null) {
                callback.onNoSurvey();
            }
        } else if (!hasSurvey) {
            if (callback != null) {
                callback.onSurveyNotReady();
            }
        } else {
            Pollfish.show();
        }
    }
}
