/*
 * Login screen that only sets its layout and makes sure a single LoginFragment sits in the
 * container. showLoginFragment looks for a fragment under the literal tag "javaClass". If one is
 * found it is shown; otherwise a new LoginFragment is added under that same tag. This way a
 * recreated activity reuses the restored fragment instead of stacking a second one.
 */
package com.mingle.twine.activities.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.ActivityLoginBinding
import com.mingle.twine.fragments.onboarding.LoginFragment

/**
 * [BaseLogOnActivity] implementation used to login
 */
class LoginActivity : BaseLogOnActivity() {
    private lateinit var binding: ActivityLoginBinding

    private fun showLoginFragment() {
        // A fragment under this tag that is not a LoginFragment counts as absent, so a new one is
        // added alongside it.
        val loginFragment = supportFragmentManager.findFragmentByTag("javaClass")
                ?.let { if (it is LoginFragment) it else null }
        if (loginFragment == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, LoginFragment(), "javaClass")
                    .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                    .show(loginFragment)
                    .commitAllowingStateLoss()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        showLoginFragment()
    }
}
