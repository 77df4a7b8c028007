package com.mingle.twine.fragments

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mingle.twine.activities.feedusers.PeopleILikedActivity
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks

class MeFragmentOnClickListenerOnClickImplClosure1x5x1 internal constructor(
        private val fragment: MeFragment,
        private val activity: FragmentActivity
) : AppodealInterstitialCallbacks() {
    override fun onCloseHook() {
        fragment.startActivity(Intent(activity, PeopleILikedActivity::class.java))
    }
}
