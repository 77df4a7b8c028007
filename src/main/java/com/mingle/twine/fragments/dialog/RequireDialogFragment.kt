/*
 * Base for the profile-prompt dialogs: it holds the callback through which each subclass reports
 * save, skip or confirm with its own flag, and it hands a restored instance back to
 * DialogQueueManager.
 */
package com.mingle.twine.fragments.dialog

import android.os.Bundle
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.utils.DialogQueueManager

abstract class RequireDialogFragment : BaseDialogFragment() {
    interface RequireUserInfoDialogCallBack {
        fun onPropertySelected(flag: Int, profileProperty: UserProfileProperty)
        fun onContentSaved(flag: Int, content: String)
        fun skip(flag: Int)
        fun onConfirmed(flag: Int)
    }

    /**
     * A plain field, so a recreated fragment holds null until it is set again; subclasses call it
     * with ?. and skip notifying.
     */
    var callback: RequireUserInfoDialogCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // when restored from saved state, pass this dialog to the queue manager
        savedInstanceState?.let {
            DialogQueueManager.getInstance().enqueueMaybeShow(this, false)
        }
    }
}
