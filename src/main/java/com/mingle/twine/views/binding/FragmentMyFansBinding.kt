/*
 * Inflates a fans list screen and exposes its list, refresh, empty-state, upgrade, coin and power
 * account views as direct fields. Whether the result is attached to root depends on attachToRoot,
 * which is passed straight to the inflater.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mingle.VenezuelaCupid.R

open class FragmentMyFansBinding(inflater: LayoutInflater, layoutId: Int, root: ViewGroup, attachToRoot: Boolean) {
    /**
     * With attachToRoot true, inflate returns root rather than the new layout. rootView would then
     * be the container, and the lookups below would search that container instead.
     */
    @JvmField val rootView: View = inflater.inflate(layoutId, root, attachToRoot)
    @JvmField val powerAccountView: View = rootView.findViewById(R.id.getPowerAccount)
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
    @JvmField val listView: RecyclerView = rootView.findViewById(R.id.list)
    @JvmField val upgradeLayout: View = rootView.findViewById(R.id.layout_upgrade)
    @JvmField val emptyLayout: LinearLayout = rootView.findViewById(R.id.layoutEmpty)
    /**
     * Searched inside emptyLayout rather than rootView, so it relies on emptyLayout being
     * initialized on the line above.
     */
    @JvmField val uploadButton: Button = emptyLayout.findViewById(R.id.btn_my_fans_upload)
    @JvmField val coinsLayout: LinearLayout = rootView.findViewById(R.id.layoutCoins)
    @JvmField val powerAccountLayout: View = rootView.findViewById(R.id.layoutPowerAccount)
    @JvmField val closeButton: ImageView = rootView.findViewById(R.id.btnClose)
    @JvmField val getCoinsView: TextView = rootView.findViewById(R.id.tvGetCoins)
    @JvmField val powerAccountDescView: TextView = rootView.findViewById(R.id.tvPowerAccountDesc)

}
