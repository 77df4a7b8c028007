/*
 * Shows a photo message row. After the base bind, the bubble is made transparent and bindPhoto
 * picks a source: the local file for a local message whose file still exists, otherwise the
 * uploaded photo URL. The photo loads with Glide. Tapping it shows an interstitial through the
 * hosting activity, and when that closes, the media viewer opens with the image path and the
 * photo's on-screen bounds. Long presses reach the adapter only from the
 * InboxRightTypePhotoViewHolder subclass.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.mymedia.MediaViewerActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypePhotoViewHolder;
import com.mingle.twine.views.binding.InboxTypePhotoBinding;

import java.io.File;
import java.util.ArrayList;

public class InboxTypePhotoViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypePhotoBinding photoBinding;

    public InboxTypePhotoViewHolder(InboxTypePhotoBinding binding,
                                    InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener,
                                    Activity activity,
                                    boolean incoming) {
        super(
                binding,
                itemClickListener,
                itemLongClickListener,
                itemRetryClickListener,
                activity,
                incoming
        );
        this.photoBinding = binding;
    }

    /**
     * The placeholder is a primary-color block taken from the held activity.
     */
    private void loadPhoto(String uri, RequestManager withGlide) {
        withGlide
                .load(uri)
                .placeholder(new ColorDrawable(ContextCompat.getColor(activityRef.get(), R.color.tw_primaryColor)))
                .into(photoBinding.photoImage);
    }

    /**
     * Does nothing when the host is gone or is not a BaseTwineActivity, since the interstitial
     * comes from that class.
     */
    private void openPhoto(String imagePath, View v) {
        Activity activity = activityRef.get();
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    // Built inside the close hook, so the viewer opens only after the interstitial
                    // is dismissed.
                    Intent starter = new Intent(activity, MediaViewerActivity.class);
                    starter.putExtra("reviewer_type", "type_photo");
                    starter.putExtra("arg_image_path", imagePath);
                    // The photo's screen position and size are read at close time and sent as
                    // extras, giving the viewer the thumbnail's current bounds.
                    int[] screenLocation = new int[2];
                    photoBinding.photoImage.getLocationOnScreen(screenLocation);
                    starter.putExtra("left", screenLocation[0]);
                    starter.putExtra("top", screenLocation[1]);
                    starter.putExtra("height", photoBinding.photoImage.getHeight());
                    starter.putExtra("width", photoBinding.photoImage.getWidth());
                    // Turns off the default window animation for this start.
                    activity.overridePendingTransition(0, 0);
                    activity.startActivity(starter);
                }
            });
        }
    }

    private boolean onPhotoLongClick(View v) {
        if (itemLongClickListener != null) {
            // Only the right-side subclass reports the press; other photo rows consume it without
            // a callback.
            if (this instanceof InboxRightTypePhotoViewHolder) {
                boolean selectable = isSelectableType(getItemViewType());
                boolean deleteable = !isReceivedType(getItemViewType());
                itemLongClickListener.onItemLongClick(v, getBindingAdapterPosition(), selectable, deleteable);
            }
        }
        return true;
    }

    private void bindPhoto(InboxMessage mMessage) {
        // Hidden when there is no attached photo, when the message type is "sticker", or when
        // neither a URL nor a local path is set.
        if (mMessage.getAttachedPhoto() == null
                || "sticker".equals(mMessage.getMessageType())
                || (TextUtils.isEmpty(mMessage.getAttachedPhoto().getUrl()) && TextUtils.isEmpty(mMessage.getPhotoPath()))) {
            photoBinding.photoImage.setVisibility(View.GONE);
        } else {
            photoBinding.photoImage.setVisibility(View.VISIBLE);
            String imageUrl;
            if (mMessage.isLocal() && !TextUtils.isEmpty(mMessage.getPhotoPath()) && new File(mMessage.getPhotoPath()).exists()) {
                imageUrl = "file://" + mMessage.getPhotoPath();
            } else {
                imageUrl = mMessage.getAttachedPhoto().getUrl();
            }
            GlideUtil.withGlide(photoBinding.photoImage.getContext(), withGlide -> loadPhoto(imageUrl, withGlide));
            // The viewer receives the same string Glide loaded, so a local photo opens from its
            // file.
            photoBinding.photoImage.setOnClickListener(view -> openPhoto(imageUrl, view));
            photoBinding.photoImage.setOnLongClickListener(view -> onPhotoLongClick(view));
        }
    }

    @Override
    public void bind(InboxMessage mMessage, int itemCount, int itemViewType, boolean isSameUser, ArrayList<Long> selectedItems) {
        super.bind(mMessage, itemCount, itemViewType, isSameUser, selectedItems);
        // Applied before the null check, so even a null message leaves the layout transparent.
        if (photoBinding.messageLayout != null) {
            photoBinding.messageLayout.setBackgroundColor(
                    ContextCompat.getColor(photoBinding.messageLayout.getContext(), R.color.tw_transparent_color)
            );
        }
        if (mMessage == null) {
            return;
        }
        bindPhoto(mMessage);
    }
}
