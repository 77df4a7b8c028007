/*
 * Fills a fixed grid of 9 slots: the first slots show the user's photos and videos, and the rest
 * are placeholders. A media slot loads its image from a local file when one exists, otherwise from
 * the remote thumbnail URL, then shows a play icon or a review-status overlay depending on the
 * type and status. Taps on a media item, its delete icon or a placeholder are forwarded to the
 * listener with the slot position. setItems replaces the media and redraws every slot.
 */
package com.mingle.twine.views.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.databinding.ViewUserMediaItemBinding;
import com.mingle.twine.databinding.ViewUserMediaPlaceholderItemBinding;
import com.mingle.twine.models.UserMedia;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileMediasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onItemClick(int position);

        void onPlaceholderClick(int position);

        void onSecondaryClick(int position);
    }

    /**
     * Holds a copy of the list that was passed in, so changes to the caller's list do not reach
     * the adapter.
     */
    private final ArrayList<UserMedia> items;

    /**
     * Click handlers call this without a null check, so it must be non-null before any slot is
     * tapped.
     */
    private final Listener listener;

    public ProfileMediasAdapter(List<UserMedia> photos, Listener listener) {
        this.items = new ArrayList<>();
        if (photos != null) {
            this.items.addAll(photos);
        }
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The slot count does not depend on how many items there are. If there are more than 9,
        // only the first 9 are shown.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, positions 0 to 2 are media and positions 3 to 8 are placeholders.
        if (position < this.items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ((UserMediaViewHolder) holder).bind(this.items.get(position));
        } else if (viewType == 1) {
            ((PlaceholderViewHolder) holder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new UserMediaViewHolder(ViewUserMediaItemBinding.inflate(inflater, parent, false));
        } else {
            return new PlaceholderViewHolder(ViewUserMediaPlaceholderItemBinding.inflate(inflater, parent, false));
        }
    }

    public void setItems(List<UserMedia> photos) {
        this.items.clear();
        if (photos != null) {
            this.items.addAll(photos);
        }
        notifyDataSetChanged();
    }

    class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        private final ViewUserMediaPlaceholderItemBinding binding;

        public PlaceholderViewHolder(ViewUserMediaPlaceholderItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void onPlaceholderClick(View view) {
            // The position reported here is always at least items.size().
            ProfileMediasAdapter.this.listener.onPlaceholderClick(getBindingAdapterPosition());
        }

        public void bind(){
            this.binding.getRoot().setOnClickListener(v -> onPlaceholderClick(v));
        }
    }

    class UserMediaViewHolder extends RecyclerView.ViewHolder {

        private final ViewUserMediaItemBinding binding;

        public UserMediaViewHolder(ViewUserMediaItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void loadLocalVideo(UserMedia video, RequestManager rm) {
            rm.load(video.getLocalUrl())
                    .into(this.binding.ivProfile);
        }

        private void loadRemoteVideo(UserMedia video, RequestManager rm) {
            // This is reached only when bind has found a UserVideo, so the cast holds.
            rm.load(UserVideo.safeLargeThumbnailUrl((UserVideo) video))
                    .into(this.binding.ivProfile);
        }

        private void loadLocalPhoto(UserMedia photo, RequestManager rm) {
            rm.load(photo.getLocalUrl())
                    .into(this.binding.ivProfile);
        }

        private void loadRemotePhoto(UserMedia photo, RequestManager rm) {
            // This is reached only for a UserPhoto, so the cast holds.
            rm.load(UserPhoto.safeMediumProfileUrl((UserPhoto) photo))
                    .into(this.binding.ivProfile);
        }

        private void onMediaClick(View view) {
            ProfileMediasAdapter.this.listener.onItemClick(getBindingAdapterPosition());
        }

        private void onSecondaryClick(View view) {
            ProfileMediasAdapter.this.listener.onSecondaryClick(getBindingAdapterPosition());
        }

        public void bind(UserMedia media) {
            // Starts empty, so media that is neither a video nor a photo falls through to the
            // rejected-status branch.
            String photoStatus = "";

            if (media instanceof UserVideo) {
                // The local file is used only when the path is non-empty and the file exists;
                // otherwise the remote thumbnail is loaded.
                if (TextUtils.isEmpty(media.getLocalUrl()) || !new File(media.getLocalUrl()).exists()) {
                    GlideUtil.withGlide(this.binding.ivProfile.getContext(), rm -> loadRemoteVideo(media, rm));
                } else {
                    GlideUtil.withGlide(this.binding.ivProfile.getContext(), rm -> loadLocalVideo(media, rm));
                }
                // Status comes from getVideoStatus here and from getPhotoStatus in the photo
                // branch.
                UserVideo photo = (UserVideo) media;
                photoStatus = photo.getVideoStatus();

                this.binding.ivPlay.setVisibility(View.VISIBLE);
            } else if (media instanceof UserPhoto) {
                if (TextUtils.isEmpty(media.getLocalUrl()) || !new File(media.getLocalUrl()).exists()) {
                    GlideUtil.withGlide(this.binding.ivProfile.getContext(), rm -> loadRemotePhoto(media, rm));
                } else {
                    GlideUtil.withGlide(this.binding.ivProfile.getContext(), rm -> loadLocalPhoto(media, rm));
                }
                UserPhoto photo = (UserPhoto) media;
                photoStatus = photo.getPhotoStatus();

                this.binding.ivPlay.setVisibility(View.GONE);
            }

            // When approved, the overlay is hidden and the play icon keeps the visibility set
            // above. Any other status hides the play icon, even for a video.
            if ("approved".equalsIgnoreCase(photoStatus)) {
                this.binding.layoutForeground.setVisibility(View.GONE);
                this.binding.tvStatus.setVisibility(View.GONE);
            } else {
                this.binding.ivPlay.setVisibility(View.GONE);
                this.binding.layoutForeground.setVisibility(View.VISIBLE);
                this.binding.tvStatus.setVisibility(View.VISIBLE);

                // "unapproved" shows the reviewing text in white. Any other value, including null,
                // shows the rejected text in red.
                if ("unapproved".equalsIgnoreCase(photoStatus)) {
                    this.binding.tvStatus.setTextColor(ContextCompat.getColor(this.binding.tvStatus.getContext(), R.color.tw_white_color));
                    this.binding.tvStatus.setText(R.string.tw_verify_photo_reviewing_status);
                } else {
                    this.binding.tvStatus.setTextColor(ContextCompat.getColor(this.binding.tvStatus.getContext(), R.color.tw_red));
                    this.binding.tvStatus.setText(R.string.tw_verify_photo_rejected_status);
                }
            }

            // Listeners are set again on each bind because holders are reused for different slots.
            this.binding.getRoot().setOnClickListener(view -> onMediaClick(view));
            this.binding.ivDelete.setOnClickListener(view -> onSecondaryClick(view));
            // Applies the binding changes right away instead of waiting for the next frame.
            this.binding.executePendingBindings();
        }
    }
}
