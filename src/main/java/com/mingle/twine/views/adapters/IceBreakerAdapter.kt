/*
 * Lists ice-breaker messages with "%username" replaced by the given name. A tap on a row passes
 * through DebounceableOnClickListener and then hands the message and its formatted text to the
 * listener set with setListener. setMessages replaces the whole list.
 */
package com.mingle.twine.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.databinding.LayoutIceBreakItemBinding
import com.mingle.twine.delegates.DebounceableOnClickListener
import com.mingle.twine.models.IceBreakMessage

/**
 * userName replaces "%username" both in the shown text and in the text sent to the listener; null
 * becomes an empty string, so "Hi %username!" turns into "Hi !".
 */
class IceBreakerAdapter(val userName: String?) :
    RecyclerView.Adapter<IceBreakerAdapter.IceBreakerHolder>() {

    /**
     * Stays null until setListener is called, and taps do nothing while it is null.
     */
    private var listener: OnIceBreakerSelectListener? = null

    private val messages: MutableList<IceBreakMessage> = mutableListOf()

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * The click listener is set again on every bind and keeps the position from that bind; the
     * indices check drops taps whose position is no longer in the list.
     */
    override fun onBindViewHolder(holder: IceBreakerHolder, position: Int) {
        if (position in messages.indices) {
            holder.bind(messages[position])
        }

        holder.itemView.setOnClickListener(object : DebounceableOnClickListener(300) {
            override fun onDebouncedClick(v: View) {
                if (position in messages.indices) {
                    val message: IceBreakMessage = messages[position]
                    listener?.apply {
                        // formattedMessage is null when the message has no text.
                        onIceBreakerSelected(
                            message, message.message?.replace(
                                "%username", userName ?: ""
                            )
                        )
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IceBreakerHolder {
        val view = DataBindingUtil.inflate<LayoutIceBreakItemBinding>(
            LayoutInflater.from(parent.context), R.layout.layout_ice_break_item, parent, false
        )
        return IceBreakerHolder(view)
    }

    /**
     * A null list keeps the current messages, while an empty list clears them.
     */
    fun setMessages(data: List<IceBreakMessage>?) {
        if (data != null) {
            messages.clear()
            messages.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: OnIceBreakerSelectListener) {
        this.listener = listener
    }

    inner class IceBreakerHolder(private val binding: LayoutIceBreakItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Uses the same replacement as the click path, so the shown text matches what the listener
         * receives.
         */
        fun bind(data: IceBreakMessage) {
            binding.textMessage.text =
                data.message?.replace("%username", userName ?: "")
        }
    }

    interface OnIceBreakerSelectListener {
        fun onIceBreakerSelected(message: IceBreakMessage, formattedMessage: String?)
    }
}
