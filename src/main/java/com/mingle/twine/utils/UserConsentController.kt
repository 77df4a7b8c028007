/*
 * Runs the ad-consent flow at log-on, combining the User Messaging Platform with the app's own
 * GDPR status from the server. `requestUserConsent` stores the activity and both callbacks, then
 * asks for a consent-info update. When a form is available it is loaded and routed by consent
 * status. Errors, and statuses other than obtained or required, fall back to `checkConsentStatus`,
 * which uses the stored acceptance flag or the server status. That path may fetch GDPR information
 * and hand off to `loadGDPRConsentForm`. Dismissing a shown form reloads it, so the flow returns
 * to `onConsentFormLoaded` with `formDisplayed` set. After `onUserConsented` runs, `clearState`
 * drops the activity and the consent information.
 */
package com.mingle.twine.utils

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.onboarding.BaseLogOnActivity
import com.mingle.twine.data.AppSharedPrefs
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.GDPRInformation
import com.mingle.twine.models.requests.Base
import com.mingle.twine.models.response.GDPRStatus
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Calendar
import timber.log.Timber

/**
 * The state lives in a singleton, so a second `requestUserConsent` replaces the activity and
 * callbacks of any flow still running.
 */
object UserConsentController {
    /**
     * The activity is held weakly so the singleton does not keep it alive. Every step returns
     * silently when it is gone, and then no callback runs.
     */
    private var activityRef: WeakReference<BaseLogOnActivity?>? = null
    private var consentInformation: ConsentInformation? = null
    /**
     * Both callbacks are `lateinit`, so `requestUserConsent` must run before any private step uses
     * them.
     */
    private lateinit var onUserConsented: () -> Unit
    private lateinit var loadGDPRConsentForm: () -> Unit

    // To make sure consent form only loaded once (to prevent infinite loop)
    private var formDisplayed: Boolean = false

    /**
     * The flag is set before showing the form. After dismissal, the reload then takes the OBTAINED
     * branch that records the re-consent time instead of showing the form again.
     */
    private fun showConsentForm(activity: Activity, consentForm: ConsentForm) {
        formDisplayed = true
        consentForm.show(activity) { formError ->
            // Handle dismissal by reloading form.
            onFormDismissed(formError)
        }
    }

    /**
     * The error is ignored: any dismissal reloads the form, and `onConsentFormLoaded` decides the
     * next step from the refreshed status.
     */
    private fun onFormDismissed(formError: FormError?) {
        loadConsentForm()
    }

