/*
 * Binds a video message row: after the base binding, it sets the report flag's icon and tint from
 * the message's reported state and loads a blurred copy of the attached video URL into an overlay
 * view through Glide. The overlay's visibility and the toggle icon follow the message's blurred
 * flag. A toggle tap flips that flag on the message itself, so a later bind of the same message
 * shows the last choice. Flag taps go to the item click listener as an action on the current
 * position.
 */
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
        // Passes true as the last base-constructor flag, where InboxRightTypeVideoViewHolder
        // passes false.
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activityRef, true);
    }

    /**
     * Reads the position at tap time, not at bind time, so a holder moved by the adapter still
     * reports its current slot; outside a layout pass this can be RecyclerView.NO_POSITION (-1).
     */
    private void onFlagClick(View mButton) {
        itemClickListener.onItemAction(getBindingAdapterPosition());
    }

    /**
     * Shows the primary-colour placeholder while loading, then fits the image inside the view and
     * blurs it with BlurTransformation at the value 40.
     */
    private void loadBlurredThumbnail(InboxMessage message, RequestManager glide) {

        RequestBuilder<Drawable> requestBuilder = glide
                .load(message.getAttachedVideo().getUrl())
                .centerInside()
                .placeholder(new ColorDrawable(ContextCompat.getColor((Context) activityWeakRef.get(), R.color.tw_primaryColor)))
                .transform(new BlurTransformation(TwineApplication.getInstance(), 40));

        requestBuilder.into(videoBinding.blurView);
    }

    /**
     * Stores the new state on the message first, then redraws; for example, true becomes false, so
     * the overlay is set to GONE and the icon switches to ic_visibility.
     */
    private void onVisibilityToggleClick(InboxMessage message, View view) {
        boolean currentlyBlurred = message.isBlurred();
        message.setBlurred(!currentlyBlurred);
        updateVisibilityIcon(!currentlyBlurred);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden overlay takes no layout space; when either view is
     * missing from the binding, nothing changes.
     */
    private void updateVisibilityIcon(boolean isBlurred) {
        if (videoBinding.blurView != null && videoBinding.blurToggle != null) {
            if (isBlurred) {
                videoBinding.blurView.setVisibility(View.VISIBLE);
                videoBinding.blurToggle.setImageResource(R.drawable.ic_visibility_off);
            } else {
                videoBinding.blurView.setVisibility(View.GONE);
                videoBinding.blurToggle.setImageResource(R.drawable.ic_visibility);
            }
        }
    }

    @Override
    public void bind(InboxMessage message, int position, int selectedItemPosition, boolean hasMoreItems, ArrayList messages) {
        // The base binding runs first; the report and blur views are then adjusted on top of it.
        super.bind(message, position, selectedItemPosition, hasMoreItems, messages);

        if (videoBinding.reportFab != null) {
            boolean isReported = message.isReported();
            // A reported message gets the active flag tinted with the primary colour; any other
            // gets the inactive flag tinted gray.
            videoBinding.reportFab.setImageResource(isReported ? R.drawable.ic_flag_active : R.drawable.ic_flag_inactive);

            ImageViewCompat.setImageTintList(videoBinding.reportFab, ColorStateList.valueOf(
                    ContextCompat.getColor((Context) activityWeakRef.get(), isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)
            ));

            videoBinding.reportFab.setOnClickListener(this::onFlagClick);
        }

        // setup the blur
        if (videoBinding.blurView != null && videoBinding.blurToggle != null) {
            // The blurred image is requested on every bind, whatever the blurred flag, so a later
            // toggle only changes visibility and starts no new load.
            GlideUtil.withGlide(videoBinding.blurView.getContext(), (glide) -> loadBlurredThumbnail(message, glide));
            updateVisibilityIcon(message.isBlurred());

            // The lambda captures this bind's message, so the listener is replaced on each bind to
            // keep a recycled holder from flipping an earlier message.
            videoBinding.blurToggle.setOnClickListener((view -> onVisibilityToggleClick(message, view)));
        }
    }
}
