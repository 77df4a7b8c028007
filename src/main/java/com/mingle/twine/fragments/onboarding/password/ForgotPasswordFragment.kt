/*
 * Handles a forgot-password request in two chained calls. submit first waits up to 4000 ms for the
 * session manager's forgotPasswordLink. Whether that call succeeds, fails or times out,
 * requestForgotPassword then calls checkEmail with the email from the base class. On success it
 * shows the sent dialog, whose OK finishes the host activity; on failure it shows the error. Both
 * calls are disposed at ON_DESTROY.
 */
package com.mingle.twine.fragments.onboarding.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.mingle.twine.databinding.FragmentForgotPasswordBinding
import com.mingle.twine.fragments.dialog.ForgotEmailSentDialog
import com.mingle.twine.fragments.onboarding.BaseEmailPasswordConfirmFragment
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.TwineSessionManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.concurrent.TimeUnit

class ForgotPasswordFragment : BaseEmailPasswordConfirmFragment() {

    /**
     * Set only in createContentView; nothing else in this file reads it.
     */
    private lateinit var binding: FragmentForgotPasswordBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun submit() {
        withActivity { activity ->
            TwineSessionManager.getInstance()
                    .forgotPasswordLink
                    .timeout(4000, TimeUnit.MILLISECONDS)
                    .doOnSubscribe { setActivityLoading(false) }
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // The emitted link value is discarded; only the arrival of a result starts
                        // the next request.
                        requestForgotPassword()
                    }) {
                        // The request is sent even when this call fails or times out
                        requestForgotPassword()
                    }
        }
    }

    private fun requestForgotPassword() {
        withActivity { activity ->
            AppRepository.getInstance()
                    .checkEmail(email)
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // Refresh happens before the dialog is built, so it runs even if the
                        // activity is finishing.
                        notifyActivityRefresh()

                        // Show success popup
                        ForgotEmailSentDialog().apply {
                            show(activity.supportFragmentManager, null)
                            // The listener is attached right after show within the same callback,
                            // before any click can be handled.
                            setOkClickListener(object : ForgotEmailSentDialog.OnOkClickListener {
                                override fun onOkClick() {
                                    // Close this activity when user click ok
                                    this@apply.activity?.finish()
                                }
                            })
                        }
                    }, {
                        // The error is shown before the refresh, and the activity stays open so
                        // the user can submit again.
                        showError(it)
                        notifyActivityRefresh()
                    })
        }
    }
}
