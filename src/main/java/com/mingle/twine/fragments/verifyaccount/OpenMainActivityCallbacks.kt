/*
 * Once the interstitial ad closes, restarts the app at MainActivity in a fresh task, replacing
 * everything on the current back stack.
 */
package com.mingle.twine.fragments.verifyaccount

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mingle.twine.activities.MainActivity
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks

class OpenMainActivityCallbacks(private val activity: FragmentActivity) : AppodealInterstitialCallbacks() {

    override fun onCloseHook() {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK, so back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

}
