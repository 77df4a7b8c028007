/*
 * Connects the sale-event campaign card layout to a MeetCardSaleEventCampaign. bindViews looks up
 * eight child views and stores them on the campaign, resolveView then hands control to the
 * campaign's own onResolve, and unbind later clears the same eight fields. All card behaviour
 * therefore lives in the campaign object, and this binder only moves view references in and out of
 * it.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.view.View

import com.mindorks.placeholderview.ViewBinder
import com.mindorks.placeholderview.annotations.Keep
import com.mingle.VenezuelaCupid.R

@Keep
open class `MeetCardSaleEventCampaign$ViewBinder`(campaign: MeetCardSaleEventCampaign) :
    ViewBinder<MeetCardSaleEventCampaign, View>(campaign, R.layout.layout_sale_event_campaign_card, true) {

    override fun bindClick(campaign: MeetCardSaleEventCampaign, view: View) {
    }

    override fun bindLongClick(campaign: MeetCardSaleEventCampaign, view: View) {
    }

    override fun bindViewPosition(campaign: MeetCardSaleEventCampaign, position: Int) {
    }

    override fun recycleView() {
        val resolver = resolver
    }

    /**
     * The fields are cleared only when a resolver is still held and isNullable is true, and the
     * resolver and animation resolver are then dropped. Any field added in bindViews needs a
     * matching null here.
     */
    override fun unbind() {
        val resolver = resolver
        val isNullable = this.isNullable
        if (resolver != null && isNullable) {
            resolver.tvAllAwesomeFeatures = null
            resolver.rivSaleEvent = null
            resolver.tvCountDown = null
            resolver.rvFeatures = null
            resolver.btnGetNow = null
            resolver.tvLater = null
            resolver.swipeLikeImage = null
            resolver.swipeCloseImage = null
            this.resolver = null
            setAnimationResolver(null)
        }
    }

    /**
     * This runs before resolveView, whose onResolve can only see the views stored here. The
     * btnLike and btnClose ids fill the swipe image fields.
     */
    override fun bindViews(campaign: MeetCardSaleEventCampaign, view: View) {
        campaign.tvAllAwesomeFeatures = view.findViewById(R.id.tv_all_awesome_features)
        campaign.rivSaleEvent = view.findViewById(R.id.riv_sale_event)
        campaign.tvCountDown = view.findViewById(R.id.tv_count_down)
        campaign.rvFeatures = view.findViewById(R.id.rv_features)
        campaign.btnGetNow = view.findViewById(R.id.btn_get_now)
        campaign.tvLater = view.findViewById(R.id.tv_later)
        campaign.swipeLikeImage = view.findViewById(R.id.btnLike)
        campaign.swipeCloseImage = view.findViewById(R.id.btnClose)
    }

    override fun resolveView(campaign: MeetCardSaleEventCampaign) {
        campaign.onResolve()
    }
}