    // Public functions
    @JvmStatic
    fun requestUserConsent(activity: BaseLogOnActivity, onUserConsented: () -> Unit, loadGDPRConsentForm: () -> Unit) {
        this.activityRef = WeakReference(activity)
        this.onUserConsented = onUserConsented
        this.loadGDPRConsentForm = loadGDPRConsentForm
        // Reset so the new request treats the form as not yet shown.
        formDisplayed = false

        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        // Request an update for the consent information.
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        this.consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            {
                this.onConsentInfoUpdated()
            },
            {
                this.onConsentInfoUpdateFailed(it)
            }
        );
    }

    // Private functions
    private fun onConsentInfoUpdated() {
        // `consentInformation` may already be null if `clearState` has run.
        if (consentInformation != null && consentInformation!!.isConsentFormAvailable) {
            loadConsentForm()
        } else {
            checkConsentStatus()
        }
    }

    /**
     * A failed update does not stop the flow; it continues with the app's own GDPR check.
     */
    private fun onConsentInfoUpdateFailed(formError: FormError) {
        reportFormError(formError)
        checkConsentStatus()
        Timber.d("${formError.message} | errorCode: ${formError.errorCode}")
    }

    private fun clearState() {
        this.activityRef = null
        this.consentInformation = null
    }

    /**
     * Consent is granted here without a server call when the stored acceptance flag is true.
     */
    private fun checkConsentStatus() {
        formDisplayed = false
        val activity = activityRef?.get() ?: return
        if (!UserSharedPrefs.getInstance().isAcceptGdpr(activity)) {
            loadUserGdprStatus()
        } else {
            onUserConsented()
            clearState()
        }
    }

    /**
     * Stores the GDPR information app-wide and then calls `loadGDPRConsentForm`. If the
     * information is null or has an empty URL, neither callback runs. On error, a retry dialog
     * reruns this same request.
     */
    private fun loadGDPRInformation() {
        val activity: BaseLogOnActivity = this.activityRef?.get() ?: return
        val twineApplication = activity.application as TwineApplication
        // AutoDispose ends the subscription at the activity's `ON_DESTROY`, so the result handlers
        // do not run after the screen is destroyed.
        twineApplication.retrofitHelper.twineApi.getGDPRInformation(Base(activity).params as Map<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`<SingleSubscribeProxy<GDPRInformation>>(
                AutoDispose.autoDisposable<GDPRInformation>(
                    AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(
                Consumer { information: GDPRInformation? ->
                    if (information != null && !TextUtils.isEmpty(information.url)) {
                        TwineApplication.getInstance().setGdprInformation(information)
                        loadGDPRConsentForm()
                    }
                },
                Consumer { throwable: Throwable? ->
                    TwineDialogHelper.showRetryDialogWithOptions(
                        activity, null, activity.getString(R.string.tw_unknown_server_error), activity.getString(R.string.tw_retry),
                        false, false, { loadGDPRInformation() },
                        null
                    )
                }
            )
    }

    private fun loadConsentForm() {
        val activity: BaseLogOnActivity = activityRef?.get() ?: return

        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(activity,
            {
                onConsentFormLoaded(activity, it)
            },
            {
                onConsentFormLoadFailed(it)
            })
    }

    private fun onConsentFormLoaded(activity: BaseLogOnActivity, consentForm: ConsentForm) {
        when (consentInformation?.consentStatus) {
            ConsentInformation.ConsentStatus.OBTAINED -> {
                val user = UserDataManager.getUser()
                // True only when the form was shown and dismissed during this request.
                if (formDisplayed) {
                    // If consent form is presented to user, update the update state when user
                    // submits the consent from.
                    val calendar = Calendar.getInstance()
                    // users have to re-consent in next a year
                    calendar.add(Calendar.YEAR, 1)
                    // Re-consent deadline in epoch milliseconds, one calendar year from now,
                    // stored per user id.
                    val updateState = calendar.timeInMillis
                    AppSharedPrefs.getInstance()
                        .setTcfStringUpdateTime(
                            activity,
                            user!!.id, updateState
                        )
                    onUserConsented()
                    clearState()
                } else {
                    val tcfString = AppSharedPrefs.getInstance().getTcfString(activity)
                    val days = TwineDateTimeUtil.daysSince(user!!.createdAt)
                    val updateTime = AppSharedPrefs.getInstance().getTcfStringUpdateTime(activity, user.id)
                    // only need to show google personalized ad content if user is over 6 month
                    val isConsented = days <= 180 ||
                            (updateTime > 0) && updateTime >= Calendar.getInstance().timeInMillis
                    if (tcfString.isNullOrEmpty() || !isConsented) {
                        // No stored TCF string or the consent has expired: ask the user again.
                        consentInformation?.reset()
                        showConsentForm(activity, consentForm)
                    } else {
                        onUserConsented()
                        clearState()
                    }
                }
            }
            ConsentInformation.ConsentStatus.REQUIRED -> {
                // Consent required.
                showConsentForm(activity, consentForm)
            }
            else -> {
                // No update needed
                checkConsentStatus()
            }
        }
    }

    private fun onConsentFormLoadFailed(formError: FormError) {
        reportFormError(formError)
        checkConsentStatus()
        Timber.d("${formError.message} | errorCode: ${formError.errorCode}")
    }


    /**
     * Uses the server's GDPR status. If GDPR is not required, or it is required and ads are
     * enabled, the user is treated as consented. If it is required and ads are disabled, the flow
     * loads GDPR information. On error, a retry dialog reruns this request.
     */
    private fun loadUserGdprStatus() {
        val activity: BaseLogOnActivity = this.activityRef?.get() ?: return
        val twineApplication = activity.application as TwineApplication
        twineApplication.retrofitHelper.twineApi.getUserGdprStatus(Base(activity).params as Map<String, Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`<SingleSubscribeProxy<GDPRStatus>>(
                AutoDispose.autoDisposable<GDPRStatus>(
                    AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(
                Consumer { userStatus: GDPRStatus ->
                    if (userStatus.isGdprRequired) {
                        // The enable-ads flag is stored only when GDPR applies to this user.
                        UserSharedPrefs.getInstance().setEnableAds(activity.applicationContext, userStatus.isEnableAds)
                        if (userStatus.isEnableAds) {
                            onUserConsented()
                            clearState()
                        } else {
                            // will start load gdpr information
                            loadGDPRInformation()
                        }
                    } else {
                        // GDPR is not required for this user
                        onUserConsented()
                        clearState()
                    }
                },
                Consumer { throwable: Throwable? ->
                    TwineDialogHelper.showRetryDialogWithOptions(
                        activity, null, activity.getString(R.string.tw_unknown_server_error), activity.getString(R.string.tw_retry),
                        false, false, { loadUserGdprStatus() }, null
                    )
                }
            )
    }

    /**
     * Maps error codes 1 to 4 to labels, with any other code left as UNKNOWN. Each error is
     * recorded in Crashlytics as a non-fatal exception.
     */
    private fun reportFormError(formError: FormError) {
        var errorType = "UNKNOWN"
        when (formError.errorCode) {
            1 -> errorType = "INTERNAL_ERROR"
            2 -> errorType = "INTERNET_ERROR"
            3 -> errorType = "INVALID_OPERATION"
            4 -> errorType = "TIME_OUT"
        }
        val message = "TCF error with message: ${formError.message}, Error code: $errorType"
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
    }
}
