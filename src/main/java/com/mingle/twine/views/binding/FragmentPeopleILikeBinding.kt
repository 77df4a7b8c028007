/*
 * Inflates a liked-people screen and caches its list, empty state, button and refresh layout. All
 * four are typed non-null, so the layout must contain each id.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mingle.VenezuelaCupid.R

open class FragmentPeopleILikeBinding(inflater: LayoutInflater, layoutId: Int, root: ViewGroup, attachToRoot: Boolean) {
    /**
     * When attachToRoot is true this holds root, because the inflater returns the container in
     * that case and the lookups below then search it.
     */
    @JvmField val rootView: View = inflater.inflate(layoutId, root, attachToRoot)
    @JvmField val listView: RecyclerView = rootView.findViewById(R.id.list)
    @JvmField val emptyLayout: LinearLayout = rootView.findViewById(R.id.layoutEmpty)
    @JvmField val openMeetNewButton: Button = rootView.findViewById(R.id.btn_open_meet_new)
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
}
