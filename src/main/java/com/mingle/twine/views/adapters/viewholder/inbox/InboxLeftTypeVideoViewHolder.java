package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeVideoViewHolder;
import com.mingle.twine.views.binding.InboxTypeVideoBinding;

import java.util.ArrayList;

public class InboxLeftTypeVideoViewHolder extends InboxTypeVideoViewHolder {

    public InboxLeftTypeVideoViewHolder(InboxTypeVideoBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener
            , InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener, Activity activityRef) {
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activityRef, true);
    }

    private void onFlagClick(View mButton) {
        itemClickListener.onItemAction(getBindingAdapterPosition());
    }

    private void loadBlurredThumbnail(InboxMessage message, RequestManager glide) {

        RequestBuilder<Drawable> requestBuilder = glide
                .load(message.getAttachedVideo().getUrl())
                .c()
                .placeholder(new ColorDrawable(ContextCompat.getColor((Context) activityRef2.get(), R.color.tw_primaryColor)))
                .transform(new BlurTransformation(TwineApplication.getInstance(), 40));

        requestBuilder.into(binding11.blurView);
    }

    private void onVisibilityToggleClick(InboxMessage message, View view) {
        boolean currentlyBlurred = message.isBlurred();
        message.setBlurred(!currentlyBlurred);
        updateVisibilityIcon(!currentlyBlurred);
    }

    private void updateVisibilityIcon(boolean isBlurred) {
        if (binding11.blurView != null && binding11.blurToggle != null) {
            if (isBlurred) {
                binding11.blurView.setVisibility(View.VISIBLE);
                binding11.blurToggle.setImageResource(R.drawable.ic_visibility_off);
            } else {
                binding11.blurView.setVisibility(View.GONE);
                binding11.blurToggle.setImageResource(R.drawable.ic_visibility);
            }
        }
    }

    @Override
    public void bind(InboxMessage message, int position, int selectedItemPosition, boolean hasMoreItems, ArrayList messages) {
        super.bind(message, position, selectedItemPosition, hasMoreItems, messages);

        if (binding11.reportFab != null) {
            boolean isReported = message.isReported();
            binding11.reportFab.setImageResource(isReported ? R.drawable.ic_flag_active : R.drawable.ic_flag_inactive);

            ImageViewCompat.setImageTintList(binding11.reportFab, ColorStateList.valueOf(
                    ContextCompat.getColor((Context) activityRef2.get(), isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)
            ));

            binding11.reportFab.setOnClickListener(this::onFlagClick);
        }

        // setup the blur
        if (binding11.blurView != null && binding11.blurToggle != null) {
            GlideUtil.withGlide(binding11.blurView.getContext(), (glide) -> loadBlurredThumbnail(message, glide));
            updateVisibilityIcon(message.isBlurred());

            binding11.blurToggle.setOnClickListener((view -> onVisibilityToggleClick(message, view)));
        }
    }
}
