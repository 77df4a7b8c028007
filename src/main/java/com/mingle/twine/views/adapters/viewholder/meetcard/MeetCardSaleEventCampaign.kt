/*
 * Shows a sale-event promotion as one card in a SwipePlaceHolderView deck, with views and
 * lifecycle callbacks wired through the placeholderview annotations. On resolve it themes the
 * texts, button and banner with the campaign color, or the app primary color if that fails to
 * parse, then starts a countdown to the campaign end date and fills the features list. "Get now"
 * opens the power account screen and swipes the card out half a second later. "Later", or the
 * countdown reaching zero, swipes it out at once.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.swipe.SwipeHead
import com.mindorks.placeholderview.annotations.swipe.SwipeIn
import com.mindorks.placeholderview.annotations.swipe.SwipeOut
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.models.SaleEventCampaign
import com.mingle.twine.utils.PowerAccountUtil
import com.mingle.twine.utils.TextCountDownHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.views.adapters.SaleEventCampaignFeaturesAdapter
import java.lang.ref.WeakReference

@Layout(R.layout.layout_sale_event_campaign_card)
@SuppressLint("NonConstantResourceId")
class MeetCardSaleEventCampaign(
    var swipePlaceHolderView: SwipePlaceHolderView?,
    var saleEventCampaign: SaleEventCampaign,
    var callback: MeetCardCallback?
) : BaseResolver(), android.view.View.OnClickListener {

    @JvmField
    @View(R.id.riv_sale_event)
    var rivSaleEvent: RoundedImageView? = null

    @JvmField
    @View(R.id.tv_count_down)
    var tvCountDown: TextView? = null

    @JvmField
    @View(R.id.tv_all_awesome_features)
    var tvAllAwesomeFeatures: TextView? = null

    @JvmField
    @View(R.id.rv_features)
    var rvFeatures: RecyclerView? = null

    @JvmField
    @View(R.id.btn_get_now)
    var btnGetNow: Button? = null

    @JvmField
    @View(R.id.tv_later)
    var tvLater: TextView? = null

    @JvmField
    @View(R.id.btnClose)
    var swipeCloseImage: ImageView? = null

    @JvmField
    @View(R.id.btnLike)
    var swipeLikeImage: ImageView? = null

    private var mAdapter: SaleEventCampaignFeaturesAdapter? = null

    /**
     * Assigned only in checkToDisplayCountDown, and only when the deck has a context; both swipe
     * callbacks call stop on it, so they rely on onResolve having run first.
     */
    private lateinit var saleEventCountDownHelper: TextCountDownHelper

    private fun displaySaleEventCampaignFeatures() {
        // Builds a fresh adapter on each call and submits the plus sale texts for the deck's
        // context.
        swipePlaceHolderView?.context?.let { context ->
            mAdapter = SaleEventCampaignFeaturesAdapter()
            rvFeatures?.adapter = mAdapter
            mAdapter?.submitList(PowerAccountUtil.getPlusSaleTexts(context))
        }
    }

    private fun checkToDisplayCountDown() {
        swipePlaceHolderView?.context?.let { context ->
            saleEventCountDownHelper = TextCountDownHelper(
                WeakReference(
                    context
                ),
                saleEventCampaign.endDate,
                object : TextCountDownHelper.CallBack {
                    override fun onFinished() {
                        // Expiry of the sale ends the card exactly as tapping Later does.
                        skip()
                    }
                },
                tvCountDown,
                context.getString(R.string.tw_sale_event_sale_ends_in)
            )
            saleEventCountDownHelper.start()
        }
    }

    private fun skip() {
        // Every exit from this card goes through doSwipe(false) on the deck, whether it is the
        // timer, Later or Get now.
        swipePlaceHolderView?.doSwipe(false)
    }

    private fun openSaleEventCampaignScreen() {
        swipePlaceHolderView?.context?.let { context ->
            context.startActivity(PowerAccountActivity.createIntent(context, "meet_ad_card"))
        }
        // The deck swipes the card out 500 ms after the activity is started rather than in the
        // same frame.
        swipePlaceHolderView?.postDelayed({
            swipePlaceHolderView?.doSwipe(false)
        }, 500)
    }

    override fun onClick(view: android.view.View?) {
        // Only the two wired views are matched; a click from any other view does nothing.
        when (view) {
            btnGetNow -> {
                this.openSaleEventCampaignScreen()
            }
            tvLater -> {
                skip()
            }
        }
    }

    @Resolve
    fun onResolve() {
        // This card has no like/close overlays, so the deck's indicator images are hidden.
        swipeLikeImage?.visibility = android.view.View.GONE
        swipeCloseImage?.visibility = android.view.View.GONE
        // Throws if the card is resolved without a deck, since the context is force-unwrapped.
        val context = swipePlaceHolderView?.context!!
        var saleEventCampaignThemeColor = ContextCompat.getColor(context, R.color.tw_primaryColor)
        // If parseColor throws, for example on a malformed string like "blue1", the exception is
        // printed and the primary color stays in use.
        try {
            saleEventCampaignThemeColor = Color.parseColor(saleEventCampaign.color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvAllAwesomeFeatures?.setTextColor(saleEventCampaignThemeColor)
        tvLater?.setTextColor(saleEventCampaignThemeColor)
        btnGetNow?.run {
            val btnDrawable =
                ContextCompat.getDrawable(this.context, R.drawable.tw_dialog_primary_button_background)
            // The button background is a themed copy of the primary dialog button drawable, tinted
            // to the campaign color.
            TwineUtils.tintDrawable(saleEventCampaignThemeColor, btnDrawable)
            background = btnDrawable
        }
        rivSaleEvent?.run {
            // Both placeholder and error show a solid block of the theme color, so the banner
            // never appears empty while loading or on failure.
            GlideUtil.withGlide(this.context) { manager ->
                manager.load(saleEventCampaign.bannerUrl).placeholder(ColorDrawable(saleEventCampaignThemeColor)).error(
                    ColorDrawable(saleEventCampaignThemeColor)
                ).centerCrop().into(this)
            }
        }
        checkToDisplayCountDown()
        displaySaleEventCampaignFeatures()
        btnGetNow?.setOnClickListener(this)
        tvLater?.setOnClickListener(this)
    }

    @SwipeHead
    fun onSwipeHead() {
        // Reaching the head of the deck sets the session flag and reports a selection with no user
        // to the callback.
        TwineSessionManager.getInstance().setSessionFlagThree()
        callback?.onUserSelected(null)
    }

    @SwipeOut
    fun onSwipeOut(isManual: Boolean) {
        // The ticking countdown is stopped whichever way the card leaves, so it cannot fire skip
        // on a card already gone.
        saleEventCountDownHelper.stop()
    }

    @SwipeIn
    fun onSwipeIn(isManual: Boolean) {
        saleEventCountDownHelper.stop()
    }
}
