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
    val rootView: View = inflater.inflate(layoutId, root, attachToRoot)
    val powerAccountView: View = rootView.findViewById(R.id.getPowerAccount)
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
    val listView: RecyclerView = rootView.findViewById(R.id.list)
    val upgradeLayout: View = rootView.findViewById(R.id.layout_upgrade)
    val emptyLayout: LinearLayout = rootView.findViewById(R.id.layoutEmpty)
    val uploadButton: Button = emptyLayout.findViewById(R.id.btn_my_fans_upload)
    val coinsLayout: LinearLayout = rootView.findViewById(R.id.layoutCoins)
    val powerAccountLayout: View = rootView.findViewById(R.id.layoutPowerAccount)
    val closeButton: ImageView = rootView.findViewById(R.id.btnClose)
    val getCoinsView: TextView = rootView.findViewById(R.id.tvGetCoins)
    val powerAccountDescView: TextView = rootView.findViewById(R.id.tvPowerAccountDesc)

}
