/*
 * Renders an inbox row that advertises a hidden user: the name is cut to its first character plus
 * "...", and the user's primary media is loaded into the avatar blurred. The constructor attaches
 * a debounced click listener to the root layout. Clicks go to the adapter's listener with the
 * current adapter position and the wrapper stored by the latest bind call, so a click before any
 * bind passes a null wrapper.
 */
package com.mingle.twine.views.adapters.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.TwineApplication
import com.mingle.twine.databinding.ViewInboxPowerAccountAdItemBinding
import com.mingle.twine.fragments.inbox.InboxConversationsFragment
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.utils.BlurTransformation
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter

class InboxPowerAccountAdViewHolder(
    view: View,
    val listener: InboxConversationsRecyclerViewAdapter.OnItemClickListener?,
    private val user: User
) : RecyclerView.ViewHolder(view) {
    private val binding: ViewInboxPowerAccountAdItemBinding =
        ViewInboxPowerAccountAdItemBinding.bind(view)
    private var wrapper: InboxConversationsFragment.PowerAccountAdWrapper? = null

    init {
        val onClickListener = object : DebouncedOnClickListener(300) {
            override fun onDebouncedClick(v: View?) {
                v?.let { view ->
                    if (view == binding.rootLayout) {
                        // NO_POSITION is returned while the holder is removed or its data change
                        // is not yet laid out, so the click is dropped rather than reported with a
                        // stale index.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            listener?.onConversationClick(view, bindingAdapterPosition, wrapper)
                        }
                    }
                }
            }
        }

        binding.rootLayout.setOnClickListener(onClickListener)
    }

    fun bind(wrapper: InboxConversationsFragment.PowerAccountAdWrapper) {
        this.wrapper = wrapper

        // The replaced range runs from index 1 (or 0 for an empty name) to the end: "Maria" gives
        // "M...", "A" gives "A..." because the range is empty and "..." is inserted, and "" gives
        // "...".
        val feedUser = wrapper.feedUser

        // Keep only the first character of the name and mask the rest
        binding.tvFriendUserName.text =
            feedUser.name.replaceRange(minOf(1, feedUser.name.length) until feedUser.name.length, "...")
        // GlideUtil.withGlide is given the avatar view's context and hands the RequestManager to
        // bindBlurAvatar, which builds the actual request.
        GlideUtil.withGlide(binding.avatarView.context) {
            bindBlurAvatar(feedUser, it)
        }
    }

    private fun bindBlurAvatar(feedUser: FeedUser, action: RequestManager) {
        // The same blur placeholder drawable is shown while loading and when loading fails, so the
        // avatar never shows an unblurred image.
        action.load(feedUser.primaryMediaUrl)
            .placeholder(R.drawable.tw_blur_avatar_holder)
            .error(R.drawable.tw_blur_avatar_holder)
            .transform(
                BlurTransformation(
                    TwineApplication.getInstance(),
                    100
                )
            )
            .into(binding.avatarView)
    }
}
