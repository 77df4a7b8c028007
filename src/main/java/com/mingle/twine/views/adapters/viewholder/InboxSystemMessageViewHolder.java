/*
 * Binds one system message in a chat thread. Empty messages and the match notice are shown with
 * text and date hidden. Otherwise, tapping the bubble toggles the message id in a list shared with
 * the adapter, which decides whether the date is visible. It then reports the tap position to the
 * listener so the adapter can rebind the row.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.databinding.ViewSystemMessageItemBinding;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;

import java.util.ArrayList;

public class InboxSystemMessageViewHolder extends RecyclerView.ViewHolder {

    private final ViewSystemMessageItemBinding binding;
    private final InboxMessagesRecycleViewAdapter.OnItemClickListener listener;

    public InboxSystemMessageViewHolder(View itemView, InboxMessagesRecycleViewAdapter.OnItemClickListener listener) {
        super(itemView);
        this.binding = ViewSystemMessageItemBinding.bind(itemView);
        this.listener = listener;
    }

    /**
     * Adds the id if absent and removes it if present, so two taps restore the original list.
     */
    private void onItemToggled(ArrayList itemIds, InboxMessage messageItem, View view) {

        if (itemIds.contains(messageItem.getId())) {
            // Boxed to Long so remove matches the element by value rather than treating it as an
            // index.
            itemIds.remove(Long.valueOf(messageItem.getId()));
        } else {
            itemIds.add(Long.valueOf(messageItem.getId()));
        }
        try {
            // Skips the callback while the holder is unbound, and any exception thrown by the
            // listener is printed rather than propagated.
            if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemTap(getBindingAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bind(InboxMessage messageItem, ArrayList itemIds) {
        // The match notice is compared case-insensitively; these rows get no click listener set
        // here.
        if (TextUtils.isEmpty(messageItem.getContent()) || "You two have been matched!".equalsIgnoreCase(messageItem.getContent())) {
            binding.messageText.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.GONE);
        } else {
            Context context = itemView.getContext();
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(messageItem.getContent());

            // The timestamp string is parsed with an ISO-style pattern that includes a zone
            // offset, then shown as relative time.
            binding.dateText.setText(TwineDateTimeUtil.getRelativeTimeText(context, messageItem.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));

            // The date is visible only for messages whose ids are in the shared list.
            if (itemIds.contains(messageItem.getId())) {
                binding.dateText.setVisibility(View.VISIBLE);
            } else {
                binding.dateText.setVisibility(View.GONE);
            }
            binding.messageContainer.setOnClickListener(view -> onItemToggled(itemIds, messageItem, view));
        }
    }
}
