/*
 * Interstitial ad callback whose close hook launches the media guidelines activity.
 */
package com.mingle.twine.fragments.myprofile

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.mingle.twine.activities.myprofile.MediasGuidelinesActivity
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks

// Opens the photo guidelines screen once the interstitial ad is done.
class EditProfileFragmentOpenReadPhotoGuidelinesClosure1x1 internal constructor(
    private val fragment: EditProfileFragment,
    private val activity: FragmentActivity
) : AppodealInterstitialCallbacks() {
    /**
     * The Intent uses the held activity as context, but the fragment starts it, so the fragment
     * must still be attached when the ad closes.
     */
    override fun onCloseHook() {
        fragment.startActivity(Intent(activity, MediasGuidelinesActivity::class.java))
    }
}
