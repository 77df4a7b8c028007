/*
 * Extends the shared photo message row with a report flag and an optional blur cover. bind runs
 * the base bind, styles reportFab, and, if both blurImage and blurToggleImage exist, loads a
 * blurred copy of the photo into blurImage. The blurred flag is kept on the message itself. The
 * toggle flips that flag and updateVisibility shows or hides the cover, so a rebind restores the
 * last state.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypePhotoViewHolder;
import com.mingle.twine.views.binding.InboxTypePhotoBinding;

import java.util.ArrayList;

public class InboxLeftTypePhotoViewHolder extends InboxTypePhotoViewHolder {

    public InboxLeftTypePhotoViewHolder(InboxTypePhotoBinding itemBinding,
                                        InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryClickListener,
                                        Activity activity) {
        super(itemBinding, clickListener, longClickListener, retryClickListener, activity, true);
    }

    @Override
    public void bind(InboxMessage message, int nextType, int previousType, boolean isFirst, ArrayList messages) {
        super.bind(message, nextType, previousType, isFirst, messages);

        // Styled only when the layout provides reportFab. Reported messages get the active icon
        // with the primary tint, others the inactive icon in light gray.
        if (photoBinding.reportFab != null) {
            final boolean reported = message.isReported();
            photoBinding.reportFab.setImageResource(reported ? R.drawable.ic_flag_active : R.drawable.ic_flag_inactive);
            ImageViewCompat.setImageTintList(photoBinding.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor((Context) activityRef.get(), reported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            photoBinding.reportFab.setOnClickListener(this::onFlagClick);
        }

        // Both views are needed together: one shows the blurred copy, the other switches it.
        // Without either, no blur is loaded and no toggle is wired.
        if (photoBinding.blurImage != null && photoBinding.blurToggleImage != null) {
            GlideUtil.withGlide(photoBinding.blurImage.getContext(), (requestManager) -> {
                loadBlurredThumbnail(message, requestManager);
            });
            // The initial state comes from the model. A message with isBlurred() true starts with
            // the cover visible.
            updateVisibility(message.isBlurred());
            // The listener is re-set on every bind, so the lambda always refers to the message
            // bound most recently.
            photoBinding.blurToggleImage.setOnClickListener((view) -> {
                onVisibilityToggleClick(message, view);
            });
        }
    }

    private void onFlagClick(View view) {
        itemClickListener.onItemAction(getBindingAdapterPosition());
    }

    /**
     * Expects getAttachedPhoto() to be non-null. The primary-colour placeholder fills the cover
     * until the blurred bitmap, made by BlurTransformation with a value of 40, is ready.
     */
    private void loadBlurredThumbnail(InboxMessage message, RequestManager requestManager) {
        requestManager.load(message.getAttachedPhoto().getUrl())
                .placeholder(new ColorDrawable(ContextCompat.getColor((Context) this.activityRef.get(), R.color.tw_primaryColor)))
                .transform(new BlurTransformation(TwineApplication.getInstance(), 40))
                .into(photoBinding.blurImage);
    }

    private void onVisibilityToggleClick(InboxMessage message, View view) {
        // Example: isBlurred() true, so setBlurred(false) and updateVisibility(false) hide the
        // cover and show the ic_visibility icon. A second tap reverses this.
        final boolean blurred = message.isBlurred();
        message.setBlurred(!blurred);
        updateVisibility(!blurred);
    }

    /**
     * visible means the blurred cover is shown. The icon then becomes ic_visibility_off, and
     * ic_visibility when the cover is gone. The null check repeats because this also runs from the
     * click path.
     */
    private void updateVisibility(boolean visible) {
        if (photoBinding.blurImage != null && photoBinding.blurToggleImage != null) {
            if (visible) {
                photoBinding.blurImage.setVisibility(View.VISIBLE);
                photoBinding.blurToggleImage.setImageResource(R.drawable.ic_visibility_off);
            } else {
                photoBinding.blurImage.setVisibility(View.GONE);
                photoBinding.blurToggleImage.setImageResource(R.drawable.ic_visibility);
            }
        }
    }
}
