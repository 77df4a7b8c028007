/*
 * Shows a list of feed users, each with a photo and a heart icon, and lets the user pick which of
 * them to like. Every user starts selected when the list is set. Tapping a row adds or removes
 * that user's id in selectedUserIds, redraws the row so the heart changes, and tells
 * selectedUserListener whether any user is still selected. Photos load through
 * GlideUtil.withGlide, which hands a RequestManager to loadImage.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.databinding.ViewDailySetOfLikeItemBinding
import com.mingle.twine.models.FeedUser

/**
 * selectedUserListener is called after each tap with true while at least one user is selected and
 * with false once the last one is deselected.
 */
class DailySetOfLikeAdapter(
    val selectedUserListener: ((Boolean) -> Unit)
) : RecyclerView.Adapter<DailySetOfLikeAdapter.ViewHolder>() {

    /**
     * Public so the caller can read the final choice; setUsers refills it and toggleSelection
     * edits it, while bind reads it to pick the heart icon.
     */
    val selectedUserIds: MutableList<Int> = ArrayList()

    private val items: MutableList<FeedUser> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewDailySetOfLikeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Resets the selection to every new user, so three users give three ids; the listener is not
     * called here, only after taps.
     */
    fun setUsers(users: List<FeedUser>) {
        items.clear()
        items.addAll(users)
        selectedUserIds.clear()
        // Every user starts out selected
        items.forEach {
            selectedUserIds.add(it.getId())
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ViewDailySetOfLikeItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = itemView.context

        private fun loadImage(
            url: String,
            holder: DailySetOfLikeAdapter.ViewHolder,
            glide: RequestManager
        ) {
            glide.load(url)
                .placeholder(R.color.shimmer_color_light)
                .into(holder.binding.mediaImage)
        }

        fun bind(user: FeedUser, position: Int) {
            val url = user.getPrimaryMediaUrl()
            GlideUtil.withGlide(context) {
                loadImage(url, this, it)
            }

            // The heart icon comes from the shared selectedUserIds rather than the row, so
            // rebinding always shows the current selection.
            binding.likeIcon.setImageResource(
                if (selectedUserIds.contains(user.getId())) R.drawable.ic_heart_active else R.drawable.ic_heart_inactive
            )

            // The listener is replaced on every bind so it refers to the user and position bound
            // last.
            itemView.setOnClickListener {
                toggleSelection(user, position, it)
            }
        }

        /**
         * With two users selected, tapping one leaves size 1 and reports true; tapping the other
         * leaves size 0 and reports false. notifyItemChanged reruns bind for that row so the icon
         * flips.
         */
        private fun toggleSelection(user: FeedUser, position: Int, view: View) {
            if (selectedUserIds.contains(user.getId())) {
                selectedUserIds.remove(user.getId())
            } else {
                selectedUserIds.add(user.getId())
            }
            notifyItemChanged(position)
            selectedUserListener(selectedUserIds.size != 0)
        }
    }
}
