/*
 * Handles the login screen. It underlines the forgot-password link, sends the trimmed email and
 * the raw password to the repository, and on success clears the local Room database before storing
 * the user's settings and passing the user to the hosting BaseLogOnActivity. The request is a
 * Single whose subscription is tied to ON_DESTROY, so results that arrive after the fragment is
 * destroyed are dropped. Both the success branch and the error branch call notifyActivityRefresh
 * first. Failures go through handleError, whose retry dialog calls submit again and whose cancel
 * button finishes the activity.
 */
package com.mingle.twine.fragments.onboarding

import io.reactivex.Single
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.onboarding.BannedActivity
import com.mingle.twine.activities.onboarding.BaseLogOnActivity
import com.mingle.twine.activities.onboarding.password.ForgotPasswordActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.FragmentLoginBinding
import com.mingle.twine.models.User
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.TwineRoomDatabase
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineFileUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.HttpException

class LoginFragment : BaseEmailPasswordConfirmFragment() {

    private lateinit var binding: FragmentLoginBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spannableString = SpannableString(getString(R.string.tw_forgot_password))
        // The span runs from index 0 to the string's length, so the whole label is underlined.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        binding.tvForgotPassword.text = spannableString

        applyTermsLinks(binding.tvTermsAndPrivacy)

        binding.tvForgotPassword.setOnClickListener(debounceClickListener)
    }

    /**
     * Created with the fragment instance, so it already exists when onViewCreated attaches it. It
     * reacts only to the forgot-password view, so any other view given this listener does nothing.
     */
    private val debounceClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            if (v == binding.tvForgotPassword) {
                navigateToForgotPassword()
            }
        }
    }

    override fun submit() {
        // The email is trimmed but the password is sent exactly as typed. The tables are cleared
        // inside map, so the local database is wiped only after a user arrives and before
        // saveUserAndProceed runs. A failed login leaves the database untouched.
        val repository = AppRepository.getInstance()
        (repository.login(binding.etEmail.text.toString().trim(), binding.etPassword.text.toString()) as Single<User>)
                .doOnSubscribe { setActivityLoading(false) }
                .map { user ->
                    TwineRoomDatabase.getInstance(TwineApplication.getInstance()).clearAllTables()
                    user
                }
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ user ->
                    notifyActivityRefresh()
                    // notifyActivityRefresh runs first, so the activity is refreshed even when
                    // saveUserAndProceed returns early for a null user or for a host that is not a
                    // BaseLogOnActivity.
                    saveUserAndProceed(user)
                }, { throwable ->
                    notifyActivityRefresh()
                    handleError(throwable)
                })
    }

    /**
     * Only an HttpException with a recognized parsed error type avoids the retry dialog.
     * account_is_not_found shows the server's message, under_maintenance shows nothing here, and
     * every other HTTP or non-HTTP failure offers a retry.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is HttpException) {
            val error = TwineApplication.getInstance()
                    .getRetrofitHelper()
                    .parseError(throwable)
            if (error != null && "account_is_not_found" == error.getErrorType()) {
                showDialogMessage(error.getMessage())
            } else if (error != null
                    && "under_maintenance" == error.getErrorType()) {
                // No dialog is shown for maintenance, and the screen stays as it is.
                return
            } else {
                showRetryDialog()
            }
        } else {
            showRetryDialog()
        }
    }

    /**
     * Does nothing unless the user is non-null and the host is a BaseLogOnActivity. A banned user
     * is saved and sent to BannedActivity, which skips the device info, the stored preferences and
     * handleLoggedInUser.
     */
    private fun saveUserAndProceed(user: User?) {
        val activity = activity
        if (user != null && activity is BaseLogOnActivity) {

            if (user.isBanned()) {
                UserDataManager.saveUser(user)
                BannedActivity.start(activity)
                activity.finish()
                return
            }

            // Stores the device id together with the user's auth token.
            TwineFileUtil.saveDeviceInfo(
                TwineApplication.getInstance().applicationContext, UserSharedPrefs.getInstance()
                .getDeviceId(TwineApplication.getInstance()),
                user.getAuthToken())

            val ageRange = user.getChannelSettings()?.getAgeRange()
            if (ageRange != null && !TextUtils.isEmpty(ageRange)) {
                // dropLastWhile removes trailing empty pieces, so "18,35," becomes ["18", "35"]
                // and passes the size check. Values such as "18" or "18,25,40" are skipped.
                val ageRangeArray: Array<String> = ageRange.split(",".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                if (ageRangeArray.size == 2) {
                    // Both numbers are parsed before either is saved. For example, "18,abc" throws
                    // on the second parse, the exception is logged, and both stored ages stay
                    // unchanged.
                    try {
                        val min: Int = ageRangeArray[0].toInt()
                        val max: Int = ageRangeArray[1].toInt()
                        UserSharedPrefs.getInstance()
                                .setMinAge(TwineApplication.getInstance(), min)
                        UserSharedPrefs.getInstance()
                                .setMaxAge(TwineApplication.getInstance(), max)
                    } catch (e: Exception) {
                        Log.debugStackTrace(e)
                    }
                }
            }

            if (!TextUtils.isEmpty(user.getCountryCode())) {
                UserSharedPrefs.getInstance().setCountryCode(
                    TwineApplication.getInstance().applicationContext, user.getCountryCode())
            }

            if (!TextUtils.isEmpty(user.getLocation())) {
                UserSharedPrefs.getInstance().setLocationName(TwineApplication
                                                                      .getInstance().applicationContext,
                                                              user.getLocation())
            }

            // Called last, so every preference above is written before control passes to the
            // activity.
            activity.handleLoggedInUser(user)
        }
    }

    private fun showDialogMessage(message: String?) {
        val activity = activity
        // If the server message is null or the fragment is detached, no dialog is shown.
        if (message != null && activity != null) {
            TwineDialogHelper.showErrorDialog(activity, message, null)
        }
    }

    private fun showRetryDialog() {
        val activity = activity
        if (activity != null) {
            // Retry reruns submit with the current field contents, and cancel finishes the host
            // activity.
            TwineDialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.tw_error),
                    activity.getString(R.string.tw_confirm_retry),
                { onRetryClicked() }) { onCancelClicked(activity) }
        }
    }

    private fun onRetryClicked() {
        submit()
    }

    private fun onCancelClicked(activity: FragmentActivity) {
        activity.finish()
    }

    private fun navigateToForgotPassword() {
        withActivity { activity -> startForgotPasswordActivity(activity) }
    }

    private fun startForgotPasswordActivity(activity: FragmentActivity) {
        startActivity(Intent(activity, ForgotPasswordActivity::class.java))
    }
}
