/*
 * Rewarded-video callbacks for the out-of-coin dialog. A dismissed video logs the cause and closes
 * the dialog. A finished video pushes the current user's next rewardable time forward, posts a
 * ReloadRewardVideoEvent and toasts completion. A loaded video posts the same event.
 */
package com.mingle.twine.fragments.dialog

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent
import com.mingle.twine.utils.TwineDateTimeUtil
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks
import com.mingle.twine.utils.tracking.TrackingUtil
import org.greenrobot.eventbus.EventBus
import java.util.Date

class OutOfCoinDialogOnClickListenerOnClickImplClosure1x1x1 internal constructor(
    private val dialog: OutOfCoinDialog,
    private val activity: FragmentActivity,
) : AppodealRewardedVideoCallbacks() {
    override fun onRewardGranted() {
        val msg: CharSequence = dialog.getText(R.string.tw_reward_video_is_initializing)
        Toast.makeText(dialog.activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onRewardDismissed() {
        TrackingUtil.logOutOfCoins("watch_ad", dialog.cause)
        dialog.dismissAllowingStateLoss()
    }

    override fun onRewardedVideoFinished(amount: Double, currencyName: String) {
        val now = System.currentTimeMillis()
        // Example: an interval of 3,600,000 ms allows the next reward one hour from now.
        val nextRewardableTime = now + UserDataManager.getRewardIntervalMillis()
        with(UserDataManager.getCurrentUser()) {
            // Stored as a UTC string; when there is no current user nothing is written, but the
            // event and toast still follow.
            this?.nextVideoRewardableTimeUtc = TwineDateTimeUtil.formatUtc(Date(nextRewardableTime))
        }
        EventBus.getDefault().post(ReloadRewardVideoEvent())
        val msg = activity.getString(R.string.tw_reward_video_complete)
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        EventBus.getDefault().post(ReloadRewardVideoEvent())
    }
}
