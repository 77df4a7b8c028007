/*
 * Shows notifications in a RecyclerView list, each row with an avatar, a small indicator icon, a
 * message and a relative time, and sends row taps to the listener passed in. setNotifications
 * replaces the backing list and redraws every row, and onBindViewHolder hands the item at each
 * position to ViewHolder.bind. bind first clears the row, then fills it according to the runtime
 * type of the notification's data, styles it by read state, and finally computes the time text off
 * the main thread. Each holder keeps its pending time job, so rebinding a recycled row cancels the
 * previous one before starting a new one.
 */
package com.mingle.twine.views.adapters

import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.satoshun.coroutine.autodispose.view.ViewAutoDisposeKt
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.databinding.ViewNotificationItemBinding
import com.mingle.twine.models.Notification
import com.mingle.twine.utils.TwineUtils
import io.plaidapp.util.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    /**
     * Backing list, created on first access; setNotifications is the only method here that changes
     * it.
     */
    private val data: ArrayList<Notification> by lazy {
        ArrayList<Notification>()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Matches by Notification equality and returns -1 when the notification is not in the list.
     */
    fun indexOf(notification: Notification): Int {
        return data.indexOf(notification)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(data[position])
        viewHolder.itemView.setOnClickListener {
            // The click handler reads the list when the tap happens, using the position captured
            // when the row was bound.
            listener.onItemClick(it, data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewNotificationItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter;
     * notifyDataSetChanged rebinds every visible row.
     */
    fun setNotifications(notifications: List<Notification>) {
        data.clear()
        data.addAll(notifications)
        notifyDataSetChanged()
    }


    inner class ViewHolder(val binding: ViewNotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Time-label job from this holder's last bind; it is kept so a rebind can cancel it before
         * it writes the time of a different notification.
         */
        private var timeJob: Job? = null

        fun bind(notification: Notification) {
            val data = notification.data
            // Holders are recycled, so old content is cleared first; if data is null or no branch
            // matches, the row keeps an empty avatar, no icon and no message.
            binding.avatar.setImageDrawable(null)
            binding.iconIndicator.setImageResource(0)
            binding.message.text = null
            if (data != null) {
                // Branches are tested in order; the type string check at the end is reached only
                // when data is none of the listed subclasses.
                if (data is Notification.ReceivedMessageInfo) {
                    // Loads the avatar asynchronously, showing the placeholder until it arrives
                    // and on error; this branch does not circle-crop.
                    GlideUtil.withGlide(itemView.context) {
                        it.load(data.profileUrl)
                            .placeholder(R.drawable.tw_small_image_holder)
                            .error(R.drawable.tw_small_image_holder)
                            .dontAnimate()
                            .into(binding.avatar)
                    }
                    binding.iconIndicator.setImageResource(R.drawable.notification_message)
                    // The friend's name is put into the string resource and the result is parsed
                    // as HTML.
                    binding.message.text =
                        TwineUtils.fromHtml(itemView.context.getString(R.string.tw_notifications_message_received,
                            data.friendUserName))
                } else if (data is Notification.LikeInfo) {
                    binding.avatar.setImageResource(R.mipmap.tw_app_icon)
                    binding.iconIndicator.setImageResource(R.drawable.notification_like)
                    binding.message.text = notification.message
                } else if (data is Notification.HiInfo) {
                    GlideUtil.withGlide(itemView.context) {
                        it.load(data.avatarUrl).placeholder(R.drawable.tw_small_image_holder).error(R.drawable.tw_small_image_holder).circleCrop()
                            .into(binding.avatar)
                    }
                    binding.iconIndicator.setImageResource(R.drawable.ic_hi_inactive)
                    binding.message.text = notification.message
                } else if (data is Notification.WhoLikedMeInfo) {
                    binding.avatar.setImageResource(R.mipmap.tw_app_icon)
                    binding.iconIndicator.setImageResource(R.drawable.notification_like)
                    // The fans count passes through formatBadgeCount before it is inserted into
                    // the text.
                    binding.message.text =
                        itemView.context.getString(R.string.tw_notifications_message_people_liked,
                            TwineUtils.formatBadgeCount(itemView.context, data.fansCount))
                } else if (data is Notification.WhoViewedMeInfo) {
                    binding.avatar.setImageResource(R.mipmap.tw_app_icon)
                    binding.iconIndicator.setImageResource(R.drawable.notification_viewed_me)
                    binding.message.text =
                        itemView.context.getString(R.string.tw_notifications_message_people_viewed,
                            TwineUtils.formatBadgeCount(itemView.context, data.viewedMeCount))
                } else if (data is Notification.MatchedInfo) {
                    GlideUtil.withGlide(itemView.context) {
                        it.load(data.matchedPartnerAvatarUrl).placeholder(R.drawable.tw_small_image_holder)
                            .error(R.drawable.tw_small_image_holder).circleCrop()
                            .into(binding.avatar)
                    }
                    binding.iconIndicator.setImageResource(R.drawable.notification_like)
                    binding.message.text = notification.message

                } else if ("media_rejected" == data.type) {
                    binding.avatar.setImageResource(R.mipmap.tw_app_icon)
                    binding.iconIndicator.setImageResource(0)
                    binding.message.text = notification.message
                }
            }

            // Read rows get the default typeface and a white background; unread rows get bold text
            // and the primary color at 20% alpha.
            if (notification.isRead) {
                binding.message.typeface = Typeface.DEFAULT
                binding.time.typeface = Typeface.DEFAULT
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context,
                    R.color.tw_whitePrimary));
            } else {
                binding.message.typeface = Typeface.DEFAULT_BOLD
                binding.time.typeface = Typeface.DEFAULT_BOLD
                binding.root.setBackgroundColor(ColorUtils.modifyAlpha(ContextCompat.getColor(binding.root.context,
                    R.color.tw_primaryColor), 0.2f))
            }

            // Cancelling here stops a slower, earlier computation from overwriting the time set by
            // this bind.
            timeJob?.cancel()
            // The coroutine scope comes from the row's root view through the auto-dispose helper,
            // and the job starts on the main dispatcher.
            timeJob = ViewAutoDisposeKt.getAutoDisposeScope(binding.root).launch(Dispatchers.Main) {
                val time: CharSequence = withContext(Dispatchers.Default) {
                    // Formats the span between the notification time and now at second resolution;
                    // a time 90 seconds ago, for example, comes out as a minute-level phrase such
                    // as "1 minute ago".
                    DateUtils.getRelativeTimeSpanString(notification.time,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS)
                }

                // Runs back on the main dispatcher after withContext returns, so the view is
                // updated on the UI thread.
                binding.time.text = time
            }
        }
    }

    /**
     * Callback through which the host receives the tapped row view together with its notification.
     */
    interface OnItemClickListener {
        /**
         * Called when `v` is clicked.
         *
         * @param v the clicked view.
         */
        fun onItemClick(v: View, notification: Notification)
    }
}
