/*
 * Inflates a bottom sheet layout and exposes its flag, block, report and cancel views. They are
 * plain Kotlin properties rather than @JvmField fields, so Java callers reach them through
 * getters. Only the block description and cancel button may be missing from the layout.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mingle.VenezuelaCupid.R

open class FragmentProfileBottomSheetBinding @JvmOverloads constructor(
    layoutInflater: LayoutInflater,
    layoutId: Int,
    root: ViewGroup?,
    attachToRoot: Boolean = root != null
) {
    val rootView: View = layoutInflater.inflate(layoutId, root, attachToRoot)
    val flagLayout: View = rootView.findViewById(R.id.layoutFlag)
    val blockLayout: View = rootView.findViewById(R.id.layoutBlock)
    val reportButton: ImageView = rootView.findViewById(R.id.btnReport)
    val blockUnblockButton: ImageView = rootView.findViewById(R.id.btnBlockUnblock)
    val blockUnblockText: TextView = rootView.findViewById(R.id.tvBlockUnblock)
    val blockDescriptionView: TextView? = rootView.findViewById(R.id.tvBlockDescription)
    val cancelButton: Button? = rootView.findViewById(R.id.btnCancel)
}
