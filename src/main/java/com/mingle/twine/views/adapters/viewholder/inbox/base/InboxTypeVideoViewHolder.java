/*
 * Binds a video message as a thumbnail that opens a player. bind runs the base setup, then
 * bindVideo shows the container only when the message has media plus a local path or a remote URL.
 * The thumbnail is generated from the local file when the message is marked local and that file
 * exists; otherwise Glide fetches the media's thumbnail URL. A tap hides the keyboard, shows an
 * interstitial through the hosting BaseTwineActivity, and starts MediaViewerActivity once the
 * interstitial closes. A long tap reaches the selection listener only in the right-side subclass.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.mymedia.MediaViewerActivity;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.InboxRightTypeVideoViewHolder;
import com.mingle.twine.views.binding.InboxTypeVideoBinding;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InboxTypeVideoViewHolder extends InboxMessageBaseViewHolder {

    protected final InboxTypeVideoBinding videoBinding;
    /**
     * Weak, so a holder outliving its screen does not keep the activity alive; each use calls
     * get() afresh.
     */
    protected final WeakReference<Activity> activityWeakRef;

    public InboxTypeVideoViewHolder(InboxTypeVideoBinding binding,
                                    InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener,
                                    InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener,
                                    Activity activity, boolean isRight) {
        super(binding, itemClickListener, itemLongClickListener, itemRetryClickListener, activity, isRight);
        activityWeakRef = new WeakReference<>(activity);
        this.videoBinding = binding;
    }

    private void loadVideoThumbnail(InboxMessage message, ImageView videoThumbnail, RequestManager manager) {
        manager.load(message.getMedia().getThumbnailUrl())
                .placeholder(new ColorDrawable(ContextCompat.getColor(activityWeakRef.get(), R.color.tw_primaryColor)))
                .into(videoThumbnail);
    }

    private void hideKeyboard() {

        // Skipped when the activity is gone, finishing or has no focused view, since then there is
        // no keyboard to hide.
        if (activityWeakRef != null && activityWeakRef.get() != null && !activityWeakRef.get().isFinishing()
                && activityWeakRef.get().getCurrentFocus() != null)
            KeyboardUtil.hideKeyboard(activityWeakRef.get());
    }

    private void onVideoClick(InboxMessage message, View view) {

        hideKeyboard();

        final Activity activity = activityWeakRef.get();

        // With any other host activity, the tap does nothing.
        if (activity instanceof BaseTwineActivity) {

            ((BaseTwineActivity) activity).showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onCloseHook() {
                    // Same local-file test as bindVideo: a local message whose file still exists
                    // plays from disk, and anything else uses the media's remote URL. For example,
                    // a local message whose file was deleted plays from the remote URL.
                    String localUri = message.isLocal() && !TextUtils.isEmpty(message.getLocalPath()) && new File(message.getLocalPath()).exists()
                            ? message.getLocalPath() : message.getMedia().getUrl();

                    Intent intent = new Intent(activity, MediaViewerActivity.class);
                    intent.putExtra("video_uri", localUri);
                    intent.putExtra("reviewer_type", "type_video");
                    activity.startActivity(intent);
                }
            });
        }
    }

    private boolean onVideoLongClick(View view) {
        // Only the right-side subclass forwards long clicks, with selectability and regularity
        // derived from the current view type. Returning true in every case consumes the event, so
        // no click follows.
        if (itemLongClickListener != null && this instanceof InboxRightTypeVideoViewHolder) {
            boolean isVideoSelectable = isSelectableType(getItemViewType());
            boolean isTypeRegular = !isReceivedType(getItemViewType());
            itemLongClickListener.onItemLongClick(view, getBindingAdapterPosition(), isVideoSelectable, isTypeRegular);
        }
        return true;
    }

    private void bindVideo(View videoContainer, ImageView videoThumbnail, InboxMessage message) {

        // Reset binding background
        View messageLayout = videoBinding.messageLayout;
        // Set to transparent on every bind, so a reused holder carries no earlier background.
        if (messageLayout != null) {
            messageLayout.setBackgroundColor(ContextCompat.getColor(messageLayout.getContext(), R.color.tw_transparent_color));
        }

        if (message.getMedia() != null && (!TextUtils.isEmpty(message.getLocalPath()) || !TextUtils.isEmpty(message.getMedia().getUrl()))) {

            videoContainer.setVisibility(View.VISIBLE);

            if (message.isLocal() && !TextUtils.isEmpty(message.getLocalPath()) && new File(message.getLocalPath()).exists()) {
                // Decoded synchronously from the file on disk; MINI_KIND requests the platform's
                // mini thumbnail size.
                videoThumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(
                        message.getLocalPath(),
                        MediaStore.Images.Thumbnails.MINI_KIND));
            } else {
                GlideUtil.withGlide(videoThumbnail.getContext(), requestManager -> loadVideoThumbnail(message, videoThumbnail, requestManager));
            }

            // Listeners are set on each bind so they capture the current message.
            videoThumbnail.setOnClickListener(view -> onVideoClick(message, view));
            videoThumbnail.setOnLongClickListener(view -> onVideoLongClick(view));
        } else {
            videoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(InboxMessage message, int position, int viewType, boolean isSelected, ArrayList payloads) {
        super.bind(message, position, viewType, isSelected, payloads);

        // bindVideo needs a message, unlike the base call above, so a null message leaves the
        // video views as they were.
        if (message == null) {
            return;
        }

        bindVideo(
                videoBinding.videoContainer
                , videoBinding.videoThumbnail, message);
    }
}
