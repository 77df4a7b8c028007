/*
 * Hosts the password reset flow and picks a change-password or a set-password fragment based on
 * the current user. initContent inflates the layout, and then showInitialFragment reads
 * UserDataManager's current user. If that user can log out, or if no user is available,
 * ChangePasswordFragment is shown with the "token" intent extra as its arguments. Otherwise
 * SetPasswordFragment is shown. Both show methods are public, and each looks for an existing
 * fragment by tag before adding a new one.
 */
package com.mingle.twine.activities.onboarding.password

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.ActivityResetPasswordBinding
import com.mingle.twine.fragments.onboarding.password.ChangePasswordFragment
import com.mingle.twine.fragments.onboarding.password.SetPasswordFragment

class ResetPasswordActivity : BaseTwineActivity() {


    companion object

    private lateinit var binding: ActivityResetPasswordBinding

    /**
     * Copies the "token" intent extra into a fresh Bundle. When the extra is absent, the bundle
     * holds null under that key.
     */
    private fun createTokenArguments(): Bundle {
        val args = Bundle()
        args.putString("token", intent.getStringExtra("token"))
        return args
    }

    private fun showInitialFragment() {
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            if (currentUser.canLogout()) {
                showChangePasswordFragment()
            } else {
                showSetPasswordFragment()
            }
        } else {
            // in some case the app cannot get current user information
            showChangePasswordFragment()
        }
    }

    fun showChangePasswordFragment() {
        // The safe cast yields null when no fragment has this tag or the tagged one is of another
        // type. In either case a new instance is added.
        val fragment = supportFragmentManager.findFragmentByTag("javaClass") as? ChangePasswordFragment

        if (fragment == null) {
            supportFragmentManager.beginTransaction().replace(
                    R.id.container, ChangePasswordFragment().apply {
                // Only this fragment receives the token; SetPasswordFragment is created without
                // arguments.
                arguments = createTokenArguments()
            },
                    "javaClass")
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }


    fun showSetPasswordFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("javaClass") as? SetPasswordFragment

        if (fragment == null) {
            supportFragmentManager.beginTransaction().replace(
                    R.id.container,
                    SetPasswordFragment(),
                    "javaClass")
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        showInitialFragment()
    }


}
