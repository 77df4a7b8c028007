/*
 * Shows a discount reward message for the current user and reacts when it is tapped. onViewCreated
 * reads the reward status from the session, builds the message from the user's name and the
 * reward's percentage, hours and formatted expiry, and stores the status in rewardStatus. The tap
 * handler reads that stored status. It shows an expired-offer dialog when the expiry has passed,
 * and otherwise opens PowerAccountActivity with the tracking name taken from the arguments. Taps
 * before onViewCreated stores a status, or when the reward has no discount, do nothing.
 */
package com.mingle.twine.fragments.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.date.DateTimeUtil
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.FragmentRandomRewardBinding
import com.mingle.twine.fragments.BaseFragment
import com.mingle.twine.fragments.dialog.RandomOfferDiscountExpiredDialog
import com.mingle.twine.models.RandomRewardStatus
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils

import java.util.Calendar

class RandomRewardFragment : BaseFragment() {

    lateinit var binding: FragmentRandomRewardBinding
    /**
     * Set only in onViewCreated, and only after a current user exists; while it stays null, taps
     * on the message are ignored.
     */
    private var rewardStatus: RandomRewardStatus? = null
    private var trackingScreenName: String? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRandomRewardBinding.inflate(inflater, container, false)
        trackingScreenName = arguments?.getString("KEY_TRACKING_SCREEN_NAME")
        binding.tvMessage.setOnClickListener(object : DebouncedOnClickListener(300L) {
            override fun onDebouncedClick(v: View?) {
                val discountReward = rewardStatus?.discountReward ?: return
                val currentDate = Calendar.getInstance()
                val expiredDate = Calendar.getInstance()
                // If the expiry string does not parse, the time falls back to 0 ms, so
                // before(currentDate) is true and the expired dialog is shown instead of the
                // purchase screen.
                expiredDate.timeInMillis = DateTimeUtil.parseDate(discountReward.expiredAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")?.time ?: 0L
                withActivity {
                    if (expiredDate.before(currentDate)) {
                        val dialog = RandomOfferDiscountExpiredDialog()
                        dialog.show(it.supportFragmentManager, RandomOfferDiscountExpiredDialog::class.java.getSimpleName())
                    } else {
                        // Falls back to "conversation_discount" when the fragment was created
                        // without a tracking name or with an empty one.
                        var trackingName = trackingScreenName
                        if (trackingName.isNullOrEmpty()) {
                            trackingName = "conversation_discount"
                        }
                        startActivity(PowerAccountActivity.createIntent(it, trackingName))
                    }
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here, before rewardStatus is assigned, leaves the layout's own text in
        // tvMessage and also turns the tap handler into a no-op.
        val currentUser = UserDataManager.getCurrentUser() ?: return
        rewardStatus = TwineSessionManager.getInstance().randomRewardStatus
        if (rewardStatus == null) return
        val discountReward = rewardStatus?.discountReward ?: return
        // The same pattern is used in the tap handler, so the shown expiry and the expiry check
        // read the timestamp the same way.
        val expiredDate = DateTimeUtil.parseDate(discountReward.expiredAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ") ?: return
        val formattedExpiredDate = DateTimeUtil.formatDate(expiredDate, "HH:mm MMMM dd, yyyy")
        val message = view.context.getString(R.string.tw_random_reward_message, currentUser.name, discountReward.discountPercentage, discountReward.expiredInHours, formattedExpiredDate)
        binding.tvMessage.setText(TwineUtils.fromHtml(message))
    }

    companion object {
        /**
         * The value is stored under the key that createContentView reads back; a null fromScreen
         * ends up as the default tracking name.
         */
        fun newInstance(fromScreen: String?): RandomRewardFragment {
            val fragment = RandomRewardFragment()
            val args = Bundle()
            args.putString("KEY_TRACKING_SCREEN_NAME", fromScreen)
            fragment.setArguments(args)
            return fragment
        }
    }
}
