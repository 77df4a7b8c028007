/*
 * Submits a new password in one of two modes, chosen by the fragment arguments. With a "token"
 * string, it calls the repository's resetPassword, and the success dialog's OK restarts the app at
 * sign-up in a cleared task. Without a token, it sends the text in the etPassword field for the
 * current user. A non-null response then updates that user's can-logout flag, posts
 * CanLogoutChangedEvent, and the dialog's OK finishes the activity. Both requests call
 * setActivityLoading(false) on subscribe, are disposed at ON_DESTROY, call notifyActivityRefresh
 * on either outcome and pass errors to showError.
 */
package com.mingle.twine.fragments.onboarding.password

import io.reactivex.Single
import com.mingle.twine.models.response.SetPasswordRespone
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.mingle.twine.activities.onboarding.SignUpActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentChangePasswordBinding
import com.mingle.twine.fragments.dialog.ChangePasswordSuccessDialog
import com.mingle.twine.fragments.onboarding.BaseEmailPasswordConfirmFragment
import com.mingle.twine.models.eventbus.CanLogoutChangedEvent
import com.mingle.twine.repository.AppRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.greenrobot.eventbus.EventBus

class ChangePasswordFragment : BaseEmailPasswordConfirmFragment() {

    /**
     * Assigned only in createContentView, so submit's no-token branch, which reads etPassword,
     * must not run before the view is created.
     */
    private lateinit var binding: FragmentChangePasswordBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The mode is decided on every call, so the same fragment goes to reset only when its
     * arguments carry a non-null "token"; with no current user the no-token branch sends id 0.
     */
    override fun submit() {

        // A token in the arguments means the password is reset with it
        val token = arguments?.getString("token")
        if (token != null) {
            resetPassword(token, password)

            // Otherwise, set the password of the current user
        } else {
            (AppRepository.getInstance()
                    .signInWithEmail(UserDataManager.getCurrentUser()?.id
                            ?: 0, null, binding.etPassword.text.toString()) as Single<SetPasswordRespone>)
                    .doOnSubscribe { setActivityLoading(false) }
                    .`as`(AutoDispose.autoDisposable<SetPasswordRespone>(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // The refresh runs before the null check, so a null response still
                        // refreshes the activity but shows no dialog and changes no user data.
                        notifyActivityRefresh()
                        if (it != null) {
                            // With no current user the flag, the event and the dialog are all
                            // skipped.
                            UserDataManager.getCurrentUser()?.run {
                                // The flag is set before the event is posted, so a subscriber that
                                // reads the current user on this event sees the value from this
                                // response.
                                setCanLogout(it.canLogout)
                                EventBus.getDefault().post(CanLogoutChangedEvent())

                                // Finish the current activity when user click OK
                                showSuccessDialog {
                                    activity?.finish()
                                }
                            }
                        }
                    }, {
                        // Refresh comes first, then the error is shown; no dialog opens and the
                        // activity stays open.
                        notifyActivityRefresh()
                        showError(it)
                    })
        }
    }

    /**
     * Uses the password handed in by submit, not the text field; the value emitted on success is
     * ignored.
     */
    private fun resetPassword(token: String, password: String?) {
        AppRepository.getInstance()
                .resetPassword(token, password)
                .doOnSubscribe { setActivityLoading(false) }
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    notifyActivityRefresh()

                    // Show success dialog and open sign up activity after that
                    showSuccessDialog {
                        // Sign-up opens only when OK is clicked, so the user stays on this screen
                        // until then.
                        openSignUpActivity()
                    }
                }, {
                    notifyActivityRefresh()
                    showError(it)
                })
    }

    private fun showSuccessDialog(onClick: ChangePasswordSuccessDialog.OnOkClickedListener) {
        withActivity {
            ChangePasswordSuccessDialog.newInstance().apply {
                // The listener is attached before show, so the dialog has it from the moment it
                // appears; it is shown without a tag.
                setOkClickedListener(onClick)
            }.show(it.supportFragmentManager, null)
        }
    }

    private fun openSignUpActivity() {
        activity?.run {
            val intent = Intent(this, SignUpActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the current task, so SignUpActivity becomes its
            // only activity and Back cannot return to the password screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }
}
