/*
 * Hosts the forgot-password screen by inflating a data-bound layout and placing one
 * ForgotPasswordFragment in its container. initContent sets the content view first, so the
 * container exists before the fragment is attached or re-shown.
 */
package com.mingle.twine.activities.onboarding.password

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.databinding.ActivityForgotPasswordBinding
import com.mingle.twine.fragments.onboarding.password.ForgotPasswordFragment

class ForgotPasswordActivity : BaseTwineActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding

    private fun showForgotPasswordFragment() {
        // If a fragment is already registered under this tag, it is shown again instead of adding
        // a second copy.
        val fragment = supportFragmentManager.findFragmentByTag("javaClass") as? ForgotPasswordFragment

        if (fragment == null) {
            supportFragmentManager.beginTransaction().add(
                    R.id.container,
                    ForgotPasswordFragment(),
                    "javaClass")
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }

    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password)
        showForgotPasswordFragment()
    }

}
