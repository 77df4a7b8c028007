/*
 * Shows a discount reward notice as a row in the inbox, reusing the conversation item layout. The
 * constructor switches that layout to its swipeable variant and routes debounced clicks on the
 * content or the delete menu to the adapter's listener, along with the position and the wrapper
 * from the latest bind. bind styles the row by the reward's read flag, fills in the app icon and
 * name, and builds the message from the reward's expiry and discount. It ends by closing the swipe
 * menu.
 */
package com.mingle.twine.views.adapters.viewholder

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.date.DateTimeUtil
import com.mingle.global.widgets.swipelayout.listener.SimpleSwipeSwitchListener
import com.mingle.global.widgets.swipelayout.view.SwipeLayout
import com.mingle.twine.databinding.ViewConversationItemBinding
import com.mingle.twine.fragments.inbox.InboxConversationsFragment
import com.mingle.twine.models.User
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.PixelUtil
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter

class RandomRewardViewHolder(
    view: View,
    val listener: InboxConversationsRecyclerViewAdapter.OnItemClickListener?,
    private val user: User
) : RecyclerView.ViewHolder(view) {
    private val binding: ViewConversationItemBinding = ViewConversationItemBinding.bind(view)
    private var wrapper: InboxConversationsFragment.RandomRewardWrapper? = null

    init {
        // These visibilities are set once per holder because bind never touches them.
        binding.unmatchMenu.visibility = View.GONE
        itemView.findViewById<View>(R.id.swipeLayoutContent).visibility = View.GONE
        binding.swipeContentLayout.visibility = View.VISIBLE

        // The content layout's pressed state is cleared whenever the end menu finishes opening or
        // closing, so a swipe does not leave the row highlighted.
        binding.swipeContentLayout.setSwipeListener(object : SimpleSwipeSwitchListener() {
            override fun endMenuClosed(swipeLayout: SwipeLayout?) {
                super.endMenuClosed(swipeLayout)
                binding.contentLayout.isPressed = false
            }

            override fun endMenuOpened(swipeLayout: SwipeLayout?) {
                super.endMenuOpened(swipeLayout)
                binding.contentLayout.isPressed = false
            }
        })

        // One listener serves both views and tells them apart by identity. Any other view is
        // ignored.
        val onClickListener = object : DebouncedOnClickListener(300) {
            override fun onDebouncedClick(v: View?) {
                v?.let { view ->
                    if (view == binding.swipeContentLayout) {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            listener?.onConversationClick(view, bindingAdapterPosition, wrapper)
                        }
                    } else if (view == binding.deleteMenu) {
                        // The position check also guards deletes, so a delete is never reported
                        // for a row that is being removed or rebound.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            listener?.onDeleteClick(view, bindingAdapterPosition, wrapper)
                        }
                    }
                }
            }
        }

        binding.swipeContentLayout.setOnClickListener(onClickListener)
        binding.deleteMenu.setOnClickListener(onClickListener)
    }

    fun bind(wrapper: InboxConversationsFragment.RandomRewardWrapper) {
        this.wrapper = wrapper

        val status = wrapper.rewardStatus

        // Each branch sets the border, both typefaces, the text color and the unread count
        // visibility. A recycled holder therefore never keeps styling from the other read state.
        if (!status.read) {
            binding.avatarImage.setBorderColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.tw_secondaryColor
                )
            )
            // dpToPx converts 1 dp to pixels for the screen density, so the unread border keeps
            // the same physical width on every device.
            binding.avatarImage.borderWidth = PixelUtil.dpToPx(itemView.context, 1)
            binding.nameText.setTypeface(null, Typeface.BOLD)
            binding.messageText.setTypeface(null, Typeface.BOLD)
            binding.messageText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.charm_name_color_unread
                )
            )
            // INVISIBLE rather than GONE keeps the count's space in the layout while hiding it.
            binding.unreadCountText.visibility = View.INVISIBLE
        } else {
            // A zero border width removes the ring added for unread rewards.
            binding.avatarImage.borderWidth = 0
            binding.nameText.setTypeface(null, Typeface.NORMAL)
            binding.messageText.setTypeface(null, Typeface.NORMAL)
            binding.messageText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.charm_name_color_read
                )
            )
            binding.unreadCountText.visibility = View.INVISIBLE
        }

        // The avatar and title are always the app's icon and name, whatever the reward holds.
        binding.avatarImage.setImageResource(R.mipmap.tw_app_icon)
        binding.nameText.text = itemView.context.getString(R.string.tw_app_name)
        val discountReward = status.discountReward
        // expiredAt is parsed as an ISO-style timestamp with a zone offset. When parsing yields
        // null, the let block is skipped and messageText keeps whatever text it had.
        val expirationDate =
            DateTimeUtil.parseDate(discountReward.expiredAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        expirationDate?.let {
            val dateString = DateTimeUtil.formatDate(it, "HH:mm MMMM dd, yyyy")
            // The string resource is filled with the user's name, the discount percentage, the
            // hours until expiry and the formatted date. The result is then parsed as HTML so the
            // markup in the resource is rendered.
            binding.messageText.text = TwineUtils.fromHtml(
                itemView.context.getString(
                    R.string.tw_random_reward_message,
                    user.name,
                    discountReward.discountPercentage,
                    discountReward.expiredInHours,
                    dateString
                )
            )
        }

        // The swipe menu is closed on every bind, so a reused holder does not show the delete menu
        // left open by an earlier row.
        binding.swipeContentLayout.smoothCloseMenu()
    }
}
