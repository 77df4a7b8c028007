/*
 * Chooses which of two password fragments to place in the container when the activity is created.
 * showInitialFragment reads the current user from UserDataManager. A user who has a password, or
 * no user at all, gets ResetPasswordFragment, which receives the intent's token extra as its
 * argument. A user without a password gets SetPasswordFragment. The two public show methods can
 * also switch between the fragments later.
 */
package com.mingle.twine.activities

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.s.UserDataManager
import com.mingle.twine.databinding.ResetPasswordBinding
import com.mingle.twine.w.ResetPasswordFragment
import com.mingle.twine.w.SetPasswordFragment

class ResetPasswordActivity : BaseActivity() {

    private fun buildArguments(): Bundle {
        return Bundle().apply {
            // The same key reads the intent extra and names the fragment argument; a missing extra
            // is stored as a null string.
            putString(ResetPasswordActivity.ARG_TOKEN, intent.getStringExtra(ResetPasswordActivity.ARG_TOKEN))
        }
    }

    private fun showInitialFragment() {
        val user = UserDataManager.getInstance().user
        if (user != null) {
            if (user.hasPassword()) {
                showChangePasswordFragment()
            } else {
                showForgotPasswordFragment()
            }
        } else {
            showChangePasswordFragment()
        }
    }

    // Both fragments are added under the same tag
    fun showChangePasswordFragment() {
        // The safe cast gives null when the tagged fragment is the other type, e.g. a
        // SetPasswordFragment, so replace swaps it out instead of showing the wrong one.
        val f = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
                as? ResetPasswordFragment
        if (f == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ResetPasswordFragment().apply { arguments = buildArguments() }, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .show(f)
                .commitAllowingStateLoss()
        }
    }

    fun showForgotPasswordFragment() {
        val f = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
                as? SetPasswordFragment
        if (f == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SetPasswordFragment(), FRAGMENT_TAG)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .show(f)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        val binding: ResetPasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)

        showInitialFragment()
    }

    companion object{
        private const val ARG_TOKEN = "token"
        private const val FRAGMENT_TAG = "javaClass"
    }
}
