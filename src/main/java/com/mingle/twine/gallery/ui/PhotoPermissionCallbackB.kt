/*
 * Reloads PhotoFragment's current album when permission is granted; on permanent denial, has the
 * fragment prompt for permissions again.
 */
package com.mingle.twine.gallery.ui

import com.mingle.twine.utils.AppPermissionUtils

class PhotoPermissionCallbackB(private val fragment: PhotoFragment) : AppPermissionUtils.RequestPermissionCallback {
    override fun onPermanentlyDenied() {
        fragment.showPermissionDialog()
    }

    override fun onGranted() {
        fragment.loadCurrentAlbum()
    }
}
