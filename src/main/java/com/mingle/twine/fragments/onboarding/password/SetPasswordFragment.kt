/*
 * Sends the email and password typed into the set-password form for the current user, then applies
 * the response to the cached user and shows a success dialog. submit reads the binding that
 * createContentView inflates, so the view must exist first. The request is bound to the fragment
 * lifecycle. On success the user's email and can-logout flag are updated, a CanLogoutChangedEvent
 * is posted, and the dialog's OK button finishes the host activity.
 */
package com.mingle.twine.fragments.onboarding.password

import io.reactivex.Single
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentSetPasswordBinding
import com.mingle.twine.fragments.dialog.ChangePasswordSuccessDialog
import com.mingle.twine.fragments.onboarding.BaseEmailPasswordConfirmFragment
import com.mingle.twine.models.eventbus.CanLogoutChangedEvent
import com.mingle.twine.models.response.SetPasswordRespone
import com.mingle.twine.repository.AppRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class SetPasswordFragment : BaseEmailPasswordConfirmFragment() {

    private lateinit var binding: FragmentSetPasswordBinding

    companion object {

        /**
         * Routes through the instance so that withActivity can supply the activity that hosts the
         * dialog.
         */
        fun showSuccessDialogFor(fragment: SetPasswordFragment, listener: ChangePasswordSuccessDialog.OnOkClickedListener) {
            fragment.showSuccessDialogWhenAttached(listener)
        }

        private fun showSuccessDialog(
            okClickedListener: ChangePasswordSuccessDialog.OnOkClickedListener,
            activity: FragmentActivity
        ) {
            val dialog = ChangePasswordSuccessDialog.newInstance()
            dialog.setOkClickedListener(okClickedListener)
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    private fun showSuccessDialogWhenAttached(okClickedListener: ChangePasswordSuccessDialog.OnOkClickedListener) {
        withActivity { activity ->
            showSuccessDialog(okClickedListener, activity)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun submit() {
        // A missing user sends 0 as the id. The email is lowercased with Locale.ROOT and trimmed,
        // while the password is sent exactly as typed.
        val single = AppRepository.getInstance().signInWithEmail(
            UserDataManager.getUser()?.id ?: 0, binding.etEmail.text.toString().lowercase(Locale.ROOT)
                .trim(), binding.etPassword.text.toString()
        ) as Single<SetPasswordRespone>
        // AutoDispose ties the subscription to ON_DESTROY, so callbacks stop once the fragment is
        // destroyed.
        single.doOnSubscribe { setActivityLoading(false) }.`as`(
            AutoDispose.autoDisposable<SetPasswordRespone>(
            AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY))
        ).subscribe({ respone ->
            notifyActivityRefresh()
            respone?.let {
                // Nothing is updated or shown when the cached user is null, and a null email in
                // the response keeps the existing one.
                UserDataManager.getUser()?.apply {
                    respone.email?.let {
                        email = it
                    }
                    setCanLogout(respone.canLogout)
                    EventBus.getDefault().post(CanLogoutChangedEvent())
                    val fragment: SetPasswordFragment = this@SetPasswordFragment
                    showSuccessDialogFor(fragment, object : ChangePasswordSuccessDialog.OnOkClickedListener {
                        override fun onClick() {
                            // If the fragment has no activity when OK is pressed, finish is
                            // skipped.
                            fragment.activity?.finish()
                        }
                    })
                }
            }
        }) { throwable ->
            notifyActivityRefresh()
            // Both outcomes call notifyActivityRefresh before handling the result.
            showError(throwable)
        }
    }
}
