package com.mingle.twine.fragments

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mingle.twine.activities.settings.AccountSettingsActivity
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks

class MeFragmentOnClickListenerOnClickImplClosure1x3x1 internal constructor(
        private val fragment: MeFragment,
        private val activity: FragmentActivity
) : AppodealInterstitialCallbacks() {
    override fun onCloseHook() {
        fragment.startActivity(Intent(activity, AccountSettingsActivity::class.java))
    }
}
