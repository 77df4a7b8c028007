/*
 * Renders a flash message as a placeholder card rather than its content. bind runs the base bind,
 * then bindFlashContent. That method sets the flash background and checks whether the viewing
 * window has run out. If not, it picks a label and icon by message kind, loads the sender avatar
 * through Glide, styles the report flag and makes the body open the item menu. Avatar loading
 * retries once: a failed load posts a second Glide request for the avatar URL with ".jpg"
 * appended.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxMessageBaseViewHolder;
import com.mingle.twine.views.binding.InboxLeftTypeFlashBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InboxLeftTypeFlashViewHolder extends InboxMessageBaseViewHolder {

    /**
     * Kept separately from the base binding so the flash-specific views (flashLayout,
     * flashTypeImage, avatarImage, reportFab) can be reached with their concrete type.
     */
    final InboxLeftTypeFlashBinding flashBinding;

    /**
     * Held as a WeakReference so this holder does not keep the listener reachable on its own.
     */
    private final WeakReference messageListener;

    public InboxLeftTypeFlashViewHolder(InboxLeftTypeFlashBinding itemBinding,
                                        InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryClickListener,
                                        MessageViewHolderListener listener,
                                        Activity activity) {
        super(itemBinding, clickListener, longClickListener, retryClickListener, activity, true);
        this.flashBinding = itemBinding;
        this.messageListener = new WeakReference(listener);
    }

    @Override
    public void bind(InboxMessage message, int nextType, int previousType, boolean isFirst, ArrayList messages) {
        super.bind(message, nextType, previousType, isFirst, messages);

        // Flash Layout
        bindFlashContent(message);
    }

    private void bindFlashContent(InboxMessage message) {
        flashBinding.messageLayout.setBackgroundResource(R.drawable.left_flash_bg);
        flashBinding.flashLayout.setVisibility(View.VISIBLE);

        // getFlashDuration() is in seconds and getViewedAt() in milliseconds, hence the division
        // by 1000. Example: duration 10, viewed 4000 ms ago gives 10 - 4 = 6 seconds left.
        long now = System.currentTimeMillis();
        int timeLeft = message.getFlashDuration() - (int)((now - message.getViewedAt()) / 1000);

        // A viewedAt of 0 makes timeLeft meaningless, so only a message that was actually viewed
        // and has 0 or fewer seconds left returns early. That return skips the label, avatar, flag
        // and body-click setup below. The background and flashLayout visibility were already set.
        if (message.getViewedAt() != 0 && timeLeft <= 0){
            return;
        }

        // Order matters. Sticker and giphy types are matched first. Any other non-empty content
        // without "Sticker" counts as text, ahead of the attachment checks. If no branch matches,
        // the label and icon keep whatever an earlier bind set.
        if ("sticker".equalsIgnoreCase(message.getMessageType()) || "giphy".equalsIgnoreCase(message.getMessageType())) {
            flashBinding.flashMessageView.setText(flashBinding.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_view));
            flashBinding.flashTypeImage.setImageResource(R.drawable.tw_icon_photo_flash);
        } else if (!TextUtils.isEmpty(message.getContent()) && !message.getContent().contains("Sticker")) {
            flashBinding.flashMessageView.setText(flashBinding.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_view));
            flashBinding.flashTypeImage.setImageResource(R.drawable.tw_icon_text_flash);
        } else if (message.getAttachedPhoto() != null && (!TextUtils.isEmpty(message.getPhotoPath()) || !TextUtils.isEmpty(message.getAttachedPhoto().getUrl()))) {
            flashBinding.flashMessageView.setText(flashBinding.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_view));
            flashBinding.flashTypeImage.setImageResource(R.drawable.tw_icon_photo_flash);
        } else if (message.getAttachedAudio() != null && (!TextUtils.isEmpty(message.getAudioPath()) || !TextUtils.isEmpty(message.getAttachedAudio().getUrl()))) {
            flashBinding.flashMessageView.setText(flashBinding.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_play));
            flashBinding.flashTypeImage.setImageResource(R.drawable.tw_icon_audio_flash);
        } else if (message.getAttachedVideo() != null && (!TextUtils.isEmpty(message.getVideoPath()) || !TextUtils.isEmpty(message.getAttachedVideo().getUrl()))) {
            flashBinding.flashMessageView.setText(flashBinding.flashMessageView.getContext().getString(R.string.tw_flash_message_click_to_play));
            flashBinding.flashTypeImage.setImageResource(R.drawable.tw_icon_video_flash);
        }

        InboxUser user = message.getUser();
        // The avatar load needs a user, a non-empty URL and an avatarImage view in the layout. If
        // any is missing, the view keeps its previous image.
        if(user != null && !TextUtils.isEmpty(user.getAvatarUrl()) && flashBinding.avatarImage != null) {
            GlideUtil.withGlide(flashBinding.avatarImage.getContext(), ((requestManager) -> {
                this.loadImage(user, requestManager);
            }));
        }

        if (this.flashBinding.reportFab != null) {
            final boolean reported = message.isReported();
            this.flashBinding.reportFab.setImageResource(reported ? R.drawable.ic_flag_active : R.drawable.ic_flag_inactive);
            ImageViewCompat.setImageTintList(this.flashBinding.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor((Context) activityRef.get(), reported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            this.flashBinding.reportFab.setOnClickListener(this::onFlagClick);
        }

        // A tap on the body does not act on the message directly. It goes to onBodyClick, which
        // opens the item menu.
        flashBinding.messageLayout.setOnClickListener(this::onBodyClick);
    }

    private void onFlagClick(View view) {
        this.itemClickListener.onItemAction(getBindingAdapterPosition());
    }

    /**
     * Uses the long-click listener so a plain tap opens the same menu as a long press, passing the
     * root view and a true flag. Nothing happens if no long-click listener was supplied.
     */
    private void onBodyClick(View view) {
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemMenuOpen(this.flashBinding.rootView, getAdapterPosition(), true);
        }
    }

    /**
     * Shows tw_small_image_holder while loading and on error, with animation off. The listener
     * only reacts to failure.
     */
    private void loadImage(InboxUser user, RequestManager rm) {
        rm.load(user.getAvatarUrl())
                .placeholder(R.drawable.tw_small_image_holder)
                .error(R.drawable.tw_small_image_holder)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object o, Target target, boolean b) {
                        (new Handler(Looper.getMainLooper())).post(() -> this.retryLoad(user));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target target, DataSource dataSource, boolean b) {
                        // Returning false lets Glide put the drawable into avatarImage as usual.
                        return false;
                    }

                    private void loadFallbackImage(InboxUser userRef, RequestManager requestManagerRef) {
                        // The fallback request has no listener, so a failure here shows the
                        // placeholder and stops. For a URL "x" the first try loads "x" and this
                        // one loads "x.jpg".
                        requestManagerRef.load(userRef.getAvatarUrl() + ".jpg")
                                .placeholder(R.drawable.tw_small_image_holder)
                                .error(R.drawable.tw_small_image_holder)
                                .dontAnimate()
                                .into(flashBinding.avatarImage);
                    }

                    private void retryLoad(InboxUser userRef) {
                        GlideUtil.withGlide(flashBinding.avatarImage.getContext(), (rmInstance) -> this.loadFallbackImage(userRef, rmInstance));
                    }
                })
                .into(flashBinding.avatarImage);
    }
}
