/*
 * A dialog in the out-of-coins style that overrides back presses to do nothing, so the back key
 * cannot close it.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.mingle.VenezuelaCupid.R

class OutOfCoinDialogOnCreateDialogDialogClosure internal constructor(activity: FragmentActivity) : Dialog(activity, R.style.OutOfCoinsDialogStyle) {
    override fun onBackPressed() {
        // back press is ignored
    }
}
