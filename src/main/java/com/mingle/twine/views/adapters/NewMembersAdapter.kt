/*
 * Shows new members as rows of their primary photo, loaded with Glide through GlideUtil.withGlide.
 * Each holder sets its click listener once when it is created. At click time the listener finds
 * the row's current adapter position, looks up that member, and passes the view and member to the
 * OnItemClickListener. setMembers replaces the list and redraws all rows.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.mingle.VenezuelaCupid.R
import com.mingle.global.utils.GlideUtil
import com.mingle.twine.databinding.LayoutNewfaceItemBinding
import com.mingle.twine.models.FeedUser

class NewMembersAdapter : RecyclerView.Adapter<NewMembersAdapter.ViewHolder>() {

    /**
     * While null, clicks are ignored.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun getItemClickListener(): OnItemClickListener? = itemClickListener

    fun setItemClickListener(listener: OnItemClickListener?) {
        this.itemClickListener = listener
    }
    
    private val newMembers: MutableList<FeedUser> = mutableListOf()

    override fun getItemCount(): Int {
        return newMembers.size
    }

    /**
     * A null list keeps the current members; an empty one clears them.
     */
    fun setMembers(data: List<FeedUser>?) {
        if (data != null) {
            newMembers.clear()
            newMembers.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * No bounds check, so an index outside the list throws IndexOutOfBoundsException.
     */
    fun getMember(position: Int): FeedUser {
        return newMembers[position]
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(newMembers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.layout_newface_item,
                parent, false
            )
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds to the view that was already inflated instead of inflating a new one.
         */
        private val binding = LayoutNewfaceItemBinding.bind(itemView)

        init {
            // Set once per holder rather than on every bind, so the row is looked up at click time
            // and not captured.
            itemView.setOnClickListener { view ->
                onItemClick(
                    this@ViewHolder, this@NewMembersAdapter, view
                )
            }
        }

        private fun onItemClick(
            holder: ViewHolder, adapter: NewMembersAdapter, view: View?
        ) {
            // bindingAdapterPosition gives the row's current index, so a click after a row moves
            // from 3 to 2 sends newMembers[2]; NO_POSITION, such as during removal, drops the
            // click.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                adapter.getItemClickListener()?.onItemClick(
                    view!!, adapter.newMembers[index]
                )
            }
        }

        private fun loadImage(
            feed: FeedUser, holder: ViewHolder, glide: RequestManager
        ) {
            // centerCrop fills the image view, and the placeholder shows until the photo loads.
            glide.load(feed.getPrimaryMediaUrl()).centerCrop().placeholder(R.drawable.tw_image_holder)
                .into(holder.binding.profileImage)
        }

        fun bind(feed: FeedUser) {
            GlideUtil.withGlide(binding.profileImage.context) {
                loadImage(feed, this, it)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, feed: FeedUser)
    }
}
