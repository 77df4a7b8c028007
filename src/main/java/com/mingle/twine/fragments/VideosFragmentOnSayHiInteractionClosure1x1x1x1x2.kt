package com.mingle.twine.fragments

import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment
import com.mingle.twine.models.VideoUser

class VideosFragmentOnSayHiInteractionClosure1x1x1x1x2 internal constructor(
        private val fragment: VideosFragment,
        private val user: VideoUser,
        private val map: Map<String, Boolean?>
) : SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {

    override fun onCancel() {
    }

    override fun onConfirm() {
        fragment.sendHi(user, "coin", map)
    }
}
