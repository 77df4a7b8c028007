package com.mingle.twine.fragments

import com.mingle.twine.fragments.dialog.OutOfCoinDialog
import com.mingle.twine.models.VideoUser

class VideosFragmentOnSayHiInteractionClosure1x1x1x1x3 internal constructor(
        private val fragment: VideosFragment,
        private val user: VideoUser,
        private val map: Map<String, Boolean?>
) : OutOfCoinDialog.Callback {

    override fun onRewardGranted() {
        fragment.sendHi(user, "ads", map)
    }
}
