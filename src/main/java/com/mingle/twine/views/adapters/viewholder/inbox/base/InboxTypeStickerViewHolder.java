/*
 * Binds a chat message that carries a sticker. bind lets the base holder do the shared setup
 * first, then showStickerImage checks the message's sticker URL. When a URL is present, the bubble
 * background is replaced by a transparent tint and the image is fetched through Glide. Otherwise
 * the image view is collapsed.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.ThemeUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeStickerBinding;

import java.util.ArrayList;

public class InboxTypeStickerViewHolder extends InboxMessageBaseViewHolder {

    /**
     * Same object handed to the base constructor, kept with its sticker-specific type so
     * messageLayout and stickerImage can be reached without a cast.
     */
    protected final InboxTypeStickerBinding stickerBinding;

    public InboxTypeStickerViewHolder(InboxTypeStickerBinding binding,
                                      InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener,
                                      InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener,
                                      InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener,
                                      Activity activity, boolean isRight) {
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, isRight);
        this.stickerBinding = binding;
    }

    /**
     * The same placeholder drawable is used while loading and on failure, so a broken sticker URL
     * shows the holder image rather than an empty slot.
     */
    private static void loadStickerImage(InboxMessage message, ImageView stickerImage, RequestManager requestManager) {
        requestManager
                .load(message.getStickerUrl())
                .placeholder(R.drawable.tw_image_holder).error(R.drawable.tw_image_holder)
                .into(stickerImage);
    }

    private void showStickerImage(View messageLayout, ImageView stickerImage, InboxMessage message) {
        if (!TextUtils.isEmpty(message.getStickerUrl())) {

            ThemeUtil.setTintedBackground(messageLayout
                    , R.drawable.tw_message_right, R.color.tw_transparent_color);

            stickerImage.setVisibility(View.VISIBLE);
            GlideUtil.withGlide(stickerImage.getContext(), requestManager -> loadStickerImage(message, stickerImage, requestManager));
        } else {
            // GONE rather than INVISIBLE, so a message without a sticker URL reserves no space for
            // the image.
            stickerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(InboxMessage message, int position, int viewType, boolean isSelected, ArrayList payloads) {
        super.bind(message, position, viewType, isSelected, payloads);

        showStickerImage(
                stickerBinding.messageLayout
                , stickerBinding.stickerImage, message);
    }
}
