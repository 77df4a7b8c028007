/*
 * Collects the email and password during sign-up. It prefills the email from the hosting
 * SignUpInfoActivity, asks the repository whether the trimmed email is valid, and on success
 * stores the email and password on that activity and moves it to the name and age step. The
 * validation Single is disposed at ON_DESTROY, and both outcomes call notifyActivityRefresh first.
 * A taken email shows a plain error dialog, whether it comes back as an invalid result or as an
 * email_has_already_been_taken HTTP error. Other failures show a dialog that calls submit again on
 * retry.
 */
package com.mingle.twine.fragments.onboarding

import io.reactivex.Single
import com.mingle.twine.models.response.ValidateAttribute
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.onboarding.SignUpInfoActivity
import com.mingle.twine.databinding.FragmentSignupInfoBinding
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.HttpException

class SignupInfoFragment : BaseEmailPasswordConfirmFragment() {

    private lateinit var binding: FragmentSignupInfoBinding

    public override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSignupInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTermsLinks(binding.tvTermsAndPrivacy)
        populateFromActivity()
    }

    /**
     * The prefill happens only when the host is a SignUpInfoActivity with a non-empty email. For
     * login type 2 the email field is also hidden, but only if the prefilled text is a valid
     * email, so an invalid value stays visible for editing.
     */
    private fun populateFromActivity() {
        val activity = activity
        if (activity is SignUpInfoActivity) {
            if (!TextUtils.isEmpty(activity.getGgUserEmail())) {
                binding.etEmail.setText(activity.getGgUserEmail())

                if (activity.getLoginType() == 2) {
                    // trim { it <= ' ' } strips spaces and control characters at both ends before
                    // validation.
                    if (TwineUtils.isValidEmail(binding.etEmail.getText().toString().trim { it <= ' ' })) {
                        binding.textLayoutEmail.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Nothing is sent unless the host is a SignUpInfoActivity. The activity captured here is the
     * one updated when the result arrives.
     */
    override fun submit() {
        val f = activity
        if (f is SignUpInfoActivity) {
            val repository = AppRepository.getInstance()
            (repository.validateEmail(binding.etEmail.getText().toString().trim()) as Single<ValidateAttribute>)
                    .doOnSubscribe { setActivityLoading(false) }
                    .`as`(AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ attribute ->
                        notifyActivityRefresh()
                        if (attribute.valid) {
                            // email and password are inherited members, not the binding text read
                            // above.
                            f.setGgUserEmail(email)
                            f.setPassword(password)
                            f.showNameAgeStep(true)
                        } else {
                            showEmailTakenDialog(f)
                        }
                    }, { throwable ->
                        notifyActivityRefresh()
                        if (throwable is HttpException) {
                            val error = TwineApplication.getInstance()
                                    .getRetrofitHelper()
                                    .parseError(throwable)
                            if (error != null
                                    && "email_has_already_been_taken".equals(error.getErrorType(), ignoreCase = true)) {
                                showEmailTakenDialog(f)
                            } else {
                                showRetryErrorDialog(f)
                            }
                        } else {
                            showRetryErrorDialog(f)
                        }
                    })
        }
    }

    private fun showEmailTakenDialog(context: Context) {
        TwineDialogHelper.showErrorDialog(
            context, context.getString(R.string.tw_email_already_taken), null)
    }

    private fun showRetryErrorDialog(context: Context) {
        // No cancel action is supplied, unlike the retry dialog in LoginFragment, which finishes
        // the activity on cancel.
        TwineDialogHelper.showConfirmDialog(context, getString(R.string.tw_error),
                getString(R.string.tw_confirm_retry),
                { onRetryClicked() }, null)
    }


    private fun onRetryClicked() {
        submit()
    }
}
