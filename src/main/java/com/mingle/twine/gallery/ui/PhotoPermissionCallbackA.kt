/*
 * Permission callback for PhotoFragment: reloads the current album once granted, and asks the
 * fragment to prompt again if permanently denied.
 */
package com.mingle.twine.gallery.ui

import com.mingle.twine.utils.AppPermissionUtils

class PhotoPermissionCallbackA(private val fragment: PhotoFragment) : AppPermissionUtils.RequestPermissionCallback {
    override fun onPermanentlyDenied() {
        fragment.showPermissionDialog()
    }

    override fun onGranted() {
        fragment.loadCurrentAlbum()
    }
}
