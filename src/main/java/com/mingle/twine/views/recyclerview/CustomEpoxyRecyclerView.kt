/*
 * Saves the layout manager's state beside the view's own state in one Bundle, and on restore holds
 * the layout manager part back. That held state is applied only when an adapter is next set, and
 * then dropped.
 */
package com.mingle.twine.views.recyclerview

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

open class CustomEpoxyRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {
    /**
     * Layout manager state read from the restored Bundle; it stays null unless a Bundle was
     * restored, and is used at most once.
     */
    private var pendingLayoutState: Parcelable? = null

    private fun restoreLayoutState() {
        if (pendingLayoutState != null) {
            layoutManager?.onRestoreInstanceState(pendingLayoutState)
            pendingLayoutState = null
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        @Suppress("NAME_SHADOWING") var state = state
        // Only a Bundle is unpacked, using the same two keys that onSaveInstanceState writes; any
        // other state goes to the superclass unchanged.
        if (state is Bundle) {
            pendingLayoutState = state.getParcelable("layout-manager-state")
            state = state.getParcelable("super-state")
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? = bundleOf(
        "super-state" to super.onSaveInstanceState(),
        "layout-manager-state" to layoutManager?.onSaveInstanceState()
    )

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Runs after the adapter is attached, so the held state is applied to the layout manager
        // only once an adapter is set.
        restoreLayoutState()
    }
}
