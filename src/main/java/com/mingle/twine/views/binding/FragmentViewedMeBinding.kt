/*
 * Inflates a viewers list screen, exposing its list, empty state, refresh layout and upload
 * button. root is nullable here, unlike the fans binding, so callers may inflate without a
 * container.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mingle.VenezuelaCupid.R

open class FragmentViewedMeBinding(layoutInflater: LayoutInflater, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean) {
    @JvmField val rootView: View = layoutInflater.inflate(layoutId, root, attachToRoot)
    @JvmField val powerAccountView: View = rootView.findViewById(R.id.getPowerAccount)
    @JvmField val listView: RecyclerView = rootView.findViewById(R.id.list)
    @JvmField val emptyLayout: View = rootView.findViewById(R.id.layoutEmpty)
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_layout)
    /**
     * Looked up inside emptyLayout, so this line must stay after emptyLayout's declaration.
     */
    @JvmField val uploadButton: Button = emptyLayout.findViewById(R.id.btn_who_viewed_me_upload)
}
