/*
 * Renders a flash message bubble. After the base binding, it applies the flash background. For a
 * message whose viewed timestamp is zero, it picks a prompt string and icon by content kind,
 * testing sticker or giphy type first, then text or photo, then audio, then video, and makes the
 * bubble open the item menu. A failed status shows a resend button; tapping it hides the button
 * and hands the message to the retry listener.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxMessageBaseViewHolder;
import com.mingle.twine.views.binding.InboxRightTypeFlashBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InboxRightTypeFlashViewHolder extends InboxMessageBaseViewHolder {
    /**
     * Kept as the concrete binding type so the flash-specific views can be reached without
     * casting.
     */
    private final InboxRightTypeFlashBinding binding12;
    /**
     * Held weakly so this holder does not on its own keep the listener reachable.
     */
    private final WeakReference listenerRef;

    public InboxRightTypeFlashViewHolder(InboxRightTypeFlashBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener
            , InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener
            , MessageViewHolderListener listener, Activity activityRef) {
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activityRef, false);
        this.binding12 = binding;
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public void bind(InboxMessage message, int position, int selectedItemPosition, boolean hasMoreItems, ArrayList messages) {
        // The base binding runs first; the flash content is applied on top of it.
        super.bind(message, position, selectedItemPosition, hasMoreItems, messages);
        this.updateFlashContent(message);
    }

    /**
     * Opens the item menu anchored on the row's root view for the current adapter position,
     * passing false as the last argument.
     */
    private void onBubbleClick(View view) {
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemMenuOpen(this.binding12.rootView, this.getAdapterPosition(), false);
        }
    }

    /**
     * Hides the resend button before retrying so it cannot be tapped again while the retry runs;
     * with no retry listener, the button stays visible.
     */
    private void onRetryClick2(InboxMessage message, View view) {
        if (this.itemRetryClickListener != null) {
            this.binding12.resendImage.setVisibility(View.GONE);
            this.itemRetryClickListener.onRetryClick(message);
        }

    }

    private void updateFlashContent(InboxMessage message) {
        this.binding12.messageLayout.setBackgroundResource(R.drawable.right_flash_bg);
        this.binding12.flashLayout.setVisibility(View.VISIBLE);

        System.currentTimeMillis();
        if (message != null) {
            // Only a message with a zero viewed timestamp gets a prompt and a bubble click
            // handler; for any other message, the flash layout stays visible as set above.
            if (message.getViewedAt() == 0L) {
                this.binding12.flashLayout.setVisibility(View.VISIBLE);
                // Sticker and giphy messages are matched by type, ignoring case, before any
                // content test, so they get the photo prompt even when they carry no photo.
                if ("sticker".equalsIgnoreCase(message.getMessageType()) || "giphy".equalsIgnoreCase(message.getMessageType())) {
                    this.binding12.flashMessageView.setText(this.binding12.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_view));
                    this.binding12.flashTypeImage.setImageResource(R.drawable.tw_icon_photo_flash_white);
                } else if (!TextUtils.isEmpty(message.getContent()) && !message.getContent().contains("Sticker") || message.getAttachedPhoto() != null && (!TextUtils.isEmpty(message.getPhotoPath()) || !TextUtils.isEmpty(message.getAttachedPhoto().getUrl()))) {
                    this.binding12.flashMessageView.setText(this.binding12.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_view));
                    this.binding12.flashTypeImage.setImageResource(R.drawable.tw_icon_photo_flash_white);
                } else if (message.getAttachedAudio() != null && (!TextUtils.isEmpty(message.getAudioPath()) || !TextUtils.isEmpty(message.getAttachedAudio().getUrl()))) {
                    this.binding12.flashMessageView.setText(this.binding12.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_play));
                    this.binding12.flashTypeImage.setImageResource(R.drawable.tw_icon_audio_flash_white);
                } else if (message.getAttachedVideo() != null && (!TextUtils.isEmpty(message.getVideoPath()) || !TextUtils.isEmpty(message.getAttachedVideo().getThumbnailUrl()))) {
                    this.binding12.flashMessageView.setText(this.binding12.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_play));
                    this.binding12.flashTypeImage.setImageResource(R.drawable.tw_icon_video_flash_white);
                }
                this.binding12.messageLayout.setOnClickListener(this::onBubbleClick);
            }

            // Matches "failed" in any case; any other status, including null, hides the button,
            // because equalsIgnoreCase returns false for null.
            if ("failed".equalsIgnoreCase(message.getStatus())) {
                this.binding12.resendImage.setVisibility(View.VISIBLE);
                this.binding12.resendImage.setOnClickListener((view) -> {
                    this.onRetryClick2(message, view);
                });
            } else {
                this.binding12.resendImage.setVisibility(View.GONE);
            }

        }

    }
}
