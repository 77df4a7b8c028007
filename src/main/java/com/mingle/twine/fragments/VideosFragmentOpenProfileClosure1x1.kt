package com.mingle.twine.fragments

import androidx.fragment.app.FragmentActivity
import com.mingle.twine.activities.feedusers.FeedProfileActivity
import com.mingle.twine.models.FeedVideo
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks

class VideosFragmentOpenProfileClosure1x1 internal constructor(
        private val fragment: VideosFragment,
        private val activity: FragmentActivity
) : AppodealInterstitialCallbacks() {
    override fun onCloseHook() {
        val adapter = fragment.videoPagerAdapter
        val video: FeedVideo? = adapter?.getWrapper(fragment.binding.vpVideos.currentItem)?.itemContent
        if (video != null) {
            video.user?.also {
                FeedProfileActivity.launch(activity, it.id, "videos_profile")
            }
        }
    }
}
